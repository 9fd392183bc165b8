package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatSpinner

class OpenCloseSpinner(context: Context, attrs: AttributeSet) : AppCompatSpinner(context, attrs) {

    private var mListener: ((view: View) -> Unit)? = null
    /**
     * Set on the first click and never cleared, so it stays true for the view's lifetime.
     */
    private var mOpenInitiated = false

    override fun performClick(): Boolean {
        // register that the Spinner was opened
        mOpenInitiated = true
        // The listener runs before super.performClick opens the dropdown.
        mListener?.invoke(this)
        return super.performClick()
    }


    /**
     * register a callback to be invoked when this view is clicked.

     * @param onSpinnerEventsListener
     *            the callback to run
     */
    fun setSpinnerEventsListener(onSpinnerEventsListener: ((view: View) -> Unit)?) {
        mListener = onSpinnerEventsListener
    }

    /**
     * Returns whether the Spinner has been opened.
     */
    fun hasBeenOpened(): Boolean {
        return mOpenInitiated
    }
}
