/*
 * Declares a Gson-mapped record with the same eight properties, types and JSON keys as Draft, so
 * the same JSON shape can be read into either class.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Only flightLogStatus may be null, and the seven String properties are declared non-null.
 */
data class DraftList(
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
