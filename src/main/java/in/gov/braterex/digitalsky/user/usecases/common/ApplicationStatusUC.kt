package `in`.gov.braterex.digitalsky.user.usecases.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.common.ApplicationActionRequest
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.common.ApplicationStatusRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

/**
 * this class will be responsible to accept the action request from applications by the Integrator
 * will communicate with it's partitular repository(ApplicationStatusRepo) for this application
 *
 * @constructor
 *
 * @param repo Repository to communicate apis
 */
class ApplicationStatusUC(
    private val repo: ApplicationStatusRepo
) {

    /**
     * Update application status - this method is responsible to accept the action
     * request from applications by the Integrator
     *
     * @param req contains the whole details of the action
     * applyed on any application
     *
     * @return LiveData of success or error response from server
     */
    fun updateApplicationStatus(req: ApplicationActionRequest): LiveData<Event<Resource<Void>>> {
        // Headers are read on every call, so each request carries the integration headers current
        // at that moment. The map runs only while the returned LiveData is observed, and it wraps
        // each repository emission in a new Event.
        return Transformations.map(
            repo.updateApplicationStatus(
                ApiUtils.getCommonHeadersForIntegration(),
                req
            )
        ) { Event(it) }
    }
}
