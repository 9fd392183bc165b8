/*
 * Adapts OPPilotAssociationRepo calls for pilot association, pilot listing and ad hoc pilot
 * requests into LiveData of Event-wrapped Resources. Each method builds the common integration
 * headers when it is invoked and passes them, with its arguments by name, to one repo method. The
 * repo is a public val, so callers can also reach it directly.
 */
package `in`.gov.braterex.digitalsky.user.usecases.operator.piassociation

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.createflightplan.adhoc.AdhocPilotRequest
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpPilotAssociationRequest
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.operator.piassociation.OPPilotAssociationRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

import kotlin.Unit

class OPPilAssociationUC(val repo: OPPilotAssociationRepo) {

    /**
     * The association result is typed Resource<Void>, so a success carries no usable payload,
     * unlike the Unit that sendAdhocRequest uses.
     */
    fun opPilAssociationHandler(associationData: OpPilotAssociationRequest):
            LiveData<Event<Resource<Void>>> {

        return Transformations.map(repo.opRequestPilAssociationHandler(
            headers = ApiUtils.getCommonHeadersForIntegration(),
            associationData =associationData)) { Event(
            it
        ) }
    }
    /**
     * uin is nullable here and is forwarded unchanged, whereas opGetPilotsList below requires both
     * an operator id and a uin.
     */
    fun opGetAllPilotsHandler(uin:String?):  LiveData<Event<Resource<List<OpGetAllPilots>>>>  {
        return Transformations.map(repo.opGetAllPilotsListHandler(
            headers = ApiUtils.getCommonHeadersForIntegration(),
            uin = uin)) { Event(
            it
        ) }
    }
    fun opGetPilotsList(operatorId: String,uin: String):  LiveData<Event<Resource<List<OpGetAllPilots>>>>  {
        return Transformations.map(repo.opGetPilotsList(
            headers = ApiUtils.getCommonHeadersForIntegration(),
            operatorId = operatorId ,
            uin = uin)) { Event(
            it
        ) }
    }

    /**
     * referenceId is passed alongside the request body, not inside it.
     */
    fun sendAdhocRequest(
        referenceId:String,
        adhocPilotRequest: AdhocPilotRequest
    ) : LiveData<Event<Resource<Unit>>>{
        return Transformations.map(repo.sendAdhocRequest(
            headers = ApiUtils.getCommonHeadersForIntegration(),
            referenceId = referenceId,
            adhocPilotRequest = adhocPilotRequest
        )) { Event(it) }
    }

}
