package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress

/**
 * Title, two helper texts and three cards, all filled from TitleWithThreeCards attributes.
 */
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

        // finally recycles the TypedArray even if a card's initiateComponents throws.
        try {
            // Each card reads its own pair of indices: 8 and 5, 9 and 6, 10 and 7.
            firstCard().initiateComponents(
                attributesAboutView.getString(8),
                attributesAboutView.getString(5)
            )
            secondCard().initiateComponents(
                attributesAboutView.getString(9),
                attributesAboutView.getString(6)
            )
            thirdCard().initiateComponents(
                attributesAboutView.getString(10),
                attributesAboutView.getString(7)
            )

            // A missing label becomes an empty string. Missing helper texts are set as null.
            label().text = attributesAboutView.getString(2) ?: ""
            helperText().text =
                attributesAboutView.getString(0)
            helperTextCustomStyle().text =
                attributesAboutView.getString(1)
        } finally {
            attributesAboutView.recycle()
        }

        resetViewIds()
    }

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
     * Progress is set before the callback receives this view's id. A null callback only updates
     * progress.
     */
    fun updateProgress(currentProgress: Progress, callback : ((Int) -> Unit)? = null){
        setProgress(currentProgress)
        callback?.invoke(id)
    }

}
