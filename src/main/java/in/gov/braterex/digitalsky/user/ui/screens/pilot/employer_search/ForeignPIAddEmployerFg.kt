/*
 * Shows the form for adding a foreign pilot's employer and that employer's representative, and
 * hands the result back through a ViewModel shared across the registration navigation graph.
 * initialize wires up the ten input widgets, and onViewCreated fills them from
 * registrationVM.employerAndStatus when one is already set. On submit the text is packed into an
 * Employer, which holds a Representative, and is stored with newlyAdded set to true before
 * navigating up. An employer that was not newly added is shown read-only, and submit only goes
 * back. The two pin code widgets look up city and state through the shared postalResponse
 * LiveData, and the submit area is shown only once progress reaches 1.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.employer_search

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.PostalData
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.Employer
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.Representative
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.PINCODE_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.EmployerAndStatus
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.ForeignPIRegistrationVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.setDisabled
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import java.util.UUID

/**
 * Also acts as the editor action listener for every form widget, registered through
 * handleEditorAction in setUpFormFields.
 */
class ForeignPIAddEmployerFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener {

    /**
     * Scoped to foreign_pi_registration_graph, so the employer stored here outlives this fragment
     * after navigateUp and can be read by other destinations in that graph; it is built through
     * baseViewModelFactory.
     */
    private val registrationVM: ForeignPIRegistrationVM by navGraphViewModels(R.id.foreign_pi_registration_graph){
        baseViewModelFactory
    }

    /**
     * All the lateinit widget fields are assigned in setUpFormFields; reading one before
     * initialize has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mEmployerName:SingleEditTextWithProgress
    private lateinit var mEmployerAddress:TwoEditTextsWithProgress
    private lateinit var mEmployerEmail:SingleEditTextWithProgress
    private lateinit var mEmployerContactNumber:SingleEditTextWithProgress
    private lateinit var mEmployerRepresentative: SingleEditTextWithProgress
    private lateinit var mEmployerRepresentativeAddress: TwoEditTextsWithProgress
    private lateinit var mEmployerRepresentativeEmail:SingleEditTextWithProgress
    private lateinit var mEmployerRepresentativeMobile:SingleEditTextWithProgress
    private lateinit var mEmployerPinCode:PincodeWithCityAndState
    private lateinit var mEmployerRepresentativePinCode:PincodeWithCityAndState


    /**
     * Handed to the base class through getIDsList; the ten ids match the ten widgets bound in
     * setUpFormFields.
     */
    private var mIdsArrayList:ArrayList<Int> = arrayListOf(
        R.id.employer_name,
        R.id.employer_address,
        R.id.employer_contact_number,
        R.id.employer_email_address,
        R.id.employer_representative,
        R.id.employer_representative_address,
        R.id.employer_representative_mobile_number,
        R.id.employer_pincode,
        R.id.employer_representative_pincode,
        R.id.employer_representative_email
    )

    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    override fun initialize(baseView: View) {
        // Runs first so the lateinit widgets exist before the submit listener or any pin code
        // callback reads them.
        setUpFormFields(baseView)
        initializeProgressList(baseView, null,
            getString(R.string.pilot_details)
        )
        mScrollView = baseView.findViewById(R.id.sv_foreign_pi_add_employer)
        baseView.findViewById<Button>(R.id.submit).setOnClickListener {
            val employerAndStatus = registrationVM.employerAndStatus
            // When an existing employer was picked (newlyAdded false), the form is read-only, so
            // nothing is read and the stored value is left as it is.
            if(employerAndStatus!=null && !employerAndStatus.newlyAdded){
                goBackToRegistrationForm()
                return@setOnClickListener
            }
            val name = textAsString(mEmployerName)
            val addressLine1 = textAsString(mEmployerAddress.firstEditText())
            val addressLine2 = textAsString(mEmployerAddress.secondEditText())
            val pinCode = textAsString(mEmployerPinCode.pincode())
            val city = textAsString(mEmployerPinCode.city())
            val state = textAsString(mEmployerPinCode.state())
            // The prefix is added here and stripped again by getPhoneWithOutIndianPrefix in
            // checkAndPopulateFields, so a stored number round-trips into the field without the
            // prefix.
            val contact= AppUtils.getPhoneWithIndianPrefix(textAsString(mEmployerContactNumber))
            val email = textAsString(mEmployerEmail)

            val representativeName = textAsString(mEmployerRepresentative)
            val representativeAddressLine1 = textAsString(mEmployerRepresentativeAddress.firstEditText())
            val representativeAddressLine2 = textAsString(mEmployerRepresentativeAddress.secondEditText())
            val representativePinCode = textAsString(mEmployerRepresentativePinCode.pincode())
            val representativeCity = textAsString(mEmployerRepresentativePinCode.city())
            val representativeState = textAsString(mEmployerRepresentativePinCode.state())

            val representativeMobile = AppUtils.getPhoneWithIndianPrefix(textAsString(mEmployerRepresentativeMobile))
            val representativeEmail = textAsString(mEmployerRepresentativeEmail)



            // A fresh random UUID string is made on every submit, so pressing Update on a newly
            // added employer gives its representative a new id each time.
            val representative = Representative(representativeName,
                Address(representativeAddressLine1,representativeAddressLine2, PostalData(representativePinCode,representativeCity,representativeState)),
                representativeMobile,representativeEmail,UUID.randomUUID().toString())
            val employer = Employer(name, Address(addressLine1,addressLine2, PostalData(pinCode,city,state)),
                contact,email,
                representative)

            // The true flag marks the entry as user-entered; when this screen is reopened,
            // checkAndPopulateFields reads it to keep the fields editable and show Update.
            registrationVM.employerAndStatus = EmployerAndStatus(employer, true)
            goBackToRegistrationForm()


        }
    }

