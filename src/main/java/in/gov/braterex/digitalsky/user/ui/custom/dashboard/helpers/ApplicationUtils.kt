/*
 * Maps dashboard statuses to resource ids: a ribbon colour and a title string. Both functions take
 * any DashboardStatus; the title lookup dispatches on the subtype to a per-enum mapper and returns
 * the error string for any other subtype.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture.RPAStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.OPStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.pilot.PilotStatus

object ApplicationUtils {

    fun getColorForApplicationType(type: DashboardStatus): Int {
        // Matches constants from several status enums at once; anything not listed, for example
        // OPStatus.REJECTED or RPAStatus.UNDER_REVIEW, falls to general_type.
        val color = when (type) {
            RPAStatus.SUBMITTED, OPStatus.SUBMITTED -> {
                R.color.pending
            }
            RPAStatus.ACTIVE, OPStatus.ACTIVE -> {
                R.color.issued
            }
            RPAStatus.DRAFT, PilotStatus.PENDING -> {
                R.color.operational_spec_pending
            }
            else -> R.color.general_type
        }
        return color
    }

    fun getTitleForApplicationType(type: DashboardStatus): Int {

        return when(type) {
            is RPAStatus -> getRPAStatus(type)
            is OPStatus -> getOPStatus(type)
            is PilotStatus -> getPilotStatus(type)
            else -> R.string.error
        }

    }

    /**
     * These private whens have no else branch, so a new constant added to the enum stops
     * compilation until it is mapped here.
     */
    private fun getPilotStatus(type: PilotStatus): Int = when(type) {
        PilotStatus.PENDING -> {
            R.string.operator_pending_association
        }
    }

    private fun getOPStatus(type: OPStatus): Int = when(type) {
        OPStatus.SUBMITTED -> R.string.op_pilot_pending
        OPStatus.ACTIVE -> R.string.op_pilot_associated
        OPStatus.REJECTED -> R.string.op_pilot_rejected
    }

    private fun getRPAStatus(type: RPAStatus): Int = when (type) {
        RPAStatus.DRAFT -> R.string.rpas_draft
        RPAStatus.REJECTED -> R.string.rpas_rejected
        // Submitted and under-review RPAs share one pending title.
        RPAStatus.SUBMITTED, RPAStatus.UNDER_REVIEW -> R.string.rpas_pending
        RPAStatus.ACTIVE -> R.string.rpas_approved
    }

}
