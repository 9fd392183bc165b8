/*
 * Acts as a function from FlightPlanPilot to Unit. When a pilot is chosen, it shows a confirmation
 * alert on the owning fragment asking whether to generate a permission artifact. The callback
 * wraps itself and the chosen pilot in FlightPlanDetailFgPilotSelectionConfirmation and passes
 * that to the alert.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.createflightplan.pilot.FlightPlanPilot
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils

internal class FlightPlanDetailFgPilotSelectionCallback(internal val fragment: FlightPlanDetailFg) :
    (FlightPlanPilot) -> Unit {
    override fun invoke(flightPlanPilot: FlightPlanPilot) {
        with(AlertDialogUtils) {
            // requireContext throws if the fragment is not attached when a pilot is selected. The
            // action label fills the permission-artifact string with the "generate" string as its
            // format argument.
            showConfirmationAlert(fragment.requireContext(), FlightPlanDetailFgPilotSelectionConfirmation(
                    this@FlightPlanDetailFgPilotSelectionCallback,
                    flightPlanPilot), false, fragment.getString(
                    R.string.generate_permission_artifact_confirmation
                ),
                    actionLabel = fragment.getString(
                        R.string.action_permission_artifact,
                        fragment.getString(R.string.generate)
                    )
                )
        }
    }
}
