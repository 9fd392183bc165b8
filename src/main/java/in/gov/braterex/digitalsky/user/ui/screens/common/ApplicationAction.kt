/*
 * Pairs each application action with its string; pilot association approval is the only one.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common

enum class ApplicationAction(val action: String) {
    PILOT_ASSOCIATION_APPROVAL("PILOT_ASSOCIATION_APPROVAL")
}
