/*
 * Describes one flight-plan record decoded from JSON by Gson. Each @SerializedName key ties a JSON
 * field to the constructor property of the same name. Dates and times stay raw strings, so any
 * parsing happens where entries are read.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Only the two status fields and the two artefact ids are nullable, so only these need null checks
 * in Kotlin. Both statuses share the FlightLogStatus type. As a data class, equals and hashCode
 * use all twenty-one properties.
 */
data class CompletedList(
    @SerializedName("adc") val adc: String,
    @SerializedName("appliedOn") val appliedOn: String,
    @SerializedName("approvedOn") val approvedOn: String,
    @SerializedName("createdBy") val createdBy: String,
    @SerializedName("droneModelName") val droneModelName: String,
    @SerializedName("droneModelNo") val droneModelNo: String,
    @SerializedName("endTime") val endTime: String,
    @SerializedName("fic") val fic: String,
    @SerializedName("flightLogStatus") val flightLogStatus: FlightLogStatus?,
    @SerializedName("flightPlanCreatedDate") val flightPlanCreatedDate: String,
    @SerializedName("flightPlanId") val flightPlanId: String,
    @SerializedName("flightPlanStatus") val flightPlanStatus: String,
    @SerializedName("flightPlanUpdatedDate") val flightPlanUpdatedDate: String,
    @SerializedName("localPoliceStation") val localPoliceStation: String,
    @SerializedName("rejectedOn") val rejectedOn: String,
    @SerializedName("remarks") val remarks: String,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("uin") val uin: String,
    @SerializedName("pilotLogbookStatus") val pilotLogbookStatus: FlightLogStatus?,
    @SerializedName("artefactId") val artefactId: String?,
    @SerializedName("artefactDocumentId") val artefactDocumentId: String?
)
