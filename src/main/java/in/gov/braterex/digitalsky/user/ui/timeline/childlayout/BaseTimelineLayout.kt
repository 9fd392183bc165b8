/*
 * Abstract LinearLayout base for timeline rows that inflates its subclass's layout into itself and
 * holds the click and message callbacks that subclasses invoke.
 */
package `in`.gov.braterex.digitalsky.user.ui.timeline.childlayout

import android.content.Context
import android.widget.LinearLayout
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application

abstract class BaseTimelineLayout(context: Context) : LinearLayout(context) {

    init {
        // This runs before subclass initializers, so getLayoutId must not depend on subclass
        // state.
        inflate(context, getLayoutId(), this)
    }

    abstract fun getLayoutId(): Int

    /**
     * Calling this before setListener throws UninitializedPropertyAccessException.
     */
    protected lateinit var mListener: () -> Unit
    protected lateinit var mMessageListener: (Application) -> Unit

    fun setListener(myCallback: () -> Unit) {
        this.mListener = myCallback
    }

    fun setMessageListener(myCallback: (Application) -> Unit) {
        this.mMessageListener = myCallback
    }
}
