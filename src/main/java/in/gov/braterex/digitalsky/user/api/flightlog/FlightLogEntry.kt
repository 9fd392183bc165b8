/*
 * Gson model of one stored flight log record; each JSON key equals its property name, and every
 * field, times included, stays a raw string.
 */
package `in`.gov.braterex.digitalsky.user.api.flightlog

import com.google.gson.annotations.SerializedName

data class FlightLogEntry(
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("fileKey")
    val fileKey: String,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("permissionArtifactId")
    val permissionArtifactId: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("startTime")
    val startTime: String
)
