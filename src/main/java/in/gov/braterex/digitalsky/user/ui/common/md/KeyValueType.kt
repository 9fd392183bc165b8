/*
 * Section kinds, each paired with a human-readable title string.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.md

enum class KeyValueType(val title: String) {
    RPA_DETAILS("RPA Details"),
    TECHNICAL_SPECS("Technical Specs"),
    FLIGHT_SPECS("Flight Specs"),
    CONTROL_SPECS("Control Specs"),
    APPLICATION_DETAILS("Application Details"),
    EMPLOYER_DETAILS("Employer Details"),
    ANNEXURE_XI("ANNEXURE XI"),
}
