/*
 * Gathers an individual operator's address and documents and sends them for creation through a
 * LiveData switchMap. setPinCode feeds postalResponse, which looks up postal data through
 * PostalDataUseCase. createNewOperator builds a NewOperator, and assigning it drives the
 * createNewOperator LiveData to call ProfileCreationUC.createOperator while observed.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.PostalData
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.api.operator.registration.NewOperator
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.PostalDataUseCase
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.ProfileCreationUC

class OPRegistrationVM(appContext: Application,
                       val postalDataUseCase: PostalDataUseCase,
                       val profileCreationUC: ProfileCreationUC) : BaseViewModel(appContext) {

    /**
     * Holds one Document per OPRegDocs type; putting a type again replaces its document.
     */
    var uploadedIDProofs = HashMap<OPRegDocs,Document>()

    private val newOperator = MutableLiveData<NewOperator>()
    val createNewOperator: LiveData<Event<Resource<String>>> = Transformations.switchMap(newOperator) {
        profileCreationUC.createOperator(accountDetails = it)
    }

    private val _pinCode = MutableLiveData<String>()
    val postalResponse: LiveData<Event<Resource<PostalCodeResponse>>> = Transformations.switchMap(_pinCode) {
        // Null or empty pin codes yield AbsentLiveData rather than a postal lookup.
        when (it.isNullOrEmpty()) {
            true -> AbsentLiveData.create()
            else -> postalDataUseCase.invoke(it)
        }
    }

    /**
     * Remove all the saved documents from the instance of the class
     */
    fun clearSavedIds(){
      uploadedIDProofs.clear()
    }

    fun removeDocument(docType: OPRegDocs){
        uploadedIDProofs.remove(docType)
    }
    /**
     * Build the new operator and trigger its creation
     */
    fun createNewOperator(address1: String, address2: String, pinCode: String, city: String, state: String, documents: Array<Document>?){
        // Documents come from the parameter rather than uploadedIDProofs, and a null array is
        // passed through to NewOperator as is.
        val postalData = PostalData(pin = pinCode, city = city, state = state)
        val accountAddress = Address(address1 = address1, address2 = address2, postalData = postalData)

        // Each assignment starts a new createOperator call while createNewOperator is observed,
        // and it must run on the main thread.
        newOperator.value = NewOperator(address = accountAddress, documents = documents)
    }

    /**
     * Set the pin code to call the PIN CODE API
     */
    fun setPinCode(postalCode: String) {
        _pinCode.value = postalCode
    }

    enum class OPRegDocs{
        AADHAAR,
        PASSPORT,
        DRIVING_LICENSE,
        ESAHAJ
    }
}
