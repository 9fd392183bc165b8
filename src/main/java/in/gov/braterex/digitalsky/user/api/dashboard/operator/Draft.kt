/*
 * Maps one flight plan draft from JSON through Gson, with each property bound by @SerializedName
 * to the JSON key of the same name.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Only flightLogStatus is nullable, and it holds a nested FlightLogStatus object from the same
 * payload.
 */
data class Draft(
    @SerializedName("flightPlanId")
    val flightPlanId: String,
    @SerializedName("uin")
    val uin: String,
    @SerializedName("droneModelNo")
    val droneModelNo: String,
    @SerializedName("flightPlanCreatedDate")
    val flightPlanCreatedDate: String,
    @SerializedName("flightPlanUpdatedDate")
    val flightPlanUpdatedDate: String,
    @SerializedName("flightPlanStatus")
    val flightPlanStatus: String,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("flightLogStatus")
    val flightLogStatus: FlightLogStatus?
)
