/*
 * Chooses the string-array resource of status labels for a status view type and reads it from the
 * given context's resources on each call.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers

import android.content.Context

import `in`.gov.braterex.digitalsky.user.R

object StatusViewUtils {
    /**
     * NONE, OP_SPECS and FLIGHT_LOG have no array of their own and get seven empty strings instead
     * of a resource lookup.
     */
    fun getStatusViewStrings(context: Context, type: StatusViewType): Array<String> = when (type) {
        StatusViewType.GENERIC -> context.resources.getStringArray(R.array.common_dashboard_application_status)
        StatusViewType.PILOT -> context.resources.getStringArray(R.array.pilot_dashboard_application_status)
        StatusViewType.RECORD -> context.resources.getStringArray(R.array.record_dashboard_application_status)
        StatusViewType.UAOP -> context.resources.getStringArray(R.array.uaop_dashboard_application_status)
        StatusViewType.UIN -> context.resources.getStringArray(R.array.uin_dashboard_application_status)
        StatusViewType.FLIGHT_PLAN -> context.resources.getStringArray(R.array.flight_plan_dashboard_application_status)
        StatusViewType.TRAINING_RECORD -> context.resources.getStringArray(R.array.training_record_status)
        else -> arrayOf("", "", "", "", "", "", "")
    }
}
