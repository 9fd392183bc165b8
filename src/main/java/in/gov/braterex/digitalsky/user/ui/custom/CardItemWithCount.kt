/*
 * Shows a horizontal card row inflated from a layout, with a header text taken from the header XML
 * attribute and an end icon exposed for callers to adjust.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.R

class CardItemWithCount(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(
    context,
    attrs
) {
    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        this.orientation = LinearLayout.HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.card_item_with_count, this, true)
        // with returns the try block's value, so mHeader holds the attribute string, or null when
        // it is absent, and recycle runs even if reading throws.
        val mHeader = with(
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CardItemWithCount,
                0,
                0
            )
        ) {
            try {
                getString(R.styleable.CardItemWithCount_header)
            } finally {
                recycle()
            }
        }
        initiateComponents(mHeader)
    }

    /**
     * Looks the view up on every call rather than caching it.
     */
    fun header(): TextView {
        return findViewById<TextView>(R.id.headerTxt)
    }

    fun endIcon(): ImageView {
        return findViewById<ImageView>(R.id.rightArrow)
    }

    /**
     * A missing header attribute leaves whatever text the layout defines.
     */
    private fun initiateComponents(header: String?) {
        if (header != null) {
            header().text = header
        }
    }
}
