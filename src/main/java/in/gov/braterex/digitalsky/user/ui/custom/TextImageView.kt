/*
 * Inflates a title with a helper icon and sets both up from XML attributes: title text and
 * appearance, icon, background drawable, and the per-side padding of the inner container. Tapping
 * the icon opens a dialog showing the message from the textImageDialogMsg attribute. That message
 * is kept in mDialogMsg and can be replaced from code before the tap.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import `in`.gov.braterex.digitalsky.user.R

class TextImageView(context: Context, attrs: AttributeSet) :
        RelativeLayout(context, attrs) {

    /**
     * Starts empty but is overwritten during construction, and becomes null when the attribute is
     * absent.
     */
    var mDialogMsg: CharSequence? = ""

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        LayoutInflater.from(context).inflate(R.layout.text_image_layout, this,
                true)

        context.theme.obtainStyledAttributes(attrs, R.styleable.TextImageView, 0, 0).apply {
            try {
                title().text = getString(R.styleable.TextImageView_textImageTitle)
                val drawable = getDrawable(R.styleable.TextImageView_textImageHelperIcon)
                val textAppearance = getResourceId(R.styleable.TextImageView_textImageTextAppearance, -1)
                mDialogMsg = getString(R.styleable.TextImageView_textImageDialogMsg)

                val backgroundDrawable = getDrawable(R.styleable.TextImageView_textImageBackground)

                // Each padding side that is not set in XML defaults to 0 px.
                val paddingTop = getDimensionPixelSize(R.styleable.TextImageView_textImagePaddingTop, 0)
                val paddingBottom = getDimensionPixelSize(R.styleable.TextImageView_textImagePaddingBottom, 0)
                val paddingLeft = getDimensionPixelSize(R.styleable.TextImageView_textImagePaddingLeft, 0)
                val paddingRight = getDimensionPixelSize(R.styleable.TextImageView_textImagePaddingRight, 0)

                image().setImageDrawable(drawable)
                title().setTextAppearance(textAppearance)

                layout().background = backgroundDrawable
                layout().setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

                image().setOnClickListener {
                    showHelperMessage()
                }

            } finally {
                recycle()
            }
        }
    }

    /**
     * Builds and shows a new dialog on every call, with an empty title and an OK button whose
     * empty listener only lets the dialog close.
     */
    fun showHelperMessage() {
        AlertDialog.Builder(context).apply {
            setTitle("")
            setMessage(mDialogMsg)
            setPositiveButton(context.getString(R.string.ok)) { dialog, which -> }
            show()
        }
    }


    /**
     * These helpers repeat the id lookup on every call instead of caching the views.
     */
    private fun layout() = findViewById<RelativeLayout>(R.id.rl_parent)
    private fun title() = findViewById<TextView>(R.id.txt_title)
    private fun image() = findViewById<ImageView>(R.id.img_icon)

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.txt_title).text = title
    }

    /**
     * background is a colour resource id, resolved with ContextCompat and applied to the inner
     * container, not to this RelativeLayout itself.
     */
    fun setLayoutBackgroundColor(background: Int) {
        findViewById<RelativeLayout>(R.id.rl_parent).setBackgroundColor(ContextCompat.getColor(context,
                background))
    }
}
