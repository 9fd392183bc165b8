/*
 * Card-style list entry that shows a title, a subtitle and a status view for one UINItem.
 * Construction inflates the layout, gives the children new ids and takes the title and subtitle
 * from XML when they are given. initialize then binds the item, sets up the base status handling
 * and the texts, reports through the optional status callback, and makes the card clickable only
 * when a click callback is passed.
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
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.md.UINItem

class UINItemWithHorizontalStatus(context: Context, val attrs: AttributeSet?) : StatusBaseView(context, attrs) {

    private var uinItem: UINItem? = null
    private var onclickCallback: ((UINItem) -> Unit)? = null
    private var statusCallback: ((Int) -> Unit)? = null

    init {
        resetAllData()
    }

    private fun resetAllData() {
        LinearLayout.inflate(context, R.layout.uin_item_with_horizontal_status, this)
        updateStatus()
        resetViewIds()

        // When there are no attributes, as when the view is built in code, the XML texts are
        // skipped; empty values also leave the inflated text unchanged.
        attrs?.let {
            val array = context.theme.obtainStyledAttributes(
                it, R.styleable.UINItemWithHorizontalStatus, 0, 0
            )
            try {
                val title = array.getString(R.styleable.UINItemWithHorizontalStatus_titleText)
                val subTitle = array.getString(R.styleable.UINItemWithHorizontalStatus_subTitleText)


                if (!TextUtils.isEmpty(title))
                    title().text = title

                if (!TextUtils.isEmpty(subTitle))
                    subTitle().text = subTitle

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

    private fun cardItem(): CardView = childView<View>(R.id.cardView) as CardView

    fun title(): TextView = childView<View>(R.id.title) as TextView

    fun subTitle(): TextView = childView<View>(R.id.subTitle) as TextView


    /**
     * Supplies the inflated StatusView to StatusBaseView through this override.
     */
    override fun getStatusView(): StatusView {
        return status()
    }

    private fun status(): StatusView = childView<View>(R.id.statusView) as StatusView

    fun initialize(onClick: ((UINItem) -> Unit)? = null, onStatusChanged: ((Int) -> Unit)? = null, uinItem: UINItem, title: String, subTitle: String, status: Status) {
        this.uinItem = uinItem
        this.onclickCallback = onClick
        this.statusCallback = onStatusChanged

        initialize(status, StatusViewType.OP_SPECS)
        // These texts overwrite any that were read from XML in the constructor.
        setTexts(title, subTitle)
        updateProgress(status)

        // The listener passes the uinItem parameter captured here, so a later initialize call
        // installs a new listener bound to the new item.
        onclickCallback?.let {
            cardItem().setOnClickListener { _ ->
                it(uinItem)
            }
        }
    }

    private fun setTexts(title: String?, subTitle: String?) {
        title().text = title
        subTitle().text = subTitle
    }

    private fun updateProgress(currentStatus: Status) {
        setStatus(currentStatus)
        // The callback receives this view's id, not the status value.
        statusCallback?.invoke(id)
    }

}
