/*
 * Holds the state behind the foreign manufacturer registration form: uploaded documents keyed by
 * kind, the creation request and a postal-code lookup. Each of the two network calls starts only
 * when a value is written to a private MutableLiveData, and a switchMap then runs the matching use
 * case. The UI must observe createNewForeignManufacturer or postalResponse before results flow. A
 * new value switches the observer to the new call and drops the previous call's result.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.PostalData
import `in`.gov.braterex.digitalsky.user.api.manufacturer.foreignmf.ForeignNewManufacturer
import `in`.gov.braterex.digitalsky.user.api.manufacturer.foreignmf.ForeignOrganization
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.PostalDataUseCase
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.ProfileCreationUC

class ForeignMFRegistrationVM(
    appContext: Application,
    val postalDataUseCase: PostalDataUseCase,
    val profileCreationUC: ProfileCreationUC
) :
    BaseViewModel(appContext) {
    /**
     * Keyed by document kind, so uploading a second document of the same kind replaces the first.
     * Removing a null or absent kind leaves the map unchanged.
     */
    var uploadedIDProofs: HashMap<ForeignMFRegDocs, Document> = hashMapOf()
    fun removeDocument(docType: ForeignMFRegDocs?) {
        uploadedIDProofs.remove(docType)
    }

    private val newForeignManufacturer = MutableLiveData<ForeignNewManufacturer>()
    val createNewForeignManufacturer: LiveData<Event<Resource<String>>> =
        Transformations.switchMap(newForeignManufacturer) {
            profileCreationUC.createForeignManufacturer(it)
        }

    enum class ForeignMFRegDocs {
        PUBLIC_KEY, SECURITY_CLEARANCE, CIN, PAN, GST
    }

    fun createNewForeignManufacturer(
        companyName: String, designation: String, address1: String, address2: String,
        pinCode: String, city: String, state: String, documents: Array<Document>,
        phone: String, email: String, website: String, companyForeignName: String, addressForeign1: String, addressForeign2: String, pinCodeForeign: String, cityForeign: String, stateForeign: String, countryForeign: String, phoneForeign: String, emailForeign: String, websiteForeign: String
    ) {
        // The Indian address uses the three-argument PostalData with no country. The foreign
        // address below adds the country.
        val pinData = PostalData(pinCode, city, state)
        val address = Address(address1, address2, pinData)
        val foreignPinData = PostalData(pinCodeForeign, cityForeign, stateForeign, countryForeign)
        val foreignAddress = Address(addressForeign1, addressForeign2, foreignPinData)
        val foreignOrganization =
            ForeignOrganization(companyForeignName, foreignAddress, phoneForeign, emailForeign, websiteForeign)
        // setValue has to run on the main thread. It feeds the switchMap above, which sends the
        // request.
        newForeignManufacturer.value = ForeignNewManufacturer(
            companyName, designation, address, documents, phone, email, website, foreignOrganization
        )
    }

    private val _pinCode = MutableLiveData<String>()
    val postalResponse: LiveData<Event<Resource<PostalCodeResponse>>> = Transformations.switchMap(_pinCode) {
        // A null or empty pin code yields AbsentLiveData, so clearing the field sends no request.
        // Any other text goes to the use case unchanged.
        if (it.isNullOrEmpty()) AbsentLiveData.create() else postalDataUseCase.invoke(
            it
        )
    }

    fun setPinCode(postalCode: String) {
        _pinCode.value = postalCode
    }
}
