/*
 * Base layout for views that show an approval badge. It keeps a Status and a StatusViewType, read
 * first from XML attributes and later replaced through initialize or setStatus. Each change calls
 * updateStatus, which passes both values to the StatusView the subclass returns from
 * getStatusView. A null return makes the update do nothing.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType

abstract class StatusBaseView (context: Context, attrs: AttributeSet?) : LinearLayout (context, attrs) {
    abstract fun getStatusView(): StatusView?
    private var approvalStatus: Status? = null
    protected var statusViewType: StatusViewType = StatusViewType.NONE

    init {
        orientation = VERTICAL

        context.theme.obtainStyledAttributes(attrs, R.styleable.StatusBaseView, 0, 0).apply {
            try {

                // A missing attribute reads as -1 and maps to PENDING. Otherwise the integer is
                // taken as the enum ordinal, so 2 selects Status.values()[2], and a value at or
                // past the enum's size throws.
                approvalStatus = getInt(
                    R.styleable.StatusBaseView_approvalStatus,
                    -1
                ).let { if( it <0 ) Status.PENDING else Status.values()[it] }
                statusViewType = getInt(
                    R.styleable.StatusBaseView_statusViewType,
                    -1
                ).let { if( it <0 ) StatusViewType.NONE else StatusViewType.values()[it] }
            } finally {
                recycle()
            }
        }

    }

    protected fun initialize(statusParam: Status, statusViewTypeParam: StatusViewType = StatusViewType.NONE) {
        approvalStatus = statusParam
        statusViewType = statusViewTypeParam
        updateStatus()
    }

    abstract fun resetViewIds()

    protected fun updateStatus() {
        getStatusView()?.setDocStatus(approvalStatus!!, statusViewType)
    }


    fun setStatus(status: Status) {
        approvalStatus = status
        updateStatus()
    }
}
