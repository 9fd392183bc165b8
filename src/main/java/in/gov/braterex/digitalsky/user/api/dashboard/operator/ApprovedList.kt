/*
 * Holds one approved flight plan record as Gson reads it from JSON, each property bound to the key
 * named in its SerializedName annotation; start, end and other dates stay raw strings and are not
 * parsed here.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Only flightLogStatus is declared nullable, so a record can come without a flight log status;
 * every other property is typed as a non-null String.
 */
data class ApprovedList(
    @SerializedName("flightPlanId")
    val flightPlanId: String,
    @SerializedName("fic")
    val fic: String,
    @SerializedName("adc")
    val adc: String,
    @SerializedName("uin")
    val uin: String,
    @SerializedName("droneModelNo")
    val droneModelNo: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("flightPlanCreatedDate")
    val flightPlanCreatedDate: String,
    @SerializedName("flightPlanUpdatedDate")
    val flightPlanUpdatedDate: String,
    @SerializedName("flightPlanStatus")
    val flightPlanStatus: String,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("appliedOn")
    val appliedOn: String,
    @SerializedName("approvedOn")
    val approvedOn: String,
    @SerializedName("flightLogStatus")
    val flightLogStatus: FlightLogStatus?
)
