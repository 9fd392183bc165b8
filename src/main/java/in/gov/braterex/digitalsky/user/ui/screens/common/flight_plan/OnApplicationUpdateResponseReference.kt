/*
 * Binds mFlightPlanResponse on a single FlightPlanDetailFg as a writable no-argument property
 * reference; get and set cast the stored receiver back to the fragment.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import `in`.gov.braterex.digitalsky.user.api.createflightplan.FlightPlanResponse

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OnApplicationUpdateResponseReference(fragment: FlightPlanDetailFg) : MutablePropertyReference0Impl(fragment,
    FlightPlanDetailFg::class.java, "mFlightPlanResponse",
    "getMFlightPlanResponse()Lin/gov/braterex/digitalsky/user/api/createflightplan/FlightPlanResponse;", 0) {
    public override fun `get`(): Any {
        return (this.receiver as FlightPlanDetailFg).mFlightPlanResponse
    }

    /**
     * Null or non-FlightPlanResponse values throw at the cast.
     */
    public override fun `set`(value: Any?) {
        (this.receiver as FlightPlanDetailFg).mFlightPlanResponse = value as FlightPlanResponse
    }
}
