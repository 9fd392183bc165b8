package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.CreateFlightPlanRequest
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RPASData
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure.helper.LatLongItem
import `in`.gov.braterex.digitalsky.user.usecases.createflightplan.FlightPlanUseCase
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.PostalDataUseCase
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

/**
 * Shared by every screen of create_flight_plan_graph (and the pilot search opened from it): the
 * draft and submit requests, the annexure's documents and PIN look-ups, the payment receipt, the
 * ad hoc pilots and the countdown to the 24-hour limit before the flight starts.
 */
class CreateFlightPlanVM(
    appContext: Application,
    private val flightPlanUseCase: FlightPlanUseCase,
    private val postalDataUseCase: PostalDataUseCase
) : BaseViewModel(appContext) {

    /** Set once the countdown reached zero, so the expiry message is shown only once per flow. */
    var IS_TIME_DIALOG_SHOWN = false
    /** Frequency and payload weight typed on the form, kept while its child screens are on top. */
    var flightNo = ""
    var weight = ""
    var mRPAName: String? = null
    /** Drone categories ticked in the choose-drone filter. */
    val mCategoryFilterList = ArrayList<String>()
    /** Pilots added ad hoc through the pilot search. */
    val adhocPilot = mutableListOf<OpGetAllPilots>()
    val latLongData = mutableListOf<LatLongItem>()
    val uploadedIDProofs = HashMap<AnnexureXIRegDocs, Document>()
    val flightPlanDocs = HashMap<PaymentType, Document>()
    var pinCodeType: PinCodeType? = null

    private val draftRequest = MutableLiveData<Pair<String, CreateFlightPlanRequest>>()
    val createFlightPlanDraftReq: LiveData<Event<Resource<String>>> = Transformations.switchMap(draftRequest) {
        flightPlanUseCase.sendCreateFlightPlanDraftRequest(it.first, it.second, true)
    }

    private val submitRequest = MutableLiveData<Pair<String, CreateFlightPlanRequest>>()
    val createFlightPlanSubmitReq: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(submitRequest) {
        flightPlanUseCase.sendCreateFlightPlanSubmitRequest(it.first, it.second)
    }

    private val _pinCode = MutableLiveData<String>()
    val postalResponse: LiveData<Event<Resource<PostalCodeResponse>>> = Transformations.switchMap(_pinCode) {
        if (it.isNullOrEmpty()) AbsentLiveData.create() else postalDataUseCase.invoke(it)
    }

    /** Seconds left before the flight is less than 24 hours away. */
    private val _currentTime = MutableLiveData<Long>()
    val currentTime: LiveData<Long> = _currentTime
    private var mTimer: CountDownTimer? = null

    fun sendFlightPlanDraftOrSubmitRequest(isDraft: Boolean, request: CreateFlightPlanRequest, uin: String) {
        if (isDraft) draftRequest.value = uin to request else submitRequest.value = uin to request
    }

    fun getImageUrl(rpasData: RPASData): Any? =
        rpasData.images?.firstOrNull()?.imageUrl?.let { ApiUtils.getUrlWithHeaders(it) }

    fun setPinCode(postalCode: String, type: PinCodeType) {
        pinCodeType = type
        _pinCode.value = postalCode
    }

    fun removeDocument(docType: AnnexureXIRegDocs?) {
        uploadedIDProofs.remove(docType ?: return)
    }

    fun removeDocument(docType: PaymentType?) {
        flightPlanDocs.remove(docType ?: return)
    }

    fun clearLatLong() {
        latLongData.clear()
    }

    fun addAdhocPilot(pilot: OpGetAllPilots) {
        if (adhocPilot.none { it.id == pilot.id }) adhocPilot.add(pilot)
    }

    /** Counts down the given minutes, publishing the seconds left every second and 0 at the end. */
    fun startTimer(totalMinutes: Long) {
        cancelTimer()
        mTimer = object : CountDownTimer(totalMinutes * 60_000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                _currentTime.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                _currentTime.value = 0L
            }
        }.start()
    }

    fun cancelTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    override fun onCleared() {
        cancelTimer()
        super.onCleared()
    }

    enum class AnnexureXIRegDocs { LETTER_OF_AUTHORITY }

    enum class PaymentType { FLIGHT_PLAN_PAYMENT_RECEIPT }

    enum class PinCodeType { PINCODE, PRESENT_PINCODE, PERMANENT_PINCODE }
}
