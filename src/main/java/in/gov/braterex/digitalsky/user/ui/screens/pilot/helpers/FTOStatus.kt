/*
 * Lists the two FTO kinds, each storing a type string equal to its own name.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers

enum class FTOStatus(val type: String) {
    REGISTERED_FTO("REGISTERED_FTO"),
    ANONYMOUS_FTO("ANONYMOUS_FTO")
}
