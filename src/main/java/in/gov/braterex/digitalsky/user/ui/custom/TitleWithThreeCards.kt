/*
 * A labelled block of three card items with helper texts and a progress state, configured entirely
 * from XML attributes. The constructor inflates the layout first so the child lookups succeed. It
 * then fills each card with its title and subtitle, sets the label and both helper texts, and
 * finally gives the children new ids. updateProgress lets callers change the progress and be told
 * this view's id.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress

open class TitleWithThreeCards : ProgressView {

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        LinearLayout.inflate(context, R.layout.title_with_three_cards, this)

        val attributesAboutView = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TitleWithThreeCards,
            0,
            0
        )

        // The try/finally recycles the typed array even if filling a card throws.
        try {
            firstCard().initiateComponents(
                attributesAboutView.getString(R.styleable.TitleWithThreeCards_title1),
                attributesAboutView.getString(R.styleable.TitleWithThreeCards_subTitle1)
            )
            secondCard().initiateComponents(
                attributesAboutView.getString(R.styleable.TitleWithThreeCards_title2),
                attributesAboutView.getString(R.styleable.TitleWithThreeCards_subTitle2)
            )
            thirdCard().initiateComponents(
                attributesAboutView.getString(R.styleable.TitleWithThreeCards_title3),
                attributesAboutView.getString(R.styleable.TitleWithThreeCards_subTitle3)
            )

            // A missing label attribute becomes an empty string, whereas absent helper texts are
            // passed through as null.
            label().text = attributesAboutView.getString(R.styleable.TitleWithThreeCards_label) ?: ""
            helperText().text =
                attributesAboutView.getString(R.styleable.TitleWithThreeCards_helper_text)
            helperTextCustomStyle().text =
                attributesAboutView.getString(R.styleable.TitleWithThreeCards_helper_text_custom_style)
        } finally {
            attributesAboutView.recycle()
        }

        resetViewIds()
    }

    /**
     * Each child gets a freshly generated id, so several instances in one hierarchy do not share
     * child ids.
     */
    override fun resetViewIds() {
        firstCard().id = View.generateViewId()
        secondCard().id = View.generateViewId()
        thirdCard().id = View.generateViewId()
        label().id = View.generateViewId()
        helperText().id = View.generateViewId()
        helperTextCustomStyle().id = View.generateViewId()
    }

    fun firstCard(): ListCardItemOne = childView(R.id.first_card)
    fun secondCard(): ListCardItemOne = childView(R.id.second_card)
    fun thirdCard(): ListCardItemOne = childView(R.id.third_card)

    fun helperText(): TextView = childView(R.id.helper_text)
    fun label(): TextView = childView(R.id.label)
    fun helperTextCustomStyle(): TextView = childView(R.id.helperTextCustomStyle)

    /**
     * Sets the progress first, then passes this view's own id to the optional callback, so a
     * caller handling several such views can tell which one changed.
     */
    fun updateProgress(currentProgress: Progress, callback : ((Int) -> Unit)? = null){
        setProgress(currentProgress)
        callback?.invoke(id)
    }

}
