/*
 * Sends a device push token to the IAM service and exposes the outcome as LiveData of
 * Resource<Unit>, so callers get only a status.
 */
package `in`.gov.braterex.digitalsky.user.repository.notification

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIAMService
import `in`.gov.braterex.digitalsky.user.api.notification.FCMTokenRequest
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class FCMRepo(private val service: DigitalSkyIAMService) {
    /**
     * The user id is read from the request and also passed as its own argument, alongside the
     * whole request.
     */
    fun fcmTokenRequest(fcmTokenRequest: FCMTokenRequest, headers: Map<String, String>): LiveData<Resource<Unit>> =
        networkOnlyResource { service.fcmTokenRequest(fcmTokenRequest.userId, fcmTokenRequest, headers) }
}
