/*
 * Inflates a small badge made of an icon, a label and a coloured background, and maps each Status
 * to one of three icon-and-colour styles. setDocStatus gets a label array for the given
 * StatusViewType from StatusViewUtils and picks an entry by status. It then hands the icon, colour
 * resource and text to updateUI, which writes them into the inflated children.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewUtils

open class StatusView(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

      init {
          setUpView(context)
    }

    private fun statusHeader() = childView<TextView>(R.id.statusHeader)
    private fun statusIcon() = childView<ImageView>(R.id.statusIcon)
    private fun statusViewRootLayout() = childView<LinearLayoutCompat>(R.id.statusViewRootLayout)


    private fun setUpView(context: Context) {
           orientation = VERTICAL
           inflate(context, R.layout.status_view, this)
           resetViewIds()
       }


    /**
     * Replaces the inflated children's fixed ids with freshly generated ones, so several badges in
     * one hierarchy do not share ids.
     */
    private fun resetViewIds() {
        statusHeader().id = View.generateViewId()
        statusViewRootLayout().id =View.generateViewId()
        statusIcon().id = View.generateViewId()
    }


    /**
     * Label indices are positional: VERIFIED 0, PENDING 1, REJECTED 2, COMPLETED 3, CANCELLED 4,
     * SUSPENDED 5, ACTIVE 6, SAVED 7, UNDER_REVIEW 8. The array for a StatusViewType therefore
     * needs at least nine entries. NONE clears the label and makes the background transparent, and
     * any other status leaves the view unchanged.
     */
    open fun setDocStatus(docStatus: Status, statusViewType: StatusViewType= StatusViewType.NONE) {
        val statusArray = StatusViewUtils.getStatusViewStrings(context, statusViewType)
        when(docStatus) {
            Status.PENDING -> updateUI(R.drawable.ic_pending_12dp,
                R.color.documentPending, statusArray[1])
            Status.VERIFIED -> updateUI(R.drawable.ic_verified_12dp,
                R.color.documentVerified, statusArray[0])
             Status.COMPLETED -> updateUI(R.drawable.ic_verified_12dp,
                 R.color.documentVerified, statusArray[3])
             Status.CANCELLED -> updateUI(R.drawable.ic_rejected_12,
                 R.color.documentRejected, statusArray[4])
             Status.SUSPENDED -> updateUI(R.drawable.ic_rejected_12,
                 R.color.documentRejected, statusArray[5])
            Status.REJECTED -> updateUI(R.drawable.ic_rejected_12,
                R.color.documentRejected, statusArray[2])
             Status.ACTIVE -> updateUI(R.drawable.ic_verified_12dp,
                 R.color.documentVerified, statusArray[6])
             Status.SAVED -> updateUI(R.drawable.ic_verified_12dp,
                 R.color.documentVerified, statusArray[7])
            Status.UNDER_REVIEW -> updateUI(R.drawable.ic_pending_12dp,
                R.color.documentPending, statusArray[8])
           Status.NONE ->  updateUI(null, android.R.color.transparent,  "")
            else -> {}
        }

    }

    /**
     * backgroundColor is a colour resource id resolved through the context, and a null
     * iconDrawable keeps whatever image the icon already shows.
     */
    protected fun updateUI(iconDrawable: Int?, backgroundColor: Int, status: String) {
        statusHeader().text = status
        iconDrawable?.let { statusIcon().setImageResource(it) }
        statusViewRootLayout().setBackgroundColor(context.getColor(backgroundColor))
    }

}
