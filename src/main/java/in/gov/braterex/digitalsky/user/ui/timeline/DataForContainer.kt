/*
 * Pairs a timeline entry's header and id with its layout data.
 */
package `in`.gov.braterex.digitalsky.user.ui.timeline

data class DataForContainer(val header: String, val id: Int, val dataForLayout :DataForTimeLineLayout)
