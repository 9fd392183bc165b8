/*
 * Exposes two drone calls on the integration service as observable LiveData of Resource<String>.
 * Each is built by handing the service call to networkOnlyResource as a lambda. The repository
 * keeps no state beyond the injected service.
 */
package `in`.gov.braterex.digitalsky.user.repository.mfr_drone

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneDataRequest
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneModelDataRequest
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class AddDroneRepo(private val service: DigitalSkyIntegrationService) {
    /**
     * Takes an AddDroneModelDataRequest, while the submit path below takes an AddDroneDataRequest;
     * both forward the headers map unchanged.
     */
    fun createDroneRepoHandler(
        droneDataRequest: AddDroneModelDataRequest,
        headers: Map<String, Any>
    ): LiveData<Resource<String>> = networkOnlyResource {
        service.createDroneAPI(droneDataRequest, headers)
    }

    fun submitDroneRepoHandler(droneDataRequest: AddDroneDataRequest, headers: Map<String, Any>): LiveData<Resource<String>> =
        networkOnlyResource {
            service.submitDroneAPI(droneDataRequest, headers)
        }
}
