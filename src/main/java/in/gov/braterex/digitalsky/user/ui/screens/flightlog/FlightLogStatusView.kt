/*
 * Shows a flight log stage as a status badge. It picks an icon, a colour and a label and hands
 * them to the inherited updateUI. Labels come from the flight_log_status string array at indexes 0
 * to 6, in the same order the enum declares its values, so reordering either one changes which
 * text appears. The three pending stages use the pending icon and colour, while uploaded, updated
 * and approved use the verified ones. Rejection has its own icon and colour.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightlog

import android.content.Context
import android.util.AttributeSet

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.StatusView
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType

class FlightLogStatusView(context: Context, attributeSet: AttributeSet?) :
    StatusView(context, attributeSet) {

    fun updateFlightLogStatus(flightLogStatus: FlightLogStatusEnum) {
        // The array is read again on every call, and with fewer than seven entries the later
        // stages throw ArrayIndexOutOfBoundsException.
        val list = context.resources.getStringArray(R.array.flight_log_status)
        val alternateResId = R.drawable.ic_pending_12dp

        val alternateResId2 = R.drawable.ic_verified_12dp

        // For example, LOGBOOK_APPROVAL_PENDING gets ic_pending_12dp, documentPending and list[4],
        // the fifth label.
        when (flightLogStatus) {
            FlightLogStatusEnum.FLIGHTLOG_UPLOAD_PENDING -> {
                updateUI(
                    alternateResId,
                    R.color.documentPending,
                    "${list[0]}"
                )

            }

            FlightLogStatusEnum.FLIGHTLOG_UPLOADED -> {
                updateUI(
                    alternateResId2,
                    R.color.documentVerified,
                    "${list[1]}"
                )
            }

            FlightLogStatusEnum.LOGBOOK_PENDING -> {
                updateUI(
                    alternateResId,
                    R.color.documentPending,
                    "${list[2]}"
                )
            }

            FlightLogStatusEnum.LOGBOOK_UPDATED -> {
                updateUI(
                        alternateResId2,
                R.color.documentVerified,
                        "${list[3]}"
                )
            }

            FlightLogStatusEnum.LOGBOOK_APPROVAL_PENDING -> {
                updateUI(
                    alternateResId,
                    R.color.documentPending,
                    "${list[4]}"
                )
            }

            FlightLogStatusEnum.LOGBOOK_APPROVED -> {
                updateUI(
                    alternateResId2,
                    R.color.documentVerified,
                    "${list[5]}"
                )
            }

            // This is the only branch that does not reuse one of the two shared icons.
            FlightLogStatusEnum.LOGBOOK_REJECTED -> {
                updateUI(
                    R.drawable.ic_rejected_12,
                    R.color.documentRejected,
                    "${list[6]}"
                )

            }
        }
    }

    /**
     * Calls to this override change nothing, so this view is updated only through
     * updateFlightLogStatus.
     */
    override fun setDocStatus(docStatus: Status, statusViewType: StatusViewType) {
    }
}
