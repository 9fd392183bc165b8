/*
 * Holds the form state for registering a foreign pilot and turns user input into requests. Three
 * trigger LiveData fields (organisation name, PIN code and the assembled pilot) each feed a
 * switchMap that calls a use case. Setting a trigger therefore starts a fresh request, which runs
 * once the matching output is observed. Employer choice runs alongside: the Filterable
 * implementation narrows a built-in list of employers by name and pushes the matches to a
 * LiveData. The chosen employer must be stored in employerAndStatus before createForeignPilot is
 * called, and uploaded documents are kept in a map keyed by document type.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm

import android.app.Application
import android.widget.Filter
import android.widget.Filterable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.PostalData
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.Employer
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.NewForeignPilot
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.PIEmployer
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.Representative
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.EmployerAndStatus
import `in`.gov.braterex.digitalsky.user.usecases.pilot.employer_search.EmployerSearchUC
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.PostalDataUseCase
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.ProfileCreationUC
import java.util.Locale
import java.util.UUID

class ForeignPIRegistrationVM(
    appContext: Application,
    val postalDataUseCase: PostalDataUseCase,
    val profileCreationUC: ProfileCreationUC,
    val employerSearchUC: EmployerSearchUC
) : BaseViewModel(appContext), Filterable {

    /**
     * Keys for uploadedDocs; each constant identifies one document slot on the form, so the map
     * can hold at most five documents.
     */
    enum class ForeignPIRegDocs {
        FOREIGN_PASSPORT,
        VISA,
        EDUCATIONAL_QUALIFICATION,
        SECURITY_CLEARANCE,
        EMPLOYMENT_PROOF,
    }

    /**
     * Must be set by the caller before createForeignPilot runs, because that method dereferences
     * it with !! and would throw NullPointerException while it is still null.
     */
    var employerAndStatus: EmployerAndStatus? = null
    /**
     * Holds one Document per type; putting a second document under the same type replaces the
     * first rather than adding to it.
     */
    var uploadedDocs = hashMapOf<ForeignPIRegDocs, Document>()

    /* ---------------------------------------employer search --------------------------------------*/
    private val orgName = MutableLiveData<String>()
    /**
     * switchMap observes only the source for the latest name, so results of an earlier search stop
     * reaching observers once a new name is set.
     */
    val piEmployer: LiveData<Event<Resource<PIEmployer>>> = Transformations.switchMap(orgName) {
        employerSearchUC.searchEmployer(it)
    }


    /* ---------------------------------------get employer list ------------------------------------*/

    private var _employerListLiveData = MutableLiveData<List<Employer>>()
    /**
     * A fixed in-memory list of eight employers that getFilter searches by name. Each
     * Representative's last argument is a random UUID string generated when the view model is
     * constructed, so it differs between instances.
     */
    private var employerList = arrayListOf<Employer>(
        Employer(
            "AAI", Address(
                "address1",
                "address2",
                PostalData(
                    pin = "573201",
                    city = "Hassan",
                    state = "Karnataka"
                )
            ), "+910000000001", "employer1@mail.example",
            Representative(
                "Alex Morgan", Address(
                    "address1",
                    "address2",
                    PostalData(
                        pin = "573201",
                        city = "Hassan",
                        state = "Karnataka"
                    )
                ), "+910000000002", "rep1@mail.example", UUID.randomUUID().toString()
            )
        ),
        Employer(
            "Happy Minds", Address(
                "address1",
                "address2",
                PostalData(
                    pin = "110054",
                    city = "Delhi",
                    state = "Delhi"
                )
            ), "+910000000003", "employer2@mail.example",
            Representative(
                "Jamie Lee", Address(
                    "address1",
                    "address2",
                    PostalData(
                        pin = "560100",
                        city = "Bengaluru",
                        state = "Karnataka"
                    )
                ), "+910000000004", "rep2@mail.example", UUID.randomUUID().toString()
            )
        ),
        Employer(
            "Hindustan Aeronautics Ltd", Address(
                "address1",
                "address2",
                PostalData(
                    pin = "682030",
                    city = "Kochi",
                    state = "Kerala"
                )
            ), "+910000000005", "employer3@mail.example",
            Representative(
                "Sam Taylor", Address(
                    "address1",
                    "address2",
                    PostalData(
                        pin = "560068",
                        city = "Bengaluru",
                        state = "Karnataka"
                    )
                ), "+910000000006", "rep3@mail.example", UUID.randomUUID().toString()
            )
        ),
        Employer(
            "Bharat Heavy Electronics Ltd", Address(
                "address1",
                "address2",
                PostalData(
                    pin = "560100",
                    city = "Bengaluru",
                    state = "Karnataka"
                )
            ), "+910000000007", "employer4@mail.example",
            Representative(
                "Chris Park", Address(
                    "address1",
                    "address2",
                    PostalData(
                        pin = "110056",
                        city = "North Delhi",
                        state = "Delhi"
                    )
                ), "+910000000008", "rep4@mail.example", UUID.randomUUID().toString()
            )
        ),
        Employer(
            "BEML", Address(
                "address1",
                "address2",
                PostalData(
                    pin = "380002",
                    city = "Kolkata",
                    state = "West Bengal"
                )
            ), "+910000000008", "employer5@mail.example",
            Representative(
                "Robin Hale", Address(
                    "address1",
                    "address2",
                    PostalData(
                        pin = "380002",
                        city = "Kolkata",
                        state = "West Bengal"
                    )
                ), "+910000000009", "rep5@mail.example", UUID.randomUUID().toString()
            )
        ),
        Employer(
            "DRDO", Address(
                "address1",
                "address2",
                PostalData(
                    pin = "690513",
                    city = "Alleppy",
                    state = "Kerala"
                )
            ), "+910000000010", "employer6@mail.example",
            Representative(
                "Drew Quinn", Address(
                    "address1",
                    "address2",
                    PostalData(
                        pin = "690513",
                        city = "Alleppy",
                        state = "Kerala"
                    )
                ), "+910000000011", "rep6@mail.example", UUID.randomUUID().toString()
            )
        ),
        Employer(
            "ISRO", Address(
                "address1",
                "address2",
                PostalData(
                    pin = "628718",
                    city = "Chennai",
                    state = "Tamil Nadu"
                )
            ), "+910000000012", "employer7@mail.example",
            Representative(
                "Casey Ford", Address(
                    "address1",
                    "address2",
                    PostalData(
                        pin = "628718",
                        city = "Chennai",
                        state = "Tamil Nadu"
                    )
                ), "+910000000013", "rep7@mail.example", UUID.randomUUID().toString()
            )
        ),
        Employer(
            "FunTech Pvt Ltd", Address(
                "address1",
                "address2",
                PostalData(
                    pin = "370421",
                    city = "Ranchi",
                    state = "Jharkand"
                )
            ), "+910000000014", "employer8@mail.example",
            Representative(
                "Jordan Blake", Address(
                    "address1",
                    "address2",
                    PostalData(
                        pin = "370421",
                        city = "Ranchi",
                        state = "Jharkand"
                    )
                ), "+910000000015", "rep8@mail.example", UUID.randomUUID().toString()
            )
        ),
    )

    /**
     * Starts as the same list object as employerList and is reassigned by every filter pass to
     * that pass's result.
     */
    private var employerFilterList = employerList
    /**
     * Receives values only from publishResults, so it carries no value until the filter has run at
     * least once.
     */
    fun getEmployerFilteredListLiveData(): LiveData<List<Employer>> = _employerListLiveData


    /* ---------------------------------------create foreign pilot ---------------------------------*/
    private val newPilot = MutableLiveData<NewForeignPilot>()
    /**
     * Each new NewForeignPilot set on newPilot makes switchMap call createForeignPilot on the use
     * case again. Observers then follow only the newest request's result.
     */
    val createForeignPilot: LiveData<Event<Resource<String>>> = Transformations.switchMap(newPilot) {
        profileCreationUC.createForeignPilot(it)
    }


    /* ---------------------------------------pin code data ----------------------------------------*/
    private val _pinCode = MutableLiveData<String>()
    val postalResponse: LiveData<Event<Resource<PostalCodeResponse>>> = Transformations.switchMap(_pinCode) {
        // A null or empty PIN never reaches the postal lookup; AbsentLiveData is returned in its
        // place, so clearing the field does not issue a request.
        if (it.isNullOrEmpty()) AbsentLiveData.create()
        else postalDataUseCase.invoke(it)
    }


    /**
     * HashMap.remove leaves the map unchanged when docType is null or has no stored document.
     */
    fun removeDocument(docType: ForeignPIRegDocs?) {
        uploadedDocs.remove(docType)
    }

    /**
     * Unlike the pilot view model, this does not skip a PIN equal to the current one. Setting the
     * same value again re-runs the switchMap and issues a new lookup.
     */
    fun setPinCode(postalCode: String) {
        _pinCode.value = postalCode
    }

    /**
     * Builds the request from form fields plus the employer held in employerAndStatus. Assigning
     * the result to newPilot is what triggers the network call through createForeignPilot.
     */
    fun createForeignPilot(
        address1: String,
        address2: String,
        pinCode: String,
        city: String,
        state: String,
        identityDocuments: Array<Document>?,
        supportDocuments: Document?,
        representativeAuthorizedLetter: String

    ) {
        val data = PostalData(pin = pinCode, city = city, state = state)
        val address = Address(address1 = address1, address2 = address2, data)
        val employer = employerAndStatus!!.employer
        // Copies the selected employer's representative fields through safe calls, so they become
        // null when the employer has no representative. The representative object is still
        // created, with representativeAuthorizedLetter in its last field.
        val representative = Representative(
            employer.representative?.name,
            employer.representative?.address,
            employer.representative?.mobile,
            employer.representative?.email,
            representativeAuthorizedLetter

        )
        // Builds a new Employer around the rebuilt representative instead of mutating the selected
        // one, so employerAndStatus keeps its original data.
        val pilotEmployer = Employer(
            employer.name,
            employer.address,
            employer.phone,
            employer.email,
            representative
        )

        newPilot.value = NewForeignPilot(address, identityDocuments, supportDocuments, pilotEmployer)
    }

    /**
     * Feeds the piEmployer switchMap; every call starts a new employer search, even when the name
     * repeats.
     */
    fun searchForEmployer(companyName: String) {
        orgName.value = companyName
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread. That is why the LiveData is set through .value only in publishResults.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(searchText: CharSequence?): FilterResults {
                val searchString = searchText.toString()
                val results = FilterResults()
                val employerFilteredList = ArrayList<Employer>()

                // An empty query yields an empty list, not the full employer list, so clearing the
                // search empties the results.
                if (searchString.isEmpty()) {
                    employerFilterList = employerFilteredList
                } else {
                    // Matching is a case-insensitive substring test on the name. For example,
                    // "ltd" matches Hindustan Aeronautics Ltd, Bharat Heavy Electronics Ltd and
                    // FunTech Pvt Ltd, which gives three results. Employers with a null name are
                    // skipped.
                    for (employer in employerList) {
                        val text = searchText.toString().lowercase(Locale.ROOT)

                        employer.name?.let {
                            if (it.lowercase().contains(text))
                                employerFilteredList.add(employer)
                        }
                    }

                    employerFilterList = employerFilteredList
                }

                results.values = employerFilteredList
                return results
            }

            /**
             * Publishes the list built by performFiltering, carried in FilterResults.values, to
             * the screen through _employerListLiveData.
             */
            override fun publishResults(searchText: CharSequence?, filteredResults: FilterResults?) {
                val filtered = filteredResults?.values as ArrayList<Employer>
                employerFilterList = filtered
                // refresh the list with filtered data
                _employerListLiveData.value = filtered
            }
        }
    }

}
