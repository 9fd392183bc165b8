/*
 * Carries an entry's header and its displayed number, which addToContainer sets to id plus one,
 * and isLastItem, which it fills from hideLine.
 */
package `in`.gov.braterex.digitalsky.user.ui.timeline

data class TimeLine(val header: String, val sequenceNo : Int, val isLastItem:Boolean = false)
