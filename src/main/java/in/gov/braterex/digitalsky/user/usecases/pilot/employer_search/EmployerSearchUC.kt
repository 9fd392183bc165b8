/*
 * Runs an employer search by name through the repository and hands back a LiveData in which each
 * Resource is wrapped in an Event. The integration headers are read afresh on every call.
 */
package `in`.gov.braterex.digitalsky.user.usecases.pilot.employer_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.PIEmployer
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.employer_search.EmployerSearchRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class EmployerSearchUC(private val repo: EmployerSearchRepo) {

    fun searchEmployer(orgName: String): LiveData<Event<Resource<PIEmployer>>> {
        // The mapped LiveData listens to the repository source only while it has an active
        // observer.
        return Transformations.map(
            repo.searchEmployer(orgName, ApiUtils.getCommonHeadersForIntegration())
        ) { Event(it) }
    }
}
