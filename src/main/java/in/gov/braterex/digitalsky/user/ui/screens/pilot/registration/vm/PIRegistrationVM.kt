/*
 * Holds the form state for registering a domestic pilot. Two trigger LiveData fields, PIN code and
 * the assembled NewPilot, each feed a switchMap that calls a use case once observed. Uploaded
 * identity proofs are kept in a map keyed by document type, and the date of birth is held in its
 * own LiveData for the screen to display.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.PostalData
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.NewPilot
import `in`.gov.braterex.digitalsky.user.constants.PI_REG_SELECT_AADHAAR
import `in`.gov.braterex.digitalsky.user.constants.PI_REG_SELECT_DL
import `in`.gov.braterex.digitalsky.user.constants.PI_REG_SELECT_ESAHAj
import `in`.gov.braterex.digitalsky.user.constants.PI_REG_SELECT_PASSPORT
import `in`.gov.braterex.digitalsky.user.constants.PI_REG_SELECT_XTH_MARKSHEET
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.PostalDataUseCase
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.ProfileCreationUC

class PIRegistrationVM(
    appContext: Application,
    val postalDataUseCase: PostalDataUseCase,
    val profileCreationUC: ProfileCreationUC
) :
    BaseViewModel(appContext) {

    /**
     * Each document type carries the request code the screen uses when picking that document,
     * taken from the shared PI_REG_SELECT_* constants.
     */
    enum class PIRegDocs(val REQ_CODE: Int) {
        AADHAAR(PI_REG_SELECT_AADHAAR),
        PASSPORT(PI_REG_SELECT_PASSPORT),
        DRIVING_LICENSE(PI_REG_SELECT_DL),
        ESAHAJ(PI_REG_SELECT_ESAHAj),
        XTH_MARKSHEET(PI_REG_SELECT_XTH_MARKSHEET),
    }

    var uploadedIDProofs = hashMapOf<PIRegDocs, Document>()
    /**
     * Starts as an empty string, so observers receive a value at once instead of waiting for the
     * first setDOB.
     */
    var mDateOfBirth: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }

    /* ---------------------------------------create pilot --------------------------------------*/
    private val newPilot = MutableLiveData<NewPilot>()
    val createNewPilot: LiveData<Event<Resource<String>>> = Transformations.switchMap(newPilot) {
        profileCreationUC.createPilot(it)
    }


    /* ---------------------------------------pin code data --------------------------------------*/
    private val _pinCode = MutableLiveData<String>()
    /**
     * An empty or null PIN returns AbsentLiveData and skips the postal lookup.
     */
    val postalResponse: LiveData<Event<Resource<PostalCodeResponse>>> = Transformations.switchMap(_pinCode) {
        if (it.isNullOrEmpty()) AbsentLiveData.create()
        else postalDataUseCase.invoke(it)
    }

    fun setPinCode(postalCode: String) {
        // Skips the update when the PIN is unchanged, so retyping or re-posting the same value
        // does not issue a second lookup.
        if (_pinCode.value != postalCode) {
            _pinCode.value = postalCode
        }
    }

    fun setDOB(dobEntered: String) {
        mDateOfBirth.value = dobEntered
    }

    fun removeDocument(docType: PIRegDocs?) {
        uploadedIDProofs.remove(docType)
    }

    /**
     * The date of birth is passed in explicitly rather than read from mDateOfBirth. Assigning
     * newPilot triggers createPilot through the switchMap above.
     */
    fun createNewPilot(
        dateOfBirth: String,
        address1: String,
        address2: String,
        pinCode: String,
        city: String,
        state: String,
        identityDocuments: Array<Document>?,
        supportDocument: Document?
    ) {
        val data = PostalData(pin = pinCode, city = city, state = state)
        val address = Address(address1 = address1, address2 = address2, data)
        newPilot.value = NewPilot(dateOfBirth, address, identityDocuments, supportDocument)
    }
}
