/*
 * Shows a key and value pair from an inflated layout, filling both labels from XML attributes at
 * construction. It exposes initiateComponents, key and value so code can change them later.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R

class TextViewKeyValueItem(context: Context, attrs: AttributeSet) :
        LinearLayout(context, attrs) {

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.text_key_value_item, this, true)

        context.theme.obtainStyledAttributes(attrs, R.styleable.TextViewKeyValue, 0, 0).apply {
            try {
                val key = getString(R.styleable.TextViewKeyValue_textKeyValueItemKey)
                val value = getString(R.styleable.TextViewKeyValue_textKeyValueItemValue)

                initiateComponents(key, value)

            } finally {
                recycle()
            }
        }
    }

    /**
     * A null argument leaves that label's current text in place, so passing null for the key
     * updates only the value.
     */
    fun initiateComponents(key: String?, value: String?) {
        if (key != null) {
            key().text = key
        }
        if (value != null) {
            value().text = value
        }
    }

    /**
     * Throws NullPointerException if the layout has no child with this id.
     */
    fun key(): TextView {
        return findViewById<TextView>(R.id.key)
    }

    /**
     * Like key, this looks up the child on every call, so it depends on the inflate in setUpView
     * having already run.
     */
    fun value(): TextView {
        return findViewById<TextView>(R.id.value)
    }

}
