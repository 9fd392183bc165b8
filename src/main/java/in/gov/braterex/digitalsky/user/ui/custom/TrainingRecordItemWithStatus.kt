/*
 * A card that shows a title, a subtitle and a status indicator for a training record. Setup
 * inflates the layout, refreshes the status and the child ids, then applies the title and subtitle
 * from XML attributes when they are present. initialize later sets the status with the
 * TRAINING_RECORD view type and overwrites both texts.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType

class TrainingRecordItemWithStatus(context: Context, val attrs: AttributeSet?) :
    StatusBaseView(context,attrs) {

    init {
        resetAllData()
    }

    private fun resetAllData() {
        LinearLayout.inflate(context, R.layout.training_record_item_with_status, this)
        updateStatus()
        resetViewIds()

        // With no attributes, as when the view is built in code, the texts keep their inflated
        // values until initialize is called.
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.UINItemWithHorizontalStatus, 0, 0
            )
            try {

                val titleText = array.getString(R.styleable.UINItemWithHorizontalStatus_titleText)
                val subTitleText = array.getString(R.styleable.UINItemWithHorizontalStatus_subTitleText)

                // An empty or missing attribute string leaves the inflated text untouched instead
                // of clearing it.
                if (!TextUtils.isEmpty(titleText)) {
                    title().text = titleText
                }

                if(!TextUtils.isEmpty(subTitleText)){
                    subTitle().text = subTitleText
                }

            } finally {
                array.recycle()
            }
        }
    }

    override fun resetViewIds() {
        cardItem().id = View.generateViewId()
        title().id = View.generateViewId()
        subTitle().id = View.generateViewId()
    }

    /**
     * Hands the base class the StatusView inflated into this layout.
     */
    override fun getStatusView(): StatusView {
        return status()
    }

    private fun cardItem(): CardView = childView(R.id.cardView)
    fun title(): TextView = childView(R.id.title)
    fun subTitle(): TextView = childView(R.id.subTitle)

    private fun status(): StatusView = childView(R.id.statusView)

    /**
     * The status is applied before the texts, and both strings are set even when they are empty.
     */
    fun initialize(title: String, subTitle: String, status: Status) {
        initialize(status, StatusViewType.TRAINING_RECORD)
        setTexts(title,subTitle)
    }

    private fun setTexts(title: String, subTitle: String) {
        title().text = title
        subTitle().text = subTitle
    }

}
