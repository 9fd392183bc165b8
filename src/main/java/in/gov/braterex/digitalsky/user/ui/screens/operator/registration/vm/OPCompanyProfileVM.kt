/*
 * Collects a company operator's registration data and turns it into server calls through two
 * switchMap pipelines. setPinCode feeds postalResponse, which looks up postal data through
 * PostalDataUseCase. createNewCompanyOperator builds a CompanyOperator from its arguments, the
 * documents in uploadedIDProofs and the official entries in companyOfficialDetailsMap. Assigning
 * that object drives the createNewCompanyOperator LiveData. Results appear only while the LiveData
 * is observed, and both inputs are set through LiveData.value, so callers must be on the main
 * thread.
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
import `in`.gov.braterex.digitalsky.user.api.operator.registration.CompanyOfficials
import `in`.gov.braterex.digitalsky.user.api.operator.registration.CompanyOperator
import `in`.gov.braterex.digitalsky.user.constants.OP_COM_REG_COMPANY_OFFICIAL
import `in`.gov.braterex.digitalsky.user.constants.OP_COM_REG_SELECT_CIN
import `in`.gov.braterex.digitalsky.user.constants.OP_COM_REG_SELECT_GST
import `in`.gov.braterex.digitalsky.user.constants.OP_COM_REG_SELECT_PAN
import `in`.gov.braterex.digitalsky.user.constants.OP_COM_REG_SELECT_SECURITY_CLEARANCE
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.helpers.CompanyOfficialDetailKeys
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.PostalDataUseCase
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.ProfileCreationUC

class OPCompanyProfileVM(appContext: Application,
                         val postalDataUseCase: PostalDataUseCase,
                         val profileCreationUC: ProfileCreationUC): BaseViewModel(appContext) {

    /**
     * Each list entry is one company official, keyed by field; createNewCompanyOperator requires
     * all eleven keys it reads to be present in every entry.
     */
    var companyOfficialDetailsMap = MutableLiveData<ArrayList<Map<CompanyOfficialDetailKeys,String>>>()
    /**
     * Holds at most one Document per type, since a second put for the same key replaces the first;
     * its values become companyDocs.
     */
    var uploadedIDProofs = HashMap<OPCompanyProfileDocs,Document>()

    /**
     * Runs after companyOfficialDetailsMap is initialised, because initialisers run in declaration
     * order. It gives the list an empty value so the !! in createNewCompanyOperator holds unless
     * the value is later set to null.
     */
    init{
        resetAllValues()
    }

    private val _pinCode = MutableLiveData<String>()
    val postalResponse: LiveData<Event<Resource<PostalCodeResponse>>> = Transformations.switchMap(
            _pinCode) {
        // A null or empty pin skips the postal lookup and yields AbsentLiveData instead; each new
        // pin replaces the previous lookup source.
        when (it.isNullOrEmpty()) {
            true -> AbsentLiveData.create()
            else -> postalDataUseCase.invoke(it)
        }
    }

    private val newCompanyOperator = MutableLiveData<CompanyOperator>()
    val createNewCompanyOperator: LiveData<Event<Resource<String>>> = Transformations.switchMap(newCompanyOperator) {
        profileCreationUC.createCompanyOperator(accountDetails = it)
    }

    /**
     * Reset all the values of the pull data
     */
    private fun resetAllValues() {
        companyOfficialDetailsMap.value = ArrayList()
    }


    /**
     * Remove the uploaded document of the given type from the memory
     */

    fun removeDocument(docType: OPCompanyProfileDocs?){
        // Removing a type that was never uploaded, or none, leaves the map unchanged.
        uploadedIDProofs.remove(docType ?: return)
    }

    /**
     * Set the pin code to load the PIN DATA
     */
    fun setPinCode(postalCode: String) {
        _pinCode.value = postalCode
    }

    /**
     * Function to store the basic detail of the OPCOMPANYPROFILE
     */
    fun createNewCompanyOperator(name: String,
                                 applicantDesignation: String,
                                 address1: String,
                                 address2: String,
                                 pinCode: String,
                                 city: String,
                                 state: String,
                                 phone: String,
                                 email: String,
                                 website: String){

        // The operator's own address comes from the arguments, while each official's address comes
        // from that official's map entry below.
        val postalData = PostalData(pin = pinCode, city = city, state = state)
        val accountAddress = Address(address1 = address1, address2 = address2, postalData = postalData)

        val listOfOfficials = mutableListOf<CompanyOfficials>()
        // Example: two official entries give two CompanyOfficials. If either entry lacks a key,
        // error() throws IllegalStateException before newCompanyOperator is set, so no creation
        // request starts.
        companyOfficialDetailsMap.value!!.forEach {

            val officialPostalData = PostalData(pin = it[CompanyOfficialDetailKeys.COMPANY_PINCODE] ?: error(""),
                    city = it[CompanyOfficialDetailKeys.COMPANY_CITY] ?: error(""),
                    state = it[CompanyOfficialDetailKeys.COMPANY_STATE] ?: error(""))

            val officialAddress = Address(address1 = it[CompanyOfficialDetailKeys.COMPANY_ADDRESS1] ?: error(""),
                    address2 = it[CompanyOfficialDetailKeys.COMPANY_ADDRESS2] ?: error(""),
                    postalData = officialPostalData)

            listOfOfficials.add(CompanyOfficials(firstName = it[CompanyOfficialDetailKeys.COMPANY_FNAME] ?: error(""),
                    lastName = it[CompanyOfficialDetailKeys.COMPANY_LNAME] ?: error(""),
                    mobile = it[CompanyOfficialDetailKeys.COMPANY_PHONE] ?: error(""),
                    designation = it[CompanyOfficialDetailKeys.COMPANY_DESIGNATION] ?: error(""),
                    nationality = it[CompanyOfficialDetailKeys.COMPANY_NATIONALITY] ?: error(""),
                    email = it[CompanyOfficialDetailKeys.COMPANY_EMAIL] ?: error(""),
                    address = officialAddress))
        }

        // Setting this value is what starts creation: while createNewCompanyOperator is observed,
        // switchMap passes this object to profileCreationUC.createCompanyOperator. The order of
        // companyDocs follows HashMap iteration order, not enum declaration order.
        newCompanyOperator.value = CompanyOperator(name = name,
                companyDesignation = applicantDesignation,
                companyMobile = phone,
                companyEmail = email,
                companyWebsite = website ,
                companyAddress = accountAddress ,
                companyDocs = uploadedIDProofs.values.toTypedArray(),
                companyOfficials = listOfOfficials.toTypedArray())
    }

    enum class OPCompanyProfileDocs(val REQ_CODE: Int){
        CIN(OP_COM_REG_SELECT_CIN),
        GST(OP_COM_REG_SELECT_GST),
        PAN(OP_COM_REG_SELECT_PAN),
        SECURITY_CLEARANCE(OP_COM_REG_SELECT_SECURITY_CLEARANCE),
        COMPANY_OFFICIAL(OP_COM_REG_COMPANY_OFFICIAL)
    }
}
