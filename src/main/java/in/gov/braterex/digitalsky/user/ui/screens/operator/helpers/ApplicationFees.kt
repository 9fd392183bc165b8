/*
 * Holds fixed application fee amounts as strings, one per constant.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers

enum class ApplicationFees(val fees: String) {
    UIN_FEES("1000"),
    UAOP_FEES("25000"),
    FLIGHT_PLAN_FEES("50000")
}
