/*
 * Exposes four occurrence-report operations as LiveData. Each method fetches the common
 * integration headers when it is called, passes them with its argument to the matching
 * OccurrenceReportRepo call, and maps every Resource that the repository's LiveData emits into a
 * new Event. The class keeps no state of its own beyond the repo.
 */
package `in`.gov.braterex.digitalsky.user.usecases.operator.occurrence_report

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.FileOccurrenceReportRequest
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.FlightPlanDetailsResponse
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.UINDetailsResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.operator.occurrence_report.OccurrenceReportRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

import kotlin.Unit

class OccurrenceReportUseCase(private val repo: OccurrenceReportRepo) {

    /**
     * Transformations.map runs its lambda only while the returned LiveData has an active observer,
     * so one Event wrapper is built for each emitted Resource rather than once per call.
     */
    fun getUINDetails(uinNo: String): LiveData<Event<Resource<ArrayList<UINDetailsResponse>>>> {
        return Transformations.map(repo.getUINDetails(
            uinNo,
            ApiUtils.getCommonHeadersForIntegration()
        )) {
            Event(it)
        }
    }

    fun getFlightPlanDetails(flightPlanID: String): LiveData<Event<Resource<ArrayList<FlightPlanDetailsResponse>>>> {
        return Transformations.map(repo.getFlightPlanDetails(
            flightPlanID,
            ApiUtils.getCommonHeadersForIntegration()
        )) {
            Event(it)
        }
    }

    /**
     * Draft and submit take the same request type. The draft result carries a String, while submit
     * carries only Unit, so callers learn whether a submit succeeded from the Resource alone.
     */
    fun fileOccurrenceReportDraft(fileOccurrenceReportRequest: FileOccurrenceReportRequest): LiveData<Event<Resource<String>>> {
        return Transformations.map(repo.fileOccurrenceReportDraft(
            fileOccurrenceReportRequest,
            ApiUtils.getCommonHeadersForIntegration()
        )) {
            Event(it)
        }
    }

    fun fileOccurrenceReportSubmit(fileOccurrenceReportRequest: FileOccurrenceReportRequest): LiveData<Event<Resource<Unit>>> {
        return Transformations.map(repo.fileOccurrenceReportSubmit(
            fileOccurrenceReportRequest,
            ApiUtils.getCommonHeadersForIntegration()
        )) {
            Event(it)
        }
    }
}
