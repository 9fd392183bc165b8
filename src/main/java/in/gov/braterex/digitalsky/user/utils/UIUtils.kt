/*
 * Bolds a range of a spannable string.
 */
package `in`.gov.braterex.digitalsky.user.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

object UIUtils {

    fun setBoldSpan(string: SpannableString, start: Int, end: Int) {
        // The exclusive flags leave text inserted at either edge of the range unbolded.
        string.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
