/*
 * Fetches an RPAS record and its serial list by id from the integration service. Both calls take
 * the same header map and id, and each is wrapped in networkOnlyResource as LiveData of Resource.
 */
package `in`.gov.braterex.digitalsky.user.repository.rpas

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RPASData
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.SerialData

class RPASRepo(private val service: DigitalSkyIntegrationService) {

    fun getRPASData(headerMap: Map<String, Any>, rpaID: String): LiveData<Resource<RPASData>> {
        return networkOnlyResource {
            service.getRPASDetailsById(headerMap, rpaID)
        }
    }

    /**
     * The service returns SerialData, a type from the UI package, and it is passed through with no
     * mapping here.
     */
    fun getRPASSerialList(headerMap: Map<String, Any>, rpaID: String): LiveData<Resource<List<SerialData>>> {
        return networkOnlyResource {
            service.getRPASSerialList(headerMap, rpaID)
        }
    }
}
