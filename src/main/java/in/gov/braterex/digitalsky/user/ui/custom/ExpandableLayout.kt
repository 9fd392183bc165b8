package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * A panel that is shown or hidden as a whole, such as the filter panel of a list. It starts
 * collapsed.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isExpanded: Boolean = false
        private set

    init {
        gone()
    }

    fun expand() {
        isExpanded = true
        visible()
    }

    fun collapse() {
        isExpanded = false
        gone()
    }

    fun toggle() {
        if (isExpanded) collapse() else expand()
    }
}
