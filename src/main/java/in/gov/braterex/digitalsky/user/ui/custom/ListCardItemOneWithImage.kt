/*
 * Vertical list card with a header, a subheader, a header image and a right arrow, filled from the
 * same CardItemTypeOne attributes as ListCardItemOne. The image and the arrow are only exposed
 * through getters for callers to set.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import `in`.gov.braterex.digitalsky.user.R

class ListCardItemOneWithImage(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.list_card_item_with_image, this, true)

        // With both default-style arguments 0, values come only from XML and the theme, and the
        // TypedArray is recycled in finally even if initiateComponents throws.
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CardItemTypeOne,
                0, 0).apply {

            try {
                val headerText = getString(R.styleable.CardItemTypeOne_header)
                val subHeaderText = getString(R.styleable.CardItemTypeOne_subHeader)
                initiateComponents(headerText, subHeaderText)

            } finally {
                recycle()
            }
        }
    }

    /**
     * Text is written only for non-null values, so passing null hides a view but leaves its
     * previous text in place. Unlike ListCardItemOne, an empty subheader string stays visible, so
     * initiateComponents("A", "") shows header A above a blank subheader row.
     */
    fun initiateComponents(header: String?, subHeader: String?) {
        if (header != null) {
            header().text = header
        }

        if (subHeader != null) {
            subHeader().text = subHeader
        }


        if (header == null) {
            header().visibility = View.GONE
        } else {
            header().visibility = View.VISIBLE
        }
        if (subHeader == null) {
            subHeader().visibility = View.GONE
        } else {
            subHeader().visibility = View.VISIBLE
        }
    }

    fun header(): TextView {
        return findViewById<View>(R.id.IDTxtHeader) as TextView
    }

    fun subHeader(): TextView {
        return findViewById<View>(R.id.IDTxtSubHeader) as TextView
    }

    fun imageHeader(): ImageView {
        return findViewById<AppCompatImageView>(R.id.IDImageHeader)
    }

    fun rightIcon(): ImageView {
        return findViewById<View>(R.id.IDRightArrow) as ImageView
    }
}
