package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.content.DialogInterface

internal class FlightPlanDetailsObserverSuccessListener3(private val fragment: FlightPlanDetailFg) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Same as FlightPlanDetailsObserverSuccessListener1: sets the ID from the application,
        // then dismisses.
        fragment.mFlightPlanVM.setFlightPlanId(fragment.application.applicationID)
        dialog.dismiss()
    }
}
