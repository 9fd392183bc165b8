/*
 * A vertical LinearLayout that inflates a title-and-subtitle layout. It fills the two text views
 * from the titleText and subTitleText attributes of the SingleCardTitleSubtitle styleable.
 * initiateComponents can also be called later to replace either text.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R

class SingleTitleSubtitle : LinearLayout {
    /**
     * Stored by the constructor so that setUpView can read the attributes.
     */
    val attrs: AttributeSet?

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        setUpView()
    }

    private fun setUpView() {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.single_title_subtitle, this, true)
        // When attrs is null, nothing is read and the texts from the inflated layout stay as they
        // are.
        attrs?.let { attributes ->
            val typedArray = context.theme
                .obtainStyledAttributes(attributes, R.styleable.SingleCardTitleSubtitle, 0, 0)
            val title: String?
            val subTitle: String?
            try {
                title = typedArray.getString(R.styleable.SingleCardTitleSubtitle_titleText)
                subTitle =
                    typedArray.getString(R.styleable.SingleCardTitleSubtitle_subTitleText)
            } finally {
                // Both strings are copied into locals before recycle, so they remain usable
                // afterwards.
                typedArray.recycle()
            }
            initiateComponents(title, subTitle)
        }
    }

    /**
     * A null argument leaves that text view unchanged, while an empty string clears it.
     */
    fun initiateComponents(key: String?, value: String?) {
        key?.let {
            this.title().text = key
        }

        value?.let {
            this.subTitle().text = value
        }
    }

    fun title() = findViewById<TextView>(R.id.title)
    fun subTitle() = findViewById<TextView>(R.id.subTitle)
}
