/*
 * Holds one flight plan record read from JSON by Gson, with each annotated name matching its JSON
 * key exactly; times, dates and status stay as raw strings and are not parsed here.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null String, but Gson can fill fields without running this constructor,
 * so a key missing from the JSON can leave a property null.
 */
data class CancelledList(
    @SerializedName("flightPlanId")
    val flightPlanId: String,
    @SerializedName("fic")
    val fic: String,
    @SerializedName("uin")
    val uin: String,
    @SerializedName("artefactId")
    val artefactId: String,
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
    val appliedOn: String
)
