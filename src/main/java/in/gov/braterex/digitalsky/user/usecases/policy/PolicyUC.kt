/*
 * Reads the policy list through the repository and exposes it as LiveData, with each Resource
 * wrapped in an Event.
 */
package `in`.gov.braterex.digitalsky.user.usecases.policy

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.policy.PolicyResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.policy.PolicyRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class PolicyUC(private val repo: PolicyRepo) {

    // Policies come from IAM, so the IAM common headers are sent.
    fun getPolicies(): LiveData<Event<Resource<PolicyResponse>>> {
        // Headers are fetched per call. The mapping runs on the main thread for each value emitted
        // while the result is observed.
        return Transformations.map(repo.getPolicies(ApiUtils.getCommonHeadersForIAM())) { Event(it) }
    }
}
