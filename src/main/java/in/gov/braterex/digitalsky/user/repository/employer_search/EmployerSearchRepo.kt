/*
 * Wraps the integration service's employer search in networkOnlyResource, so callers observe a
 * LiveData of Resource.
 */
package `in`.gov.braterex.digitalsky.user.repository.employer_search

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.PIEmployer
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

/**
 * Looks up a foreign pilot's employer by organisation name.
 */
class EmployerSearchRepo(private val service: DigitalSkyIntegrationService) {

    /**
     * orgName and headers go straight to the service call, which runs inside the
     * networkOnlyResource block.
     */
    fun searchEmployer(orgName: String, headers: Map<String, Any>): LiveData<Resource<PIEmployer>> =
        networkOnlyResource {
            service.searchEmployer(orgName, headers)
        }
}
