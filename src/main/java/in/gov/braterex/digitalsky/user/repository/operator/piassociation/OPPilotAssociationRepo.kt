/*
 * Exposes the operator–pilot association calls of DigitalSkyIntegrationService: linking a pilot,
 * listing pilots and sending an ad hoc pilot request. Each method passes its service call as a
 * lambda to networkOnlyResource and returns the resulting LiveData of Resource. The caller's
 * headers are forwarded as they are. Only the injected service is held, so the methods need no
 * call order.
 */
package `in`.gov.braterex.digitalsky.user.repository.operator.piassociation

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.createflightplan.adhoc.AdhocPilotRequest
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpPilotAssociationRequest
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class OPPilotAssociationRepo(
    private val service: DigitalSkyIntegrationService
) {

    fun opRequestPilAssociationHandler(
        headers: Map<String, Any>,
        associationData: OpPilotAssociationRequest
    ): LiveData<Resource<Void>> {
        // Resource<Void> holds no body, so callers can act only on its status.
        return networkOnlyResource { service.operatorAssociatesPilot(headers,associationData) }
    }

    fun opGetAllPilotsListHandler(
        headers: Map<String, Any>,
        uin: String?
    ): LiveData<Resource<List<OpGetAllPilots>>> {
        // uin is nullable and is forwarded as is.
        return networkOnlyResource { service.operatorGetAllPilots(headers, uin) }
    }

    fun opGetPilotsList(
        operatorId: String,
        uin: String,
        headers: Map<String, Any>
    ): LiveData<Resource<List<OpGetAllPilots>>> {
        return networkOnlyResource {
            // Unlike opGetAllPilotsListHandler, this call needs operatorId and a non-null uin.
            service.opGetPilotsList(operatorId, uin, headers)
        }
    }

    fun sendAdhocRequest(
        referenceId: String,
        adhocPilotRequest: AdhocPilotRequest,
        headers: Map<String, Any>
    ): LiveData<Resource<Unit>> {
        // The Unit payload means the outcome is read from the Resource alone.
        return networkOnlyResource { service.sendAdhocRequest(referenceId, adhocPilotRequest, headers) }
    }
}
