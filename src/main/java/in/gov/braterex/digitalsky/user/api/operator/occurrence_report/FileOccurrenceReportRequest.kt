/*
 * Holds one occurrence report as a Gson-mapped object whose JSON keys match its property names. It
 * records the flight plan and its approval state, the aircraft UIN and colour, and the place, time
 * and coordinates of the occurrence. It also records whether the drone was near an aircraft, an
 * airport or a prohibited area.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report

import com.google.gson.annotations.SerializedName

/**
 * Four fields have defaults. Id and operationType default to empty strings, images defaults to
 * null, and status defaults to DRAFT, so a report built without a status is a draft. Every other
 * constructor argument must be passed explicitly.
 */
data class FileOccurrenceReportRequest(
    @SerializedName("damageDetail") val damageDetail: String,
    @SerializedName("description") val description: String,
    @SerializedName("distanceFromAircraft") val distanceFromAircraft: Float,
    @SerializedName("distanceFromAirport") val distanceFromAirport: Float,
    @SerializedName("flightPlanId") val flightPlanId: String,
    @SerializedName("id") val id: String="",
    @SerializedName("images") val images: List<ORImage>?=null,
    @SerializedName("incidentType") val incidentType: String,
    @SerializedName("injury") val injury: String,
    @SerializedName("isFlightPlanApproved") val isFlightPlanApproved: Boolean,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("operationType") val operationType: String="",
    @SerializedName("phaseOfFlight") val phaseOfFlight: String,
    @SerializedName("placeOfOccurrence") val placeOfOccurrence: String,
    @SerializedName("rpasColour") val rpasColour: String,
    @SerializedName("status") val status: String="DRAFT",
    @SerializedName("timeOfOccurrence") val timeOfOccurrence: String,
    @SerializedName("uin") val uin: String,
    @SerializedName("wasDroneLastSeenNearProhibited") val wasDroneLastSeenNearProhibited: String,
    @SerializedName("wasDroneNearAircraft") val wasDroneNearAircraft: Boolean,
    @SerializedName("wasDroneNearAirport") val wasDroneNearAirport: Boolean
)
