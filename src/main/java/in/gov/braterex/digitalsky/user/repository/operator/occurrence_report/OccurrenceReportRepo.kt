/*
 * Wraps four occurrence-report calls on the integration service, each returned as LiveData of
 * Resource through networkOnlyResource. Two lookups fetch detail lists by a UIN number or a flight
 * plan FIC. Two calls send the same FileOccurrenceReportRequest, either as a draft or as a final
 * submission.
 */
package `in`.gov.braterex.digitalsky.user.repository.operator.occurrence_report

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.FileOccurrenceReportRequest
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.FlightPlanDetailsResponse
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.UINDetailsResponse
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class OccurrenceReportRepo(private val service: DigitalSkyIntegrationService) {
    fun getUINDetails(uinNo: String, headers: Map<String, Any>): LiveData<Resource<ArrayList<UINDetailsResponse>>> =
        networkOnlyResource { service.getUINDetailsAPI(uinNo, headers) }

    fun getFlightPlanDetails(flightPlanFic: String, headers: Map<String, Any>): LiveData<Resource<ArrayList<FlightPlanDetailsResponse>>> =
        networkOnlyResource { service.getFlightPlanDetailsAPI(flightPlanFic, headers) }

    /**
     * Draft and submit pass headers before the request body, the reverse of the order used by the
     * drone calls.
     */
    fun fileOccurrenceReportDraft(
        fileOccurrenceReportRequest: FileOccurrenceReportRequest,
        headers: Map<String, Any>
    ): LiveData<Resource<String>> =
        networkOnlyResource { service.fileOccurrenceReportDraft(headers, fileOccurrenceReportRequest) }

    /**
     * Unlike the draft, which yields a String, submit yields Resource<Unit>, so callers get a
     * status but no body value.
     */
    fun fileOccurrenceReportSubmit(
        fileOccurrenceReportRequest: FileOccurrenceReportRequest,
        headers: Map<String, Any>
    ): LiveData<Resource<Unit>> =
        networkOnlyResource { service.fileOccurrenceReportSubmit(headers, fileOccurrenceReportRequest) }
}
