/*
 * Fixed set of three user roles, declared as enum constants.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

enum class UserRole {
    MANUFACTURE,
    OPERATOR,
    PILOT
}
