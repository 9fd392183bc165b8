/*
 * Dialog button listener that only dismisses the dialog; it requires a non-null dialog.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.content.DialogInterface

internal object CreateFlightPlanSubmitCancelListener:DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
