/*
 * View-model for a pilot-search screen that sends three kinds of request through
 * OPPilAssociationUC: a pilot association, a fetch of all pilots, and an adhoc pilot request. Each
 * request has a private MutableLiveData trigger, and a public LiveData built from it with
 * switchMap. Setting a trigger value makes switchMap call the use case and observe the LiveData it
 * returns in place of the previous one. The all-pilots fetch and the adhoc request read mUINId and
 * mReferenceId when they fire, so callers must set those ids first.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot.vm

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.createflightplan.adhoc.AdhocPilotRequest
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpPilotAssociationRequest
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.operator.piassociation.OPPilAssociationUC

import java.util.UUID

class SearchPilotVM(appContext: Application, pilAssociationUs: OPPilAssociationUC) :
    BaseViewModel(appContext) {

    lateinit var mSelectedPilot: OpGetAllPilots

    private val associationData = MutableLiveData<OpPilotAssociationRequest>()
    /**
     * Only emits while observed; each new request replaces the previous use-case LiveData, so
     * results of an earlier call stop arriving.
     */
    val newAssociationReq: LiveData<Event<Resource<Void>>> = Transformations.switchMap(associationData) {
        pilAssociationUs.opPilAssociationHandler(it)
    }

    private val allPilotsListData = MutableLiveData<Any>()
    /**
     * The trigger value itself is ignored; mUINId is read only when the trigger fires, so setUINId
     * must come before getAllPilotsListData.
     */
    val allPilotsReq: LiveData<Event<Resource<List<OpGetAllPilots>>>> = Transformations.switchMap(allPilotsListData) {
        // An empty UIN means all pilots are requested
        pilAssociationUs.opGetAllPilotsHandler(if (mUINId.isEmpty()) null else mUINId)
    }

    private var mReferenceId = ""
    private var mOperatorId = ""
    private var mUINId = ""

    /**
     * Each call builds a request with a fresh random UUID, so two calls for the same pilotId are
     * still two distinct requests.
     */
    fun sendAssociationReq(pilotId: String) {
        val pilAssociationReq = OpPilotAssociationRequest(
            UUID.randomUUID().toString(),
            PilotApiStatus.APPROVAL_PENDING.status,
            pilotId
        )

        associationData.value = pilAssociationReq
    }

    fun getAllPilotsListData() {
        // The empty string is only a signal; setting a value dispatches again even if it equals
        // the last one, so each call triggers a new fetch.
        allPilotsListData.value = ""
    }

    fun setReferenceId(referenceId: String) {
        mReferenceId = referenceId
    }

    fun getReferenceId(): String {
        return mReferenceId
    }

    fun setOperatorId(referenceId: String) {
        mOperatorId = referenceId
    }

    fun getOperatorId(): String {
        return mOperatorId
    }

    fun setUINId(uinId: String) {
        mUINId = uinId
    }

    fun getUINId(): String {
        return mUINId
    }

    private val adhocData = MutableLiveData<AdhocPilotRequest>()
    /**
     * mReferenceId is read when the trigger fires, not when the request object is built.
     */
    val adhocReq: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(adhocData) {
        pilAssociationUs.sendAdhocRequest(mReferenceId, it)
    }

    fun sendAdhocRequest(pilotId: String) {
        // The request carries a list, but this path always sends exactly one pilot.
        val pilotIds = listOf(pilotId)
        val reason = "APPROVED"

        adhocData.value = AdhocPilotRequest(pilotIds, reason)
    }

    enum class PilotApiStatus(val status: String) {
        APPROVAL_PENDING("PILOT_APPROVAL_PENDING")
    }
}
