/*
 * Describes one pilot request awaiting an operator's response, deserialized by Gson from the JSON
 * keys named on each field.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Every value, including the send time and status, stays a raw string with no parsing.
 */
data class Pending(

		@field:SerializedName("requestId")
	val requestId: String,

		@field:SerializedName("pilotId")
	val pilotId: String,

		@field:SerializedName("pilotName")
	val pilotName: String,

		@field:SerializedName("trainedForDroneType")
	val trainedForDroneType: String,

		@field:SerializedName("requestSentOn")
	val requestSentOn: String,

		@field:SerializedName("status")
	val status: String
)
