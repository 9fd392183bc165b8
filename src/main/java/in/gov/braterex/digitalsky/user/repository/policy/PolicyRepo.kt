/*
 * Fetches policies from DigitalSkyIAMService and returns them as LiveData of a Resource, with the
 * call made inside the lambda given to networkOnlyResource.
 */
package `in`.gov.braterex.digitalsky.user.repository.policy

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIAMService
import `in`.gov.braterex.digitalsky.user.api.policy.PolicyResponse
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class PolicyRepo(private val service: DigitalSkyIAMService) {

    /**
     * Headers are typed Map<String, String> here, not Map<String, Any> as in the
     * integration-service repositories.
     */
    fun getPolicies(headerParams: Map<String, String>): LiveData<Resource<PolicyResponse>> =
        networkOnlyResource {
            service.getPolicies(headerParams)
        }
}
