/*
 * Fetches a pilot's data through ProfileRepo with freshly built integration headers and wraps each
 * value of the resulting LiveData in an Event.
 */
package `in`.gov.braterex.digitalsky.user.usecases.view_profile

import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.repository.view_profile.ProfileRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class ProfileUseCase(private val repo : ProfileRepo) {
    fun getPilotData(pilID : String) = Transformations.map(repo.getPilotData(headerMap = ApiUtils.getCommonHeadersForIntegration(), pilID =pilID)){
        Event(it)
    }
}
