/*
 * Callbacks for a picked time, tagged START or END, and a picked date.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import java.util.Calendar

interface TimeListener {
    fun onTimeSelected(calendar: Calendar, hour: Int, minute: Int, timeType: TimeType)
    fun onDateSelected(year: Int, monthOfYear: Int, dayOfMonth: Int)
}
