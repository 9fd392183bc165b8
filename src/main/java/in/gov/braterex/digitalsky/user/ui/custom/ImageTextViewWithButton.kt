/*
 * Compound card that inflates a header, subheader, title, subtitle, image, action button and
 * optional helper line, fills them from XML attributes when constructed, then gives each child a
 * generated id. Callers register the button handler with setCallbacks and move the card between
 * states. setTextValues shows a chosen item with a change label, updateValues shows an image with
 * a red delete label, and reset restores the drone placeholder texts and the accent-coloured
 * select label. Every image goes through loadImage, so all three states share the same fallback
 * drawable and timeout.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class ImageTextViewWithButton(context: Context, attrs: AttributeSet) : ProgressView(context, attrs) {

    /**
     * Must be set through setCallbacks before the action button is clicked, because the click
     * listener calls it directly and reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chooseBtnCallback: () -> Unit
    /**
     * Passed to Glide's timeout, which takes milliseconds, so a remote image load stops waiting
     * after 4.5 seconds.
     */
    private val timeOut = 4500

    init {
        setUpView(context, attrs)
    }


    private fun setUpView(context: Context, attrs: AttributeSet) {
        LayoutInflater.from(context).inflate(R.layout.image_text_desc_with_button, this, true)

        // With both default-style arguments 0, values come only from the XML attributes and the
        // theme. The finally block recycles the TypedArray even if a setter below throws.
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ImageTextViewWithButton,
                0, 0).apply {

            try {
                val headerText = getString(R.styleable.ImageTextViewWithButton_header)
                val subHeaderText = getString(R.styleable.ImageTextViewWithButton_subHeader)
                val titleText = getString(R.styleable.ImageTextViewWithButton_titleText)
                val subTitleText = getString(R.styleable.ImageTextViewWithButton_subTitleText)
                val imageDrawable = getDrawable(R.styleable.ImageTextViewWithButton_imageSrc)
                val btnText = getString(R.styleable.ImageTextViewWithButton_buttonText)

                val helperString = getString(R.styleable.ImageTextViewWithButton_helper_text)

                header().text = headerText
                subHeader().text = subHeaderText
                title().text = titleText
                subTitle().text = subTitleText
                imageDrawable().setImageDrawable(imageDrawable)
                buttonText().text = btnText
                setHelperText(helperString)

                buttonText().setOnClickListener {
                    chooseBtnCallback()
                }

            } finally {
                recycle()
            }
        }
        resetViewIds()
    }

    private fun header(): TextView {
        return childView<View>(R.id.label) as TextView
    }

    private fun subHeader() = childView<TextView>(R.id.txt_header)

    fun title(): TextView {
        return childView<View>(R.id.txt_title) as TextView
    }

    fun subTitle(): TextView {
        return childView<View>(R.id.txt_subtitle) as TextView
    }

    fun buttonText(): TextView {
        return childView<View>(R.id.button_action) as TextView
    }

    private fun imageDrawable(): ImageView {
        return childView<AppCompatImageView>(R.id.image_selected)
    }

    private fun helperText(): TextView {
        return childView<View>(R.id.helperText) as TextView
    }


    /**
     * Gives each of the seven children a fresh id from View.generateViewId. Each getter looks up
     * its view before that view's own id is replaced.
     */
    override fun resetViewIds() {
        header().id = View.generateViewId()
        subHeader().id = View.generateViewId()
        title().id = View.generateViewId()
        subTitle().id = View.generateViewId()
        imageDrawable().id = View.generateViewId()
        buttonText().id = View.generateViewId()
        helperText().id = View.generateViewId()
    }

    fun setCallbacks(onButtonClick: (() -> Unit)) {
        this.chooseBtnCallback = onButtonClick
    }

    /**
     * Unlike updateValues and reset, this leaves the button's text colour unchanged, so after
     * updateValues the change label stays red until reset runs.
     */
    fun setTextValues(title: String, subTitle: String, imageDrawable: Any?) {
        title().text = title
        subTitle().text = subTitle
        loadImage(imageDrawable)
        buttonText().text = context.resources.getString(R.string.change)
    }

    fun updateValues(title: String, subTitle: String, image: Any) {
        this.title().text = title
        this.subTitle().text = subTitle
        loadImage(image)
        buttonText().text = context.resources.getString(R.string.delete_image)
        buttonText().setTextColor(context.resources.getColor(R.color.cardTextRedColor))
    }

    /**
     * Once the base class has applied the new progress, the callback receives this card's own id
     * rather than a child's id.
     */
    fun updateProgress(currentProgress: Progress, callback: ((id: Int) -> Unit)? = null) {
        this.setProgress(currentProgress)
        if (callback != null) {
            callback(id)
        }
    }

    fun reset() {
        title().text = context.resources.getString(R.string.no_drone_selected)
        subTitle().text = context.resources.getString(R.string.no_drone_category)
        loadImage(R.drawable.drone)
        buttonText().text = context.resources.getString(R.string.str_select_drone)
        buttonText().setTextColor(context.resources.getColor(R.color.colorAccent))
    }

    /**
     * A null argument and any failed load both fall back to the drone drawable, which is also
     * shown while loading. For example, setTextValues with a null image shows the drone.
     */
    private fun loadImage(imageUrl: Any?) {
        Glide.with(context)
                .load(imageUrl ?: R.drawable.drone)
                .error(R.drawable.drone)
                .placeholder(R.drawable.drone)
                .timeout(timeOut)
                .into(childView<AppCompatImageView>(R.id.image_selected))
    }

    /**
     * Null or empty text hides the helper line; any other text makes it visible with that text.
     */
    private fun setHelperText(helperString: String?) {
        if (helperString.isNullOrEmpty()) {
            helperText().gone()
        } else {
            helperText().visible()
            helperText().text = helperString
        }
    }
}
