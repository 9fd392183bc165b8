/*
 * Sets the owning fragment's forceSubmit flag and then resends the flight plan request with false,
 * a freshly built flight object and the fragment's UIN, after which it dismisses the dialog.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.content.DialogInterface

internal class CreateFlightPlanSubmitErrorListener(val submit: CreateFlightPlanFg.CreateFlightPlanSubmit):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        submit.fragment.forceSubmit = true
        submit.fragment.viewModel.sendFlightPlanDraftOrSubmitRequest(
            false,
            submit.fragment.createFlightObject(),
            submit.fragment.mUIN
        )
        dialog!!.dismiss()
    }
}
