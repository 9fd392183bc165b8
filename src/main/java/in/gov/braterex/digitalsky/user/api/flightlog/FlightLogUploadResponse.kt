/*
 * Gson model of an upload reply that nests the parsed FlightLog beside its status, key and
 * signature.
 */
package `in`.gov.braterex.digitalsky.user.api.flightlog

import com.google.gson.annotations.SerializedName

data class FlightLogUploadResponse(
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("fileKey")
    val fileKey: String,
    @SerializedName("flightLog")
    val flightLog: FlightLog,
    @SerializedName("flightLogStatus")
    val flightLogStatus: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("startTime")
    val startTime: String,
    @Transient
    val progress: Float
)
