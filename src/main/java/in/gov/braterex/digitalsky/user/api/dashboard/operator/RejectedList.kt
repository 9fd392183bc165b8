/*
 * Holds one rejected flight plan that Gson decodes from JSON, keyed by its SerializedName
 * annotations. The rejection time and remarks are kept as plain strings.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Every field is typed as a non-null String, but Gson sets fields without calling this
 * constructor, so a key missing from the JSON still leaves that field null.
 */
data class RejectedList(
    @SerializedName("flightPlanId")
val flightPlanId: String,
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
    @SerializedName("rejectedOn")
val rejectedOn: String,
    @SerializedName("remarks")
val remarks: String,
    )
