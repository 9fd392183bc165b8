@file:JvmName("AddOccurrenceReportFgKt")

package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report

import android.view.MotionEvent

import androidx.core.content.ContextCompat

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOne
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.utils.disableALL
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * Turns the single-line field into a multi-line text box. It shows a 250-character counter, allows
 * up to the given number of lines, and wraps text instead of scrolling sideways.
 */
fun setupEditTextAsTextBox(textBox: SingleEditTextWithProgress, lines: Int) = with(textBox) {
    errorLayout().counterMaxLength = AddOccurrenceReportFg.MAX_CHARS
    errorLayout().isCounterEnabled = true
    editText().apply {
        background = ContextCompat.getDrawable(this.context, R.drawable.textbox)
        setHorizontallyScrolling(false)
        maxLines = lines

        // While focused, keep the parent from stealing scroll gestures from the text box
        setOnTouchListener { v, event ->
            if (v.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Masking drops the pointer-index bits, leaving only the action code to compare.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> v.performClick()
                    MotionEvent.ACTION_SCROLL -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the event itself.
            false
        }
    }
}

/**
 * Forces the header visible, hides the right icon, dims both header lines to 60% and disables
 * every view under the card.
 */
fun ListCardItemOne.disableCard() {
    header().visible()
    rightIcon().gone()
    header().alpha = 0.6f
    subHeader().alpha = 0.6f
    disableALL { isEnabled = false }
}
