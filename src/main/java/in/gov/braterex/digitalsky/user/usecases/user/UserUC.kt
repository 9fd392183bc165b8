/*
 * Adapts user repository calls for the UI layer: each method builds the shared integration headers
 * at call time, passes them to UserRepo with the caller's arguments, and wraps every value the
 * returned LiveData emits in an Event.
 */
package `in`.gov.braterex.digitalsky.user.usecases.user

import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.user.multiprofile.MultiProfileRequest
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.repository.user.UserRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class UserUC(private val repo: UserRepo) {
    fun getUserData(id: String) = Transformations.map(
        repo.getUserData(
            headerMap = ApiUtils.getCommonHeadersForIntegration(),
            id = id
        )
    ) {
        // Runs on the main thread once for each value the repository emits.
        Event(it)
    }

    fun addProfile(id: String, multiProfileRequest: MultiProfileRequest) =
        Transformations.map(
            repo.addProfile(
                headerMap = ApiUtils.getCommonHeadersForIntegration(),
                id = id,
                multiProfileRequest = multiProfileRequest
            )
        ) {
            Event(it)
        }
}
