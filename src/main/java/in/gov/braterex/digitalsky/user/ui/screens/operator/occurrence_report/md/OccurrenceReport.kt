/*
 * Holds one occurrence report, identified and compared solely by id.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report.md

data class OccurrenceReport(
    val id: String,
)
