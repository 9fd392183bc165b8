/*
 * Has two constants, RPA category and RPA model, and no fields.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers

enum class PIRPAType {
    RPA_CATEGORY, RPA_MODEL
}
