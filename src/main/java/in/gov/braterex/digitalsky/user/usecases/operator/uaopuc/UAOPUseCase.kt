/*
 * Wraps UAOPRepo calls so that each Resource the repo emits reaches observers wrapped in a new
 * Event. Every method builds the common integration headers from ApiUtils on each call and passes
 * them to the repo with its arguments. It then maps the repo's LiveData through
 * Transformations.map, so the wrapping runs only while the returned LiveData is observed.
 */
package `in`.gov.braterex.digitalsky.user.usecases.operator.uaopuc

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.NewUaopReqData
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.UAOPData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.operator.uaoprepo.UAOPRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class UAOPUseCase(val repo: UAOPRepo) {
    /**
     * The uaopId is used only when isDraft is false. For example, uaopId "42" gives
     * "uaop/42/submit", while a draft posts to "uaop" and ignores the id.
     */
    fun submitOrDraftUaopHandler(
        uaopData: NewUaopReqData,
        isDraft: Boolean,
        uaopId: String
    )
            : LiveData<Event<Resource<String>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        // A draft goes to the generic endpoint, a submit to the existing UAOP
        return Transformations.map(
            repo.submitOrDraftUAOP(
                if (isDraft) {
                    "uaop"
                } else {
                    "uaop/$uaopId/submit"
                }, headers, uaopData
            )
        ) {
            Event(it)
        }
    }

    /**
     * Fetches one UAOP by id, and the repo may yield a null payload inside the Resource.
     */
    fun getUAOPData(uaopID: String): LiveData<Event<Resource<UAOPData?>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        return Transformations.map(repo.getUAOPData(headers, uaopID)) { Event(it) }
    }

    /**
     * Loads the pilots tied to the given operator, passing the operator id and headers to the repo
     * unchanged.
     */
    fun getAssociatedPilots(operatorID: String): LiveData<Event<Resource<List<OpGetAllPilots>?>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        return Transformations.map(repo.getAssociatedPilots(headers, operatorID)) { Event(it) }
    }

}
