/*
 * Exposes one query on DigitalSkyIntegrationService, for the operator associated with the pilot,
 * as LiveData of a Resource; the caller supplies the request headers and observes the returned
 * LiveData for the result.
 */
package `in`.gov.braterex.digitalsky.user.repository.pilot.opassociation

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.pilot.op_associated_pilot.OpAssociatedWithPIResponse
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class PilotOPAssociationRepo(private val service: DigitalSkyIntegrationService) {

    /**
     * The header map goes to the service call unchanged; nothing is added or checked here.
     */
    fun getOperatorAssociatedWithPilot(headers: Map<String, Any>): LiveData<Resource<OpAssociatedWithPIResponse>> =
        networkOnlyResource {
            service.operatorAssociatedWithPilot(headers)
        }
}
