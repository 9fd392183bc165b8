/*
 * Inflates one key-over-value row into this vertical layout. When the row comes from layout XML,
 * it reads the titleText and subTitleText attributes and passes them to initiateComponents. Code
 * that builds the row with null attrs sets the texts by calling initiateComponents itself.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R

/**
 * A key (title) over its value (sub title), shown as one row of a details card.
 */
class SingleCardTitleSubtitle(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.single_card_title_subtitle, this, true)
        attrs?.let { attributes ->
            val typedArray = context.theme
                .obtainStyledAttributes(attributes, R.styleable.SingleCardTitleSubtitle, 0, 0)
            val title: String?
            val subTitle: String?
            try {
                // A missing attribute reads as null, so that text keeps what the inflated layout
                // holds.
                title = typedArray.getString(R.styleable.SingleCardTitleSubtitle_titleText)
                subTitle = typedArray.getString(R.styleable.SingleCardTitleSubtitle_subTitleText)
            } finally {
                // recycle runs in finally, so the typed array is returned even if a read throws;
                // the strings are used only after it.
                typedArray.recycle()
            }
            initiateComponents(title, subTitle)
        }
    }

    /**
     * A null argument leaves the current text unchanged.
     */
    fun initiateComponents(key: String?, value: String?) {
        key?.let { title().text = it }
        value?.let { subTitle().text = it }
    }

    /**
     * This class never resets its child ids, so lookups by layout id keep working.
     */
    fun title(): TextView = findViewById(R.id.title)
    fun subTitle(): TextView = findViewById(R.id.subTitle)
}
