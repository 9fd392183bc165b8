/*
 * Two-argument callback that, when invoked, sends the fragment's current flight plan ID and the
 * chosen pilot's ID to the flight plan view model.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import `in`.gov.braterex.digitalsky.user.api.createflightplan.pilot.FlightPlanPilot

internal class PilotSelectionConfirmAction(fragment: FlightPlanDetailFg, flightPlanPilot: FlightPlanPilot?) : Function2<Boolean, String, Unit> {
    private val flightPlanPilot: FlightPlanPilot?
    private val fragment: FlightPlanDetailFg

    init {
        this.fragment = fragment
        this.flightPlanPilot = flightPlanPilot
    }

    public override fun invoke(isRemarkRequired: Boolean, remark: String) {
        // A null pilot passes construction but throws at !! here, before the view model is called.
        fragment.mFlightPlanVM.setFlightPlanIDAndPilotID(fragment.mCurrentFlightPlan.id, flightPlanPilot!!.id)
    }
}
