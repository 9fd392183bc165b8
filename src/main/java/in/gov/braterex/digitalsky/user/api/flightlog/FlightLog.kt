/*
 * Holds a flight log as Gson maps it: entries, a permission artifact string and the previous log
 * hash.
 */
package `in`.gov.braterex.digitalsky.user.api.flightlog

import com.google.gson.annotations.SerializedName

data class FlightLog(
    @SerializedName("logEntries")
    val logEntries: List<LogEntry>,
    @SerializedName("permissionArtifact")
    val permissionArtifact: String,
    @SerializedName("previousLogHash")
    val previousLogHash: String
)
