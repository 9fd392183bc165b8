/*
 * Turns setter calls into flight plan use-case requests. Each private MutableLiveData holds one
 * input, and a switchMap-derived LiveData exposes that request's result wrapped in Event and
 * Resource. Setting a new input swaps the observed source, so observers see only the latest
 * request's result. The switchMap lambdas run only while the exposed LiveData has an active
 * observer. isPilot is fixed once, when the view model is created.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.createflightplan.CancelFlightPlanRequest
import `in`.gov.braterex.digitalsky.user.api.createflightplan.FlightPlanResponse
import `in`.gov.braterex.digitalsky.user.api.createflightplan.GeneratePermissionArtifact
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.UINDetailsResponse
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.usecases.createflightplan.FlightPlanUseCase
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import java.util.ArrayList

class FlightPlanDetailVM(
    appContext: Application,
    flightPlanUseCase: FlightPlanUseCase
) : AndroidViewModel(appContext) {

    private val _flightPlanID = MutableLiveData<String>()
    val flightPlanDetailResponse: LiveData<Event<Resource<FlightPlanResponse>>> =
        Transformations.switchMap(_flightPlanID) {
            // Each new flight plan ID replaces the previous source, so a slower earlier detail
            // response no longer reaches observers.
            flightPlanUseCase.getFlightPlanDetails(it)
        }

    private val _uin = MutableLiveData<String>()
    val uinDetailsResponse: LiveData<Event<Resource<ArrayList<UINDetailsResponse>>>> =
        Transformations.switchMap(_uin) {
            // A null or empty UIN skips the use-case call and switches to AbsentLiveData.create()
            // instead.
            if (it.isNullOrEmpty()) AbsentLiveData.create() else flightPlanUseCase.getUINDetails(
                it
            )
        }

    private val _flightPlanAndPilotID = MutableLiveData<Pair<String, String>>()
    val permissionArtifactResponse: LiveData<Event<Resource<String>>> =
        Transformations.switchMap(_flightPlanAndPilotID) {
            // For example, setFlightPlanIDAndPilotID("F1", "P9") calls getPermissionArtifact("F1",
            // GeneratePermissionArtifact("P9")), so only the pilot ID goes into the request
            // object.
            val generatePermissionArtifact = GeneratePermissionArtifact(it.second)
            flightPlanUseCase.getPermissionArtifact(it.first, generatePermissionArtifact)
        }


    private val _cancelFlightPlanRequest = MutableLiveData<Pair<String, CancelFlightPlanRequest>>()
    val cancelFlightPlanResponse: LiveData<Event<Resource<Void>>> =
        Transformations.switchMap(_cancelFlightPlanRequest) {
            flightPlanUseCase.cancelFlightPlan(it.first, it.second)
        }

    /**
     * Read once at construction, so a later change to AppUtils.userType does not update it. Only
     * the two pilot account types yield true.
     */
    val isPilot: Boolean = when (AppUtils.userType) {
        UserAccountType.INDIAN_PILOT,
        UserAccountType.FOREIGN_PILOT -> true
        else -> false
    }

    /**
     * setValue must run on the main thread. It dispatches even when the value is equal, so
     * repeating the same ID issues the request again.
     */
    fun setFlightPlanId(flightPlanID: String) = _flightPlanID.setValue(flightPlanID)
    fun setUIN(uin: String) = _uin.setValue(uin)

    fun setFlightPlanIDAndPilotID(flightPlanID: String, pilotID: String) =
        _flightPlanAndPilotID.setValue(Pair(flightPlanID, pilotID))

    /**
     * Only the remark goes into the request body. The flight plan ID travels alongside it in the
     * Pair.
     */
    fun cancelFlightPlan(flightPlanID: String, remark: String) {
        val cancelFlightPlanRequest = CancelFlightPlanRequest(remark)
        _cancelFlightPlanRequest.setValue(Pair(flightPlanID, cancelFlightPlanRequest))
    }
}
