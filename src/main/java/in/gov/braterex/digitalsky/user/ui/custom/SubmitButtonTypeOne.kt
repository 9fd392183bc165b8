/*
 * Builds a button-styled layout by inflating a fixed layout. It then applies the title, background
 * colour and text colour read from XML attributes to the inner text view and the background
 * container.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R

/**
 * Button-like layout. The title attribute is required; the background defaults to black and the text to white.
 */
class SubmitButtonTypeOne(context: Context, attrs: AttributeSet) :
        LinearLayout(context, attrs) {

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.custom_submit_button_one, this,
                true)

        // Reading happens inside try, so the TypedArray is recycled in finally even when the
        // missing-title exception is thrown. That exception stops construction of the view during
        // inflation.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CustomButtonTypeOne, 0, 0).apply {
            try {
                val title = getString(R.styleable.CustomButtonTypeOne_title)
                val btnBackground = getColor(R.styleable.CustomButtonTypeOne_btn_background,
                    Color.BLACK)
                val btnTextColor = getColor(R.styleable.CustomButtonTypeOne_btn_text_color,
                    Color.WHITE)

                if (title == null) {
                    throw RuntimeException("No title provided")
                } else {
                    init(title, btnBackground, btnTextColor)
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Must run after the inflate call in setUpView, because both children are looked up by id in
     * the freshly inflated layout. The colours passed here are resolved colour values, not
     * resource ids.
     */
    private fun init(title: String, backgroundColor: Int, textColor: Int) {
        val buttonTitle: TextView = findViewById(R.id.btn_text_title)
        val background: LinearLayout = findViewById(R.id.btn_text_background)

        buttonTitle.text = title
        background.setBackgroundColor(backgroundColor)
        buttonTitle.setTextColor(textColor)
    }

}
