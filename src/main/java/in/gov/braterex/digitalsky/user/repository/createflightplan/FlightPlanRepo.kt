/*
 * Wraps each flight plan, permission artifact, UIN and logbook call of
 * DigitalSkyIntegrationService in a networkOnlyResource block and returns the LiveData of Resource
 * that the block yields. Callers observe that LiveData for the outcome. The repository keeps no
 * state besides the injected service. Every method forwards its header map and arguments to the
 * service unchanged, so callers must supply every header each call needs.
 */
package `in`.gov.braterex.digitalsky.user.repository.createflightplan

import androidx.lifecycle.LiveData

import `in`.gov.braterex.digitalsky.user.api.createflightplan.CancelFlightPlanRequest
import `in`.gov.braterex.digitalsky.user.api.createflightplan.FlightPlanResponse
import `in`.gov.braterex.digitalsky.user.api.createflightplan.GeneratePermissionArtifact
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.CreateFlightPlanRequest
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogEntry
import `in`.gov.braterex.digitalsky.user.api.flightlog.PIFlightLogEntry
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.UINDetailsResponse
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

import java.util.ArrayList

/**
 * Holds no cache, so repeated calls with the same arguments each build a new networkOnlyResource
 * around a fresh service call.
 */
class FlightPlanRepo(private val service: DigitalSkyIntegrationService) {

    /**
     * The caller picks the path, so one method serves any draft endpoint; each answers the draft's
     * reference id.
     */
    fun sendCreateFlightPlanDraftRequest(
        headerMap: Map<String, Any>, endPoint: String,
        createFlightPlanRequest: CreateFlightPlanRequest
    ): LiveData<Resource<String>> = networkOnlyResource {
        service.sendCreateFlightPlanDraftRequest(
            endPoint = endPoint,
            createFlightPlanRequest = createFlightPlanRequest,
            headers = headerMap
        )
    }

    /**
     * Unlike the draft call, the path is fixed by the service and keyed by the UIN, and the result
     * carries no body, only the Resource outcome.
     */
    fun sendCreateFlightPlanSubmitRequest(
        headerMap: Map<String, Any>, uin: String,
        createFlightPlanRequest: CreateFlightPlanRequest
    ): LiveData<Resource<Unit>> = networkOnlyResource {
        service.sendCreateFlightPlanSubmitRequest(
            uin = uin,
            createFlightPlanRequest = createFlightPlanRequest,
            headers = headerMap
        )
    }

    fun getFlightPlanDetails(headerMap: Map<String, Any>, flightPlanID: String): LiveData<Resource<FlightPlanResponse>> =
        networkOnlyResource {
            service.getFlightPlanDetails(headerMap, flightPlanID)
        }

    /**
     * The headers come last and must be a MutableMap here, while the other methods accept a
     * read-only Map.
     */
    fun getUINDetails(
        uinNo: String,
        headers: MutableMap<String, Any>
    ): LiveData<Resource<ArrayList<UINDetailsResponse>>> = networkOnlyResource {
        service.getUINDetailsAPI(uin = uinNo, headers)
    }

    /**
     * The artifact comes back as a String, while the request body says how it should be generated.
     */
    fun getPermissionArtifact(
        headerMap: Map<String, Any>, flightPlanID: String,
        generatePermissionArtifact: GeneratePermissionArtifact
    ): LiveData<Resource<String>> = networkOnlyResource {
        service.getPermissionArtifact(headerMap, flightPlanID, generatePermissionArtifact)
    }

    /**
     * The Resource is typed Void, so observers learn only whether the cancellation call ended
     * well, not any returned data.
     */
    fun cancelFlightPlan(
        headerMap: Map<String, Any>,
        flightPlanID: String, cancelFlightPlanRequest: CancelFlightPlanRequest
    ): LiveData<Resource<Void>> = networkOnlyResource {
        service.cancelFlightPlan(headerMap, flightPlanID, cancelFlightPlanRequest)
    }

    /**
     * These logs are looked up by artifact id, not by the flight plan id the other calls take.
     */
    fun getPIFlightLogsForPermissionArtifact(headerMap: Map<String, Any>, artifactID: String): LiveData<Resource<List<FlightLogEntry>>> =
        networkOnlyResource {
            service.getPIFlightLogsForPermissionArtifact(headerMap, artifactID)
        }

    /**
     * The whole list is sent in one call for the given flight plan, and the Resource holds the
     * entries the service sends back.
     */
    fun updateLogbookListForPI(
        headerMap: Map<String, Any>,
        flightPlanID: String,
        logEntryList: List<PIFlightLogEntry>
    ): LiveData<Resource<List<PIFlightLogEntry>>> = networkOnlyResource {
        service.updateLogbookListForPI(headerMap, flightPlanID, logEntryList)
    }
}
