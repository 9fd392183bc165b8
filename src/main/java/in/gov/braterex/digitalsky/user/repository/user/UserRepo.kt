/*
 * Exposes two DigitalSkyIAMService calls as LiveData of Resource by passing each call as a lambda
 * to networkOnlyResource. Both calls take the same header map and user id.
 */
package `in`.gov.braterex.digitalsky.user.repository.user

import androidx.lifecycle.LiveData

import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIAMService
import `in`.gov.braterex.digitalsky.user.api.user.UserResponse
import `in`.gov.braterex.digitalsky.user.api.user.multiprofile.MultiProfileRequest
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class UserRepo(private val service: DigitalSkyIAMService) {

    fun getUserData(headerMap: Map<String, Any>, id: String):  LiveData<Resource<UserResponse>> {
        // Putting the call in a lambda defers it until networkOnlyResource invokes it.
        return networkOnlyResource { service.getUserData(headerMap, id) }
    }

    fun addProfile(headerMap: Map<String, Any>, id: String, multiProfileRequest: MultiProfileRequest):  LiveData<Resource<Unit>> {
        return networkOnlyResource { service.addProfile(headerMap, id, multiProfileRequest) }
    }
}
