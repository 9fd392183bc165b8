package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status

/**
 * Card showing a document's title, description and issue date with a status view. A click on the
 * card reports the doc type given to initialize, not the view's id.
 */
class SingleCardItemWithStatus(context: Context, attrs: AttributeSet?) : StatusBaseView(context, attrs) {
    private var mDocType: Int = -1
    private var onClickCallback: ((Int) -> Unit)? = null
    private var onStatusChangeCallback: ((Int) -> Unit)? = null

    init {
        LinearLayout.inflate(context, R.layout.single_card_item_with_status, this)
        // The listener reads the callback and doc type when clicked, so initialize may set them later.
        setOnClickListener { onClickCallback?.invoke(mDocType) }
        resetViewIds()
    }

    fun initialize(
        onClick: ((Int) -> Unit)?,
        onStatusCallback: ((Int) -> Unit)?,
        docType: Int,
        title: String,
        description: String,
        dateOfIssue: String,
        status: Status
    ) {
        onClickCallback = onClick
        onStatusChangeCallback = onStatusCallback
        mDocType = docType
        title().text = title
        description().text = description
        dateOfIssue().text = dateOfIssue
        initialize(status)
    }

    fun title(): TextView = childView(R.id.title)
    fun description(): TextView = childView(R.id.description)
    fun dateOfIssue(): TextView = childView(R.id.dateOfIssue)
    fun status(): StatusView = childView(R.id.statusView)

    override fun resetViewIds() {
        // The status view keeps its id.
        title().id = View.generateViewId()
        description().id = View.generateViewId()
        dateOfIssue().id = View.generateViewId()
    }

    override fun getStatusView(): StatusView {
        return status()
    }
}
