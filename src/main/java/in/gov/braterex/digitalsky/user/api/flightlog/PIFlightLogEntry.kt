/*
 * Holds one pilot flight log record that Gson reads from or writes to JSON, each property bound to
 * the key named in its SerializedName annotation.
 */
package `in`.gov.braterex.digitalsky.user.api.flightlog

import com.google.gson.annotations.SerializedName

/**
 * Only approverComments, deviationReason and status are nullable and default to null, so a
 * constructor call may omit them while every other property must be given.
 */
data class PIFlightLogEntry(
    @SerializedName("approverComments")
    val approverComments: String? = null,
    @SerializedName("deviationFlag")
    val deviationFlag: Boolean,
    @SerializedName("deviationReason")
    val deviationReason: String? = null,
    @SerializedName("flightEndTimeForPilot")
    val flightEndTimeForPilot: String,
    @SerializedName("flightLogId")
    val flightLogId: String,
    @SerializedName("flightNumber")
    val flightNumber: Int,
    @SerializedName("flightStartTimeForPilot")
    val flightStartTimeForPilot: String,
    @SerializedName("frequency")
    val frequency: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("permissionArtifactId")
    val permissionArtifactId: String,
    @SerializedName("pilotEmail")
    val pilotEmail: String,
    @SerializedName("pilotId")
    val pilotId: String,
    @SerializedName("status")
    val status: String? = null
)
