/*
 * Exposes the operator's UAOP calls on DigitalSkyIntegrationService: saving a UAOP, reading one by
 * id and listing the operator's associated pilots. Each method wraps its service call in
 * networkOnlyResource and returns the resulting LiveData of Resource, with no state kept between
 * calls.
 */
package `in`.gov.braterex.digitalsky.user.repository.operator.uaoprepo

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.NewUaopReqData
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.UAOPData
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class UAOPRepo(
    private val service: DigitalSkyIntegrationService
) {

    fun submitOrDraftUAOP(
        endPoint: String,
        headers: Map<String, Any>,
        uaopData: NewUaopReqData
    ): LiveData<Resource<String>> {
        // Because the caller picks endPoint, one method serves every path that takes this body.
        return networkOnlyResource { service.operatorUaop(endPoint, headers, uaopData) }
    }

    fun getUAOPData(
        headerMap: Map<String, Any>,
        uaopID: String
    ): LiveData<Resource<UAOPData>> {
        return networkOnlyResource { service.getUAOPDetailsById(headerMap, uaopID) }
    }

    /**
     * Reuses the service call behind OPPilotAssociationRepo.opGetPilotsList, naming headers to
     * skip uin.
     */
    fun getAssociatedPilots(
        headerMap: Map<String, Any>,
        operatorID: String
    ): LiveData<Resource<List<OpGetAllPilots>>> {
        // The second argument is left at the service's default value
        return networkOnlyResource { service.opGetPilotsList(operatorID, headers = headerMap) }
    }
}
