/*
 * Groups one operator's dashboard response into drone, pilot, statistics and flight plan sections,
 * each mapped from the JSON key on its field.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

data class Operator(

		@field:SerializedName("operatorDrone")
	val operatorDrone: OperatorDrone,

		@field:SerializedName("associatedPilot")
	val associatedPilot: AssociatedPilot,

		@field:SerializedName("statistics")
	val statistics: Statistics,

		@field:SerializedName("flightPlan")
	val flightPlan: FlightPlan
)
