/*
 * Gson model of one FlightLog point: position, altitude, entry type, a CRC and a timestamp.
 */
package `in`.gov.braterex.digitalsky.user.api.flightlog

import com.google.gson.annotations.SerializedName

/**
 * crc and timeStamp are Long, so values beyond Int range still parse.
 */
data class LogEntry(
    @SerializedName("altitude")
    val altitude: Double,
    @SerializedName("crc")
    val crc: Long,
    @SerializedName("entryType")
    val entryType: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("timeStamp")
    val timeStamp: Long
)
