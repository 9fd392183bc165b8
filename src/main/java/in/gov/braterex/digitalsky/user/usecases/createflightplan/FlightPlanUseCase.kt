/*
 * Exposes flight-plan, permission-artifact and pilot logbook operations to callers as LiveData,
 * each delegating to FlightPlanRepo with the integration headers that ApiUtils supplies at the
 * moment of the call. Every method passes the repository's LiveData through Transformations.map
 * and wraps each emitted Resource in an Event, so a new LiveData is built per call. The mapping
 * runs only while that LiveData is observed. The class keeps no state besides the repository.
 */
package `in`.gov.braterex.digitalsky.user.usecases.createflightplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.createflightplan.CancelFlightPlanRequest
import `in`.gov.braterex.digitalsky.user.api.createflightplan.FlightPlanResponse
import `in`.gov.braterex.digitalsky.user.api.createflightplan.GeneratePermissionArtifact
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.CreateFlightPlanRequest
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogEntry
import `in`.gov.braterex.digitalsky.user.api.flightlog.PIFlightLogEntry
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.UINDetailsResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.createflightplan.FlightPlanRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class FlightPlanUseCase(
    private val repo: FlightPlanRepo
) {

    /**
     * Builds the endpoint path from the UIN before delegating; for example, a uin of "X1" becomes
     * "flightPlan/X1", which the repository receives alongside the headers and request body.
     */
    fun sendCreateFlightPlanDraftRequest(
        uin: String,
        createFlightPlanRequest: CreateFlightPlanRequest,
        isDraft: Boolean
    ): LiveData<Event<Resource<String>>>
    {
        return Transformations.map(
            repo.sendCreateFlightPlanDraftRequest(
                ApiUtils.getCommonHeadersForIntegration(),
                "flightPlan/$uin",
                createFlightPlanRequest)
        ) { Event(it) }
    }

    /**
     * Unlike the draft call, this passes the bare uin and leaves any path building to the
     * repository; observers get a Resource of Unit, so only the outcome of the request is
     * reported.
     */
    fun sendCreateFlightPlanSubmitRequest(uin: String, createFlightPlanRequest: CreateFlightPlanRequest): LiveData<Event<Resource<Unit>>> {
        return Transformations.map(
            repo.sendCreateFlightPlanSubmitRequest(
                ApiUtils.getCommonHeadersForIntegration(),
                uin,
                createFlightPlanRequest)
        ) { Event(it) }
    }

    fun getFlightPlanDetails(flightPlanID: String): LiveData<Event<Resource<FlightPlanResponse>>> {
        return Transformations.map(
            repo.getFlightPlanDetails(
                ApiUtils.getCommonHeadersForIntegration(),
                flightPlanID)
        ) { Event(it) }
    }

    /**
     * The repository takes the UIN ahead of the headers here, the reverse of the argument order
     * used by the other calls in this class.
     */
    fun getUINDetails(uinNo: String): LiveData<Event<Resource<ArrayList<UINDetailsResponse>>>> {
        return Transformations.map(
            repo.getUINDetails(uinNo, ApiUtils.getCommonHeadersForIntegration())) { Event(it) }
    }

    fun getPermissionArtifact(flightPlanID: String, generatePermissionArtifact: GeneratePermissionArtifact): LiveData<Event<Resource<String>>> {
        return Transformations.map(
            repo.getPermissionArtifact(ApiUtils.getCommonHeadersForIntegration(),flightPlanID, generatePermissionArtifact)
        ) { Event(it) }
    }

    /**
     * The Resource holds Void, so observers learn only whether the cancellation succeeded or
     * failed.
     */
    fun cancelFlightPlan(flightPlanID: String, cancelFlightPlanRequest: CancelFlightPlanRequest ): LiveData<Event<Resource<Void>>> {
        return Transformations.map(
            repo.cancelFlightPlan(ApiUtils.getCommonHeadersForIntegration(),flightPlanID, cancelFlightPlanRequest )
        ) {
            Event(it)
        }
    }

    /**
     * Logs are looked up by permission artifact ID rather than by flight plan ID.
     */
    fun getPIFlightLogsForPermissionArtifact(artifactID: String): LiveData<Event<Resource<List<FlightLogEntry>>>> {
        return Transformations.map(
                repo.getPIFlightLogsForPermissionArtifact(ApiUtils.getCommonHeadersForIntegration(), artifactID)
        ) {
            Event(it)
        }
    }

    /**
     * Sends the whole entry list for the flight plan in one request, and emits the list of entries
     * the repository returns.
     */
    fun updateLogbookListForPI(
        flightPlanID: String,
        logEntryList: List<PIFlightLogEntry>
    ): LiveData<Event<Resource<List<PIFlightLogEntry>>>> {
        return Transformations.map(
            repo.updateLogbookListForPI(ApiUtils.getCommonHeadersForIntegration(), flightPlanID, logEntryList)
        ) {
            Event(it)
        }
    }
}
