package `in`.gov.braterex.digitalsky.user.repository.file_delete

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

/**
 * Deletes an uploaded document. The caller builds the whole relative url (see FileDeleteUc).
 */
class FileDeleteRepo(private val service: DigitalSkyIntegrationService) {

    fun deleteSingleDoc(url: String, headers: Map<String, Any>): LiveData<Resource<Void>> =
        networkOnlyResource {
            service.deleteSingleDoc(url, headers)
        }
}
