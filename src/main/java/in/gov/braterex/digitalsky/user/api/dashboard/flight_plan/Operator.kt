/*
 * Gson fills one operator's id, name, contact number and email from JSON; any of them may be null.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.flight_plan

import com.google.gson.annotations.SerializedName

data class Operator(
	@SerializedName("id") val id : String?,
	@SerializedName("operatorName") val operatorName : String?,
	@SerializedName("contactNumber") val contactNumber : String?,
	@SerializedName("email") val email : String?
)
