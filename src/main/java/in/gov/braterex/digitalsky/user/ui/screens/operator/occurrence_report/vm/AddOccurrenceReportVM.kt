/*
 * Turns user inputs on the occurrence report screen into LiveData streams backed by network calls.
 * Each setter writes a private MutableLiveData trigger, and switchMap swaps in the LiveData that
 * PostalDataUseCase or OccurrenceReportUseCase returns for the new value. Calls run only while the
 * exposed result has an active observer.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.FileOccurrenceReportRequest
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.FlightPlanDetailsResponse
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.UINDetailsResponse
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.operator.occurrence_report.OccurrenceReportUseCase
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.PostalDataUseCase

class AddOccurrenceReportVM(
    appContext: Application,
    val postalDataUseCase: PostalDataUseCase,
    val occurrenceReportUseCase: OccurrenceReportUseCase
) : BaseViewModel(appContext) {

    private val _pinCode = MutableLiveData<String>()
    /**
     * Looks up postal data again each time the pin code changes. A null or empty code gets
     * AbsentLiveData.create() and the use case is not called.
     */
    val postalResponse: LiveData<Event<Resource<PostalCodeResponse>>> = Transformations.switchMap(_pinCode) { postalCode ->
        if (postalCode.isNullOrEmpty()) AbsentLiveData.create() else postalDataUseCase.invoke(
            postalCode
        )
    }

    private val _uin = MutableLiveData<String>()
    /**
     * This uses the same empty guard. switchMap drops the previous source, so only the latest
     * UIN's result reaches observers.
     */
    val uinDetailsResponse: LiveData<Event<Resource<ArrayList<UINDetailsResponse>>>> = Transformations.switchMap(_uin) { uin ->
        if (uin.isNullOrEmpty()) AbsentLiveData.create() else occurrenceReportUseCase.getUINDetails(
            uin
        )
    }

    private val _flightPlanID = MutableLiveData<String>()
    /**
     * Flight plan lookup follows the same guard and the latest value wins.
     */
    val flightPlanDetailsResponse: LiveData<Event<Resource<ArrayList<FlightPlanDetailsResponse>>>> = Transformations.switchMap(_flightPlanID) { flightPlanID ->
        if (flightPlanID.isNullOrEmpty()) AbsentLiveData.create() else occurrenceReportUseCase.getFlightPlanDetails(
            flightPlanID
        )
    }

    private val _fileOccurrenceReportDraftId = MutableLiveData<FileOccurrenceReportRequest>()
    /**
     * Unlike the lookups, this has no empty check, so every request set here goes to the draft use
     * case.
     */
    private val fileOccurrenceReportDraftID: LiveData<Event<Resource<String>>> = Transformations.switchMap(_fileOccurrenceReportDraftId) {
        occurrenceReportUseCase.fileOccurrenceReportDraft(it)
    }

    private val _fileOccurrenceReportSubmitId = MutableLiveData<FileOccurrenceReportRequest>()
    /**
     * The submission result's payload is only Unit.
     */
    private val fileOccurrenceReportSubmitID: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(_fileOccurrenceReportSubmitId) {
        occurrenceReportUseCase.fileOccurrenceReportSubmit(it)
    }

    fun setPinCode(postalCode: String) {
        // Skipping an equal value stops a repeat of the same pin code from starting another postal
        // lookup.
        if (_pinCode.value != postalCode)
            _pinCode.value = postalCode
    }

    fun setUIN(uin: String) {
        // Without an equality check, the same UIN is still sent on to switchMap.
        _uin.value = uin
    }

    fun setFlightPlanID(flightPlanId: String) {
        _flightPlanID.value = flightPlanId
    }

    /**
     * Callers must observe these for the draft and submit calls to run.
     */
    fun getFileOccurrenceReportDraftID() = fileOccurrenceReportDraftID
    fun getFileOccurrenceReportSubmitID() = fileOccurrenceReportSubmitID

    fun fileOccurrenceReport(fileOccurrenceReportRequest: FileOccurrenceReportRequest) {
        // The request's equals decides this, so an equal request is ignored.
        if (_fileOccurrenceReportDraftId.value != fileOccurrenceReportRequest)
            _fileOccurrenceReportDraftId.value = fileOccurrenceReportRequest
    }

    fun fileOccurrenceReportSubmit(fileOccurrenceReportRequest: FileOccurrenceReportRequest) {
        // Final submission has the same guard against an equal request.
        if (_fileOccurrenceReportSubmitId.value != fileOccurrenceReportRequest)
            _fileOccurrenceReportSubmitId.value = fileOccurrenceReportRequest
    }
}
