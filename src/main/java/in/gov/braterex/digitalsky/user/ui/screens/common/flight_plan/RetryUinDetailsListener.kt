/*
 * Dialog button handler that resends the current response's UIN to the view model; a null UIN
 * throws before the dialog is dismissed.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.content.DialogInterface

internal class RetryUinDetailsListener(private val fragment: FlightPlanDetailFg) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.mFlightPlanVM.setUIN(fragment.mFlightPlanResponse.uin!!)
        dialog.dismiss()
    }
}
