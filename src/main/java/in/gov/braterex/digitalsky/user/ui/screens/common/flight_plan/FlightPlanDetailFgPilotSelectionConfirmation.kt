package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import `in`.gov.braterex.digitalsky.user.api.createflightplan.pilot.FlightPlanPilot

/**
 * Confirm button of the "generate for the selected pilot?" dialog: generates the permission
 * artefact for the pilot chosen in SelectPilotDialog.
 */
internal class FlightPlanDetailFgPilotSelectionConfirmation(
    callback: FlightPlanDetailFgPilotSelectionCallback,
    flightPlanPilot: FlightPlanPilot
) : (Boolean, String) -> Unit {
    private val action = PilotSelectionConfirmAction(callback.fragment, flightPlanPilot)

    override fun invoke(isRemarkRequired: Boolean, remark: String) = action.invoke(isRemarkRequired, remark)
}
