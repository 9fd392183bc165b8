/*
 * Vertical list card that inflates a header, a subheader and a right arrow, and fills the two
 * texts from the CardItemTypeOne attributes. Callers can change the texts later through
 * initiateComponents or setSubHeaderText. A boolean flag, written by setItemHavingData and read by
 * isItemHavingData, marks whether the item holds data; no other code in the class reads it.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class ListCardItemOne(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var isItemSelected = false

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.list_card_item_type_one, this, true)

        // With both default-style arguments 0, values come only from XML and the theme, and the
        // TypedArray is recycled in finally even if a setter throws.
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CardItemTypeOne,
                0, 0).apply {

            try {
                // ListCardItemOneWithImage also reads R.styleable.CardItemTypeOne.
                val headerText = getString(R.styleable.CardItemTypeOne_header)
                val subHeaderText = getString(R.styleable.CardItemTypeOne_subHeader)

                // An attribute given as empty text hides the subheader here. initiateComponents
                // then passes it on to setSubHeaderText, which hides it as well.
                if (subHeaderText?.isEmpty() == true) {
                    subHeader().gone()
                }

                initiateComponents(headerText, subHeaderText)

            } finally {
                recycle()
            }
        }
    }

    /**
     * Only null hides the header, so an empty header string stays visible with blank text. The
     * subheader hides on null and, through setSubHeaderText, on empty text, so
     * initiateComponents("", "") shows an empty header row and no subheader.
     */
    fun initiateComponents(header: String?, subHeader: String?) {
        if (header == null) {
            header().gone()
        } else {
            header().visible()
            header().text = header
        }
        if (subHeader == null) {
            subHeader().gone()
        } else {
            setSubHeaderText(subHeader)
        }
    }

    fun header(): TextView {
        return findViewById<View>(R.id.IDTxtHeader) as TextView
    }

    fun subHeader(): TextView {
        return findViewById<View>(R.id.IDTxtSubHeader) as TextView
    }

    fun rightIcon(): ImageView {
        return findViewById<View>(R.id.IDRightArrow) as ImageView
    }

    fun isItemHavingData(): Boolean {
        return isItemSelected
    }

    fun setItemHavingData(isSelected: Boolean) {
        this.isItemSelected = isSelected
    }

    fun setSubHeaderText(subHeader: String) {
        if (subHeader.isEmpty()) {
            subHeader().gone()
        } else {
            subHeader().visible()
            subHeader().text = subHeader
        }
    }
}
