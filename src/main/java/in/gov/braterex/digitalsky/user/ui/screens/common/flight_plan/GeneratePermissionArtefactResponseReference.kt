/*
 * Exposes mFlightPlanResponse of one FlightPlanDetailFg as a mutable no-argument property
 * reference; both accessors cast the bound receiver to the fragment and forward to its property.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import `in`.gov.braterex.digitalsky.user.api.createflightplan.FlightPlanResponse

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GeneratePermissionArtefactResponseReference(fragment: FlightPlanDetailFg) : MutablePropertyReference0Impl(
        fragment, FlightPlanDetailFg::class.java, "mFlightPlanResponse",
        "getMFlightPlanResponse()Lin/gov/braterex/digitalsky/user/api/createflightplan/FlightPlanResponse;",
        0) {
    public override fun `get`(): Any {
        return (this.receiver as FlightPlanDetailFg).mFlightPlanResponse
    }

    /**
     * Only a non-null FlightPlanResponse is accepted; anything else throws at the cast.
     */
    public override fun `set`(value: Any?) {
        (this.receiver as FlightPlanDetailFg).mFlightPlanResponse = value as FlightPlanResponse
    }
}
