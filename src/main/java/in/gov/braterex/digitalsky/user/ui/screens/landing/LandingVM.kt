/*
 * Gives the landing screen its policy data and loads it through PolicyUC only on request.
 * policyResponse is a switchMap over the _fetchPolicy trigger, so nothing is fetched until
 * fetchPolicyData sets that trigger.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.landing

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.policy.PolicyResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.usecases.policy.PolicyUC

class LandingVM constructor(
    appContext: Application,
    private val policyUC: PolicyUC
): BaseViewModel(appContext) {

    private val _fetchPolicy = MutableLiveData<Boolean>()
    /**
     * Each new trigger value switches to the LiveData from a fresh getPolicies() call and stops
     * following the earlier one; the Boolean value itself is never read.
     */
    val policyResponse: LiveData<Event<Resource<PolicyResponse>>> = Transformations
        .switchMap(_fetchPolicy) {
            policyUC.getPolicies()
        }

    // Fetches the policies only when one of them is not cached yet
    fun fetchPolicyData(){
        val passwordPolicyFromPref = EncryptedPrefsUtils.getStringFromPrefs("PASSWORD_POLICY")

        // A stored password policy with no stored OTP policy still triggers a fetch; when both are
        // non-empty, no request is made.
        if(passwordPolicyFromPref.isNullOrEmpty() || EncryptedPrefsUtils.getStringFromPrefs("OTP_POLICY").isNullOrEmpty()){
            _fetchPolicy.value = true
        }
    }
}
