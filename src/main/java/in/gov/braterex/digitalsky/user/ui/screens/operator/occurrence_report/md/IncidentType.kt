/*
 * Enumerates three incident kinds; each type string equals its constant name.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report.md

enum class IncidentType(val type: String) {
    LOST("LOST"), DAMAGED("DAMAGED"), OTHERS("OTHERS")
}
