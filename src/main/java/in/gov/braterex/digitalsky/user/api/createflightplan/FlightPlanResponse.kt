/*
 * Carries a flight plan returned by the server, with every field nullable because Gson fills it
 * from JSON. Two computed properties turn the integer frequency and maxAltitude into floats that
 * default to 0. Two filter methods split the crew: getPilotFilterList drops regular pilots who
 * also appear as adhoc pilots, and getAdhocPilotFilterList keeps only the adhoc pilots whose
 * association status is APPROVED.
 */
package `in`.gov.braterex.digitalsky.user.api.createflightplan

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.createflightplan.pilot.FlightPlanPilot
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.Exemption
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.flight_plan.Operator

data class FlightPlanResponse(
    @SerializedName("uin") val uin: String?,
    @SerializedName("adhocPilots") val adhocPilots: List<FlightPlanPilot>?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("exemption") val exemption: Exemption?,
    @SerializedName("frequency") val _frequency: Int?,
    @SerializedName("geom") val geom: String?,
    @SerializedName("isCircle") val isCircle: Boolean?,
    @SerializedName("isUploaded") val isUploaded: Boolean?,
    @SerializedName("maxAltitude") val _maxAltitude: Int?,
    @SerializedName("operationPurpose") val operationPurpose: String?,
    @SerializedName("operationType") val operationType: String?,
    @SerializedName("payloadDetails") val payloadDetails: String?,
    @SerializedName("payloadType") val payloadType: String?,
    @SerializedName("payloadWeight") val payloadWeight: Float?,
    @SerializedName("pilots") val pilots: List<FlightPlanPilot>?,
    @SerializedName("radius") val radius: Float?,
    @SerializedName("referenceId") val referenceId: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("operator") val operator: Operator?,
    @SerializedName("artifactId") val artifactId: String?,
    @SerializedName("artifactUrl") val artifactURL: String?,
    @SerializedName("remarks") val remarks: String?
) {
    /**
     * A missing frequency reads as 0F, so callers never see null. For example, 3 becomes 3.0F.
     */
    val frequency: Float
        get() = _frequency?.toFloat() ?: 0F

    val maxAltitude: Float
        get() = _maxAltitude?.toFloat() ?: 0F

    fun getPilotFilterList(): List<FlightPlanPilot>? {

        var pilotList: MutableList<FlightPlanPilot> = mutableListOf()

        /**
         * Case-1: If pilot list is null/empty
         * Case-2: If adhoc pilot list is empty
         */
        if (pilots.isNullOrEmpty() || adhocPilots.isNullOrEmpty())
            // When there is nothing to compare against, the original list comes back unchanged, so
            // a null pilot list stays null.
            return pilots

        /**
         *
         * Remove duplicates pilots between pilots list and adhoc pilot list
         * Case: available in both pilot & adhoc pilot list
         * Pilots whose id is in adhoc pilot list will be removed from pilot list
         *
         */
        pilots.forEach { pilot ->
            val adhocPilotRef = adhocPilots.firstOrNull {
                // Pilots are matched by id only. For example, pilots 1, 2 and 3 with adhoc pilots
                // 2 and 5 give 1 and 3. The full adhoc list is checked here, not just its approved
                // subset.
                it.id == pilot.id
            }

            if (adhocPilotRef == null)
                pilotList.add(pilot)
        }

        return pilotList
    }

    fun getAdhocPilotFilterList(): List<FlightPlanPilot>? {

        if (adhocPilots.isNullOrEmpty())
            // A null or empty adhoc list is returned as it is.
            return adhocPilots

        /**
         * Only Approved pilot will be added in list
         */
        return adhocPilots.filter {
            // The approved status string is compared with each pilot's associationStatus.
            ApplicationStatus.APPROVED.status == it.associationStatus
        }
    }
}
