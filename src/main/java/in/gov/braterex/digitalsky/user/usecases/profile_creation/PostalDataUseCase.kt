/*
 * Called like a function with a postal code. It passes the code and the integration headers to the
 * repository and wraps each returned Resource in an Event.
 */
package `in`.gov.braterex.digitalsky.user.usecases.profile_creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.profile_creation.ProfileCreationRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

/**
 * Looks up the city and state of a postal (pin) code.
 */
class PostalDataUseCase(private val repo: ProfileCreationRepo) {

    /**
     * The postal code is passed on unchanged. An empty or malformed code is not checked here and
     * reaches the repository as it is.
     */
    operator fun invoke(postalCode: String): LiveData<Event<Resource<PostalCodeResponse>>> {
        return Transformations.map(
            repo.getPostalData(postalCode, ApiUtils.getCommonHeadersForIntegration())
        ) { Event(it) }
    }
}
