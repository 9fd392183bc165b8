/*
 * A ProgressView card that wraps a ListCardItemOne together with an optional label and helper
 * texts read from SingleCardWithProgress XML attributes. Construction inflates the layout, applies
 * those attributes, and gives every child a freshly generated id. The host then calls initialize
 * with a docType and optional callbacks: click and delete callbacks receive the docType, while the
 * progress callback receives this view's id. updateCardStatus and resetCardStatus switch the card
 * between a filled state (green file name, delete icon, COMPLETED) and an empty state (arrow icon,
 * IN_PROGRESS).
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class SingleCardItemWithProgress @JvmOverloads constructor(context: Context, val attrs: AttributeSet) : ProgressView(context, attrs) {

    private var deleteCallback: ((Int) -> Unit)? = null
    private var onclickCallback: ((Int) -> Unit)? = null
    private var progressCallback: ((Int) -> Unit)? = null
    /**
     * Stays at -1 until initialize runs, and that value is what the callbacks receive before then.
     */
    private var mDOCTYPE: Int = -1

    init {
        resetAllData()
    }

    private fun resetAllData() {
        LinearLayout.inflate(context, R.layout.single_card_item_with_progress, this)

        // The TypedArray is recycled in the finally block, so it is released even if applying an
        // attribute throws.
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SingleCardWithProgress, 0, 0).apply {

            try {
                cardItem().initiateComponents(getString(R.styleable.SingleCardWithProgress_titleText), getString(R.styleable.SingleCardWithProgress_subTitleText))
                val labelStr = getString(R.styleable.SingleCardWithProgress_label)
                // A missing or empty label attribute hides the label instead of showing a blank
                // line.
                if (!TextUtils.isEmpty(labelStr)) {
                    label().text = labelStr
                } else {
                    label().gone()
                }
                val str = getString(R.styleable.SingleCardWithProgress_helper_text)
                setHelperText(str)

                helperTextCustomStyle().text = getString(R.styleable.SingleCardWithProgress_helper_text_custom_style)
            } finally {
                recycle()
            }
        }

        // Fresh ids mean several of these cards on one screen do not give their children the same
        // ids.
        resetViewIds()
    }

    override fun resetViewIds() {
        cardItem().id = View.generateViewId()
        label().id = View.generateViewId()
        helperText().id = View.generateViewId()
        helperTextCustomStyle().id = View.generateViewId()
    }

    fun cardItem(): ListCardItemOne {
        return childView(R.id.card_item)
    }

    fun helperText(): TextView {
        return childView(R.id.helper_text)
    }

    fun label(): TextView {
        return childView(R.id.label)
    }

    fun helperTextCustomStyle(): TextView {
        return childView(R.id.helperTextCustomStyle)
    }

    fun initialize(onDelete: ((Int) -> Unit)? = null, onClick: ((Int) -> Unit)? = null, onProgressChanged: ((Int) -> Unit)? = null, docType: Int) {
        mDOCTYPE = docType
        deleteCallback = onDelete
        onclickCallback = onClick
        progressCallback = onProgressChanged
        // The listener calls onclickCallback through the field, so it reflects the value at the
        // time of the click.
        cardItem().setOnClickListener { onclickCallback?.invoke(mDOCTYPE) }

    }

    /**
     * A COMPLETED card is left untouched; any other card becomes OPTIONAL or NOT_STARTED, and the
     * progress callback is told.
     */
    fun setCardOptionalStatus(isOptional: Boolean) {
        if (progress != Progress.COMPLETED) {
            progress = if (isOptional) Progress.OPTIONAL else Progress.NOT_STARTED
            progressCallback?.invoke(id)
        }
    }

    /**
     * Method used to manually upgrade the progress of the card.
     *
     * @param currentProgress The progress change to set the card.
     */
    fun updateProgress(currentProgress: Progress) {
        progress = currentProgress
        progressCallback?.invoke(id)
    }

    /**
     * With an empty fileName, the existing subheader text is kept, but the card is still coloured
     * green, marked as having data and set to COMPLETED.
     */
    fun updateCardStatus(fileName: String) {
        val cardItem = cardItem()
        if (fileName.isNotEmpty()) {
            cardItem.setSubHeaderText(fileName)
        }
        cardItem.subHeader().setTextColor(cardItem.context.getColor(R.color.previewTextGreenColor))
        cardItem.rightIcon().setImageResource(R.drawable.ic_delete_red)
        cardItem.setItemHavingData(true)
        // A tap on delete reports the docType first, then resets the card to its empty state.
        cardItem.rightIcon().setOnClickListener {
            deleteCallback?.invoke(mDOCTYPE)
            resetCardStatus()
        }
        updateProgress(Progress.COMPLETED)
    }

    /**
     * Does nothing unless the card holds data, so repeated calls are harmless; a reset card goes
     * to IN_PROGRESS, not NOT_STARTED, and its arrow icon calls the click callback again.
     */
    fun resetCardStatus() {
        val cardItem = cardItem()
        if (cardItem.isItemHavingData()) {
            cardItem.subHeader().gone()
            cardItem.rightIcon().setImageResource(R.drawable.ic_navigate_right_24dp)
            cardItem.rightIcon().setOnClickListener { onclickCallback?.invoke(mDOCTYPE) }
            cardItem.setItemHavingData(false)
            updateProgress(Progress.IN_PROGRESS)
        }
    }

    /**
     * A null or empty string hides the helper text.
     */
    private fun setHelperText(helperString: String?) {
        if (helperString?.isNotEmpty() == true) {
            helperText().visible()
            helperText().text = helperString
        } else {
            helperText().gone()
        }
    }
}
