/*
 * Shows the pilots in an AlertDialog list drawn by SelectPilotAdapter. Tapping a row passes that
 * pilot to the optional callback, and the list click then closes the dialog.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.createflightplan.pilot.FlightPlanPilot

class SelectPilotDialog(
    private val pilots: Array<FlightPlanPilot>,
    private val onSelectionCallback: ((FlightPlanPilot) -> Unit)?
) :
    DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog can only be built while the fragment is attached to an activity. Otherwise this
        // throws.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.select_the_pilot))
                .setAdapter(SelectPilotAdapter(requireContext(), pilots)) { _, which ->
                    onSelectionCallback?.invoke(pilots[which])
                }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
