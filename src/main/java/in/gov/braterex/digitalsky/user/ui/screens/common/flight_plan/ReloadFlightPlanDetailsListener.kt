/*
 * Dialog button handler that reloads details by giving the view model the fragment's application
 * ID as the flight plan ID, then dismissing.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.content.DialogInterface

internal class ReloadFlightPlanDetailsListener(private val fragment: FlightPlanDetailFg) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.mFlightPlanVM.setFlightPlanId(fragment.application.applicationID)
        dialog.dismiss()
    }
}
