/*
 * Sends an FCM token request through the repository and wraps each resulting Resource in an Event.
 * The Unit payload means callers learn only the request's state.
 */
package `in`.gov.braterex.digitalsky.user.usecases.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.notification.FCMTokenRequest
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.notification.FCMRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class FCMUseCase(private val repo: FCMRepo) {
    fun fcmTokenRequest(request: FCMTokenRequest): LiveData<Event<Resource<Unit>>> {

        // Uses the IAM header set, not the integration headers that the drone use cases send.
        return Transformations.map(repo.fcmTokenRequest(request, ApiUtils.getCommonHeadersForIAM())) {
            data -> Event(data)
        }
    }

}
