/*
 * Lists two roles, and each constant's type holds the same text as its name.
 */
package `in`.gov.braterex.digitalsky.user.api.login

internal enum class RoleType(val type: String) {
    ROLE_SA_VIEW("ROLE_SA_VIEW"),
    ROLE_SA_FULL("ROLE_SA_FULL")
}
