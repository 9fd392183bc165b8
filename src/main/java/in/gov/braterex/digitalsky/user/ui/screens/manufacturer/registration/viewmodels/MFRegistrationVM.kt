/*
 * Keeps the state of the manufacturer registration form and starts its two server-side steps
 * through LiveData inputs. Setting a pin code triggers a postal lookup through switchMap. Calling
 * createNewManufacturer assembles a NewManufacturer and posts it, which triggers
 * profileCreationUC.createManufacturer. Uploaded documents are tracked separately in a map keyed
 * by document type.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.registration.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.PostalData
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.NewManufacturer
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.PostalDataUseCase
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.ProfileCreationUC

class MFRegistrationVM(
    appContext: Application,
    val postalDataUseCase: PostalDataUseCase,
    val profileCreationUC: ProfileCreationUC
) : BaseViewModel(appContext) {

    /**
     * Holds at most one document per MFRRegDocs key; storing a second document under the same key
     * replaces the first.
     */
    var uploadedIDProofs: HashMap<MFRRegDocs, Document> = HashMap()

    private val newManufacturer = MutableLiveData<NewManufacturer>()

    /**
     * Nothing is requested until createNewManufacturer sets a value. Each new value swaps in a
     * fresh source, so only the latest request's result is delivered.
     */
    val createNewManufacturer: LiveData<Event<Resource<String>>> =
        Transformations.switchMap(newManufacturer) { input -> profileCreationUC.createManufacturer(input) }

    private val _pinCode = MutableLiveData<String>()

    // An empty pin code yields an absent result instead of a lookup
    val postalResponse: LiveData<Event<Resource<PostalCodeResponse>>> =
        Transformations.switchMap(_pinCode) { input ->
            if (input.isNullOrEmpty()) {
                AbsentLiveData.create()
            } else {
                postalDataUseCase(input)
            }
        }

    fun removeDocument(docType: MFRRegDocs?) {
        // Removing a key that is absent, or null, leaves the map unchanged.
        uploadedIDProofs.remove(docType)
    }

    fun createNewManufacturer(
        companyName: String,
        designation: String,
        address1: String,
        address2: String,
        pinCode: String,
        city: String,
        state: String,
        documents: Array<Document>?
    ) {
        val postalData = PostalData(pinCode, city, state)
        val address = Address(address1, address2, postalData)
        // The form fields are nested as pin code, city and state into PostalData, then into
        // Address, then into NewManufacturer. documents may be null and is passed through as is.
        // Setting value is what starts createManufacturer.
        newManufacturer.value = NewManufacturer(companyName, designation, address, documents)
    }

    fun setPinCode(postalCode: String) {
        // An empty string gives an absent result through postalResponse, so no lookup is made.
        _pinCode.value = postalCode
    }

    enum class MFRRegDocs {
        CIN, PAN, GST, PUBLIC_KEY
    }
}