    private fun goBackToRegistrationForm(){
        // Pops back to the previous destination; that screen reads the result from registrationVM
        // rather than from navigation arguments.
        findNavController().navigateUp();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title and subtitle are set on every view creation, including when the fragment comes
        // back from the back stack.
        setScreenTitleAndSubTitle(
            getString(R.string.add_employer),
             getString(R.string.foreign_pilot))
        // Sets the default label; checkAndPopulateFields runs next and may replace it with Update
        // or Go back, so this order must stay.
        setBtnText(R.string.add_employer)
        // Reads the lateinit widgets, so initialize must already have run by the time
        // onViewCreated is reached.
        checkAndPopulateFields()
    }


    private fun setBtnText(@StringRes btnText: Int){
        // Does nothing while the fragment has no view.
        view?.let {
            it.findViewById<Button>(R.id.submit).text = getString(btnText)
        }
    }

    // Fills the form from a previously selected employer; existing employers are shown read-only
    private fun checkAndPopulateFields(){
        val employerAndStatus = registrationVM.employerAndStatus
        if(employerAndStatus!=null && employerAndStatus.employer!=null) {
            // Example: newlyAdded true gives an Update button with every field enabled; false
            // gives a Go back button and each populated field disabled.
            val editable = registrationVM.employerAndStatus!!.newlyAdded
            if (editable) setBtnText(R.string.update)
            else setBtnText(R.string.go_back)
            val employer = employerAndStatus.employer!!

            mEmployerName.editText().apply {
                setText(employer.name)
                if(!editable) this.setDisabled()
            }
            // With a null address the address and pin fields are left as they are.
            employer.address?.let { address ->
                mEmployerAddress.firstEditText().apply {
                    setText(address.address1)
                    if(!editable) this.setDisabled()
                }
                mEmployerAddress.secondEditText().apply {
                    setText(address.address2)
                    if(!editable) this.setDisabled()
                }
                mEmployerPinCode.pincode().setText(address.postalData.pin)
                // City and state come straight from the stored postal data, so no postal lookup is
                // made while filling the form.
                mEmployerPinCode.setCityAndState(address.postalData.city,address.postalData.state, updateProgressStatus)
                if(!editable) {
                    mEmployerPinCode.pincode().setDisabled()
                    mEmployerPinCode.city().setDisabled()
                    mEmployerPinCode.state().setDisabled()
                }

            }

            mEmployerEmail.editText().apply {
                setText(employer.email)
                if(!editable) this.setDisabled()
            }
            mEmployerContactNumber.editText().apply {
                // A null phone leaves the field empty; otherwise the Indian prefix added on submit
                // is removed before display.
                employer.phone?.let { setText(AppUtils.getPhoneWithOutIndianPrefix(it)) }
                if(!editable) this.setDisabled()
            }
            // With a null representative, all five representative widgets are left untouched.
            employer.representative?.let { representative ->
                mEmployerRepresentative.editText().apply {
                    setText(representative.name)
                    if(!editable) this.setDisabled()
                }
                mEmployerRepresentativeEmail.editText().apply {
                    setText(representative.email)
                    if(!editable) this.setDisabled()
                }
                mEmployerRepresentativeMobile.editText().apply {
                    // Same prefix stripping as the employer phone, so the mobile shows as the user
                    // first typed it.
                    representative.mobile?.let { setText(AppUtils.getPhoneWithOutIndianPrefix(it)) }
                    if(!editable) this.setDisabled()
                }

                representative.address?.let { address ->
                    mEmployerRepresentativeAddress.firstEditText().apply {
                        setText(address.address1)
                        if(!editable) this.setDisabled()
                    }
                    mEmployerRepresentativeAddress.secondEditText().apply {
                        setText(address.address2)
                        if(!editable) this.setDisabled()
                    }
                    mEmployerRepresentativePinCode.pincode().setText(address.postalData.pin)
                    mEmployerRepresentativePinCode.setCityAndState(address.postalData.city,address.postalData.state, updateProgressStatus)
                    if(!editable) {
                        mEmployerRepresentativePinCode.pincode().setDisabled()
                        mEmployerRepresentativePinCode.city().setDisabled()
                        mEmployerRepresentativePinCode.state().setDisabled()
                    }
                }
            }
        }
    }


    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false reports the action as not consumed, so each field keeps its default IME
        // behaviour.
        return false
    }



    private fun setUpFormFields(baseView: View){
        // A null result falls back to EditTextConfig.getConfig() per field. The JSON list is read
        // by index: 0 and 1 for the address lines, 2 for name, 3 for email, 4 for phone and 5 for
        // the representative name.
        val fields = AppUtils.readEditTextFieldConfigs("foreign_pilot_profile_creation_fields_config.json", requireContext())

        baseView.findViewById<SingleEditTextWithProgress>(R.id.employer_name).run {
            // Every widget gets updateProgressStatus, so each input change can feed the completion
            // percentage that drives progressUpdated.
            onInputChanged(null,null,updateProgressStatus, fields?.get(2) ?: EditTextConfig.getConfig())
            handleEditorAction(this@ForeignPIAddEmployerFg)
            mEmployerName = this
        }
        baseView.findViewById<TwoEditTextsWithProgress>(R.id.employer_address).run {
            onInputChanged(updateProgressStatus, fields?.get(0) ?: EditTextConfig.getConfig(),fields?.get(1) ?:  EditTextConfig.getConfig(), true)
            handleEditorAction(this@ForeignPIAddEmployerFg)
            mEmployerAddress = this
        }
        baseView.findViewById<PincodeWithCityAndState>(R.id.employer_pincode).run {
            // Pin code rules are built here rather than read from JSON: numeric input, at least 6
            // characters, at most PINCODE_MAX_CHARS.
            onInputChanged(updateProgressStatus,
                EditTextConfig.getConfig(maxLength = PINCODE_MAX_CHARS,minLength = 6,inputType = INPUT_TYPE.NUMBER.name)
            , pinCodeCallback =employerPinCodeCallback )
            handleEditorAction(this@ForeignPIAddEmployerFg)
            mEmployerPinCode = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.employer_email_address).run {
            onInputChanged(null,null,updateProgressStatus, fields?.get(3) ?: EditTextConfig.getConfig())
            handleEditorAction(this@ForeignPIAddEmployerFg)
            mEmployerEmail = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.employer_contact_number).run {
            onInputChanged(null,null,updateProgressStatus, fields?.get(4) ?: EditTextConfig.getConfig())
            handleEditorAction(this@ForeignPIAddEmployerFg)
            mEmployerContactNumber = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.employer_representative).run {
            onInputChanged(null,null,updateProgressStatus, fields?.get(5) ?: EditTextConfig.getConfig())
            handleEditorAction(this@ForeignPIAddEmployerFg)
            mEmployerRepresentative = this
        }
        baseView.findViewById<TwoEditTextsWithProgress>(R.id.employer_representative_address).run {
            // The representative address reuses the employer address configs at indices 0 and 1.
            onInputChanged(updateProgressStatus, fields?.get(0) ?: EditTextConfig.getConfig(),fields?.get(1) ?:  EditTextConfig.getConfig(), true)
            handleEditorAction(this@ForeignPIAddEmployerFg)
            mEmployerRepresentativeAddress = this
        }
        baseView.findViewById<PincodeWithCityAndState>(R.id.employer_representative_pincode).run {
            onInputChanged(updateProgressStatus,
                EditTextConfig.getConfig(maxLength = PINCODE_MAX_CHARS,minLength = 6,inputType = INPUT_TYPE.NUMBER.name)
            , pinCodeCallback =representativePinCodeCallback )
            handleEditorAction(this@ForeignPIAddEmployerFg)
            mEmployerRepresentativePinCode = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.employer_representative_mobile_number).run {
            // Reuses index 4, the employer contact number config, for the representative mobile.
            onInputChanged(null,null,updateProgressStatus, fields?.get(4) ?: EditTextConfig.getConfig())
            handleEditorAction(this@ForeignPIAddEmployerFg)
            mEmployerRepresentativeMobile = this

        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.employer_representative_email).run {
            // Reuses index 3, the employer email config, for the representative email.
            onInputChanged(null,null,updateProgressStatus, fields?.get(3) ?: EditTextConfig.getConfig())
            handleEditorAction(this@ForeignPIAddEmployerFg)
            mEmployerRepresentativeEmail = this

        }

    }


    override fun progressUpdated(percentComplete: Float) {
        // The submit area appears only when percentComplete is exactly 1f, so a value such as 0.9f
        // keeps it hidden. view!! throws if this is called while the fragment has no view.
        view!!.findViewById<LinearLayout>(R.id.submit_parent_layout).visibility =if(percentComplete == 1f) View.VISIBLE else View.GONE
    }



    override fun getLayoutId(): Int {
        return R.layout.fg_foreign_pi_add_employer
    }

    override fun getPreviewForm(): RecyclerView? {
        // Returns null because this screen has no preview list.
        return null
    }

    override fun getPreviewData(): List<PreviewFormParent>? {
        // No preview data is built for this screen.
        return null
    }


    // Looks up city and state for the entered employer pin code
    private val employerPinCodeCallback:(()->Unit) = {
        AppUtils.hideSoftKeyboard(requireContext(), mEmployerPinCode.pincode())
        registrationVM.postalResponse.removeObservers(viewLifecycleOwner)
        registrationVM.setPinCode(textAsString(mEmployerPinCode.pincode()))
        registrationVM.postalResponse.observe(
            viewLifecycleOwner, PostalObserver(mEmployerPinCode).getObserver()
        )
    }

    // Looks up city and state for the entered representative pin code
    private val representativePinCodeCallback:(()->Unit) = {
        AppUtils.hideSoftKeyboard(requireContext(), mEmployerRepresentativePinCode.pincode())
        registrationVM.postalResponse.removeObservers(viewLifecycleOwner)
        registrationVM.setPinCode(textAsString(mEmployerRepresentativePinCode.pincode()))
        registrationVM.postalResponse.observe(
            viewLifecycleOwner, PostalObserver(mEmployerRepresentativePinCode).getObserver()
        )
    }

    /**
     * Binds one lookup result to the pin widget that asked for it. Both pin callbacks share
     * registrationVM.postalResponse, so each one removes earlier observers before calling
     * setPinCode and observing with a new PostalObserver. Otherwise a reply could fill the other
     * block's city and state, or a stale observer could fire twice.
     */
    private inner class PostalObserver(val callingView : PincodeWithCityAndState):
        EventResourceObserver<PostalCodeResponse>(null, this@ForeignPIAddEmployerFg){

        /**
         * The call to super.success runs first so the base observer's handling of the event
         * happens before the city and state are set.
         */
        override fun success(data: PostalCodeResponse?) {
            super.success(data)
            // A null response body leaves the city and state fields unchanged.
            data?.let {
                // it and data are the same non-null response here; updateProgressStatus is passed
                // so the newly filled city and state can count toward form completion.
                callingView.setCityAndState(it.city,data.state, updateProgressStatus)
            }
        }

    }
}
