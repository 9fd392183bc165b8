/*
 * Lets a user add a new company official or edit one already in the list, through a form of
 * designation, name, address, nationality, phone, email, city, state, pincode and country.
 * onCreate reads the selected index from the navigation arguments, and -1 means a new entry.
 * initialize wires every field to the shared progress callback, and setValuesForEdit then fills
 * the fields from the view model's list when an index was given. The submit button is shown only
 * when progress reaches exactly 1.0. processSaveAction copies the fields into a map, replaces or
 * appends it in the view model's list, and pops back. The view model is scoped to the
 * op_company_graph navigation graph, so the list outlives this fragment.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.logging.CentralLog
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.RadioGroupProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SpinnerAndEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.VerifiableEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.helpers.CompanyOfficialDetailKeys
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.vm.OPCompanyProfileVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.TAG
import `in`.gov.braterex.digitalsky.user.utils.setDisabled
import `in`.gov.braterex.digitalsky.user.utils.setEnabled
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible

class OPCompanyOfficialsAddFg : BaseNewProgressAndPreviewFg(), RadioGroup.OnCheckedChangeListener,
    TextView.OnEditorActionListener {

    /**
     * Shared by every destination in op_company_graph; its companyOfficialDetailsMap is the list
     * of officials that this screen reads in edit mode and writes on save.
     */
    private val viewModel: OPCompanyProfileVM by navGraphViewModels(R.id.op_company_graph) { baseViewModelFactory }

    /**
     * Filled by processSaveAction and stored whole in the view model's list, so this one map
     * instance becomes the saved official's entry.
     */
    private val mCompanyDetailsMap = mutableMapOf<CompanyOfficialDetailKeys, String>()
    /**
     * -1 means a new official is being added. Any other value is the list position being edited,
     * and it decides both how fields are prefilled and how the result is stored.
     */
    private var mSelectedIndex: Int = -1

    private lateinit var mOfficialNameTxt: TwoEditTextsWithProgress
    private lateinit var mCompanystate: SingleEditTextWithProgress
    private lateinit var mCompanypincode: SingleEditTextWithProgress
    private lateinit var mCompanycity: SingleEditTextWithProgress
    private lateinit var mCountry: SingleEditTextWithProgress
    private lateinit var mAddressTxt: TwoEditTextsWithProgress
    lateinit var mEmailTxt: VerifiableEditTextWithProgress
    lateinit var mPhoneNumberTxt: VerifiableEditTextWithProgress
    private lateinit var mSubmitBtn: MaterialButton
    private lateinit var mRadioGroup: RadioGroupProgress

    private lateinit var mSpinnerDesignation: SpinnerAndEditTextWithProgress
    private lateinit var mSpinnerNationality: SpinnerAndEditTextWithProgress

    /**
     * Ids of the ten form views, handed to the base class through getIDsList.
     */
    private var mIdsArrayList: ArrayList<Int> = arrayListOf(
        R.id.designation,
        R.id.officialName,
        R.id.address,
        R.id.nationality,
        R.id.phone_number,
        R.id.email,
        R.id.companypincode,
        R.id.companystate,
        R.id.companycity,
        R.id.companyCountry
    )

    override fun getIDsList(): ArrayList<Int> = mIdsArrayList

    override fun getLayoutId() = R.layout.fg_op_company_officials_add

    /**
     * Throws if called while the fragment has no view, because of view!!.
     */
    override fun getPreviewForm(): RecyclerView = view!!.findViewById<View>(R.id.form_preview) as RecyclerView

    override fun getPreviewData(): List<PreviewFormParent>? = null

    /**
     * Reset to empty each time verifyMobileCallback runs and set again only when the number
     * passes, so a phone edited but not verified is saved as an empty string.
     */
    private var mValidatedPhoneNumber: String = ""

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        setScreenTitleAndSubTitle(
            getString(R.string.add_company_official_detail),
            getString(R.string.company_operator)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In edit mode this reads the lateinit fields, so initialize must already have assigned
        // them or the first access throws.
        setValuesForEdit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was opened without arguments.
        val args = OPCompanyOfficialsAddFgArgs.fromBundle(requireArguments())
        mSelectedIndex = args.selectedIndex

    }

    override fun initialize(baseView: View) {

        initializeProgressList(
            baseView,
            this,
            getString(R.string.operator)
        )

        val currentView = baseView

        // Field configs come from a JSON asset. If the result is null, each field below falls back
        // to EditTextConfig.getConfig(). Indices used: 12 for both name parts, 0 and 1 for the
        // address lines, 13 for phone and 10 for email.
        val editTextFields =
            AppUtils.readEditTextFieldConfigs("operator_edit_fields_input.json", requireContext())

        // handleSpinnerSelection and populateSpinner treat the first entry as the not-chosen
        // option and the last entry as the free-text option.
        mDesignationOptions = resources.getStringArray(R.array.op_company_designations)

        mSpinnerDesignation = currentView.findViewById(R.id.designation)
        mSpinnerDesignation.onInputChanged(
            callback = updateProgressStatus,
            config = EditTextConfig.getConfig()
        )
        mSpinnerDesignation.editText().setNextFocusDownId(R.id.officialName)

        // Every selection goes through handleSpinnerSelection, which decides from the chosen entry
        // whether the attached edit text is emptied, opened for typing or filled with the option.
        mSpinnerDesignation.initializeSpinner(
            textArrayId = R.array.op_company_designations,
            layoutId = android.R.layout.simple_spinner_item,
            dropDownResource = android.R.layout.simple_spinner_dropdown_item,
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    handleSpinnerSelection(
                        parent,
                        position,
                        mSpinnerDesignation,
                        mDesignationOptions[mDesignationOptions.size - 1],
                        mDesignationOptions[0]
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            },
            closeKeyboardListener = hideKeyboardListener
        )

        mOfficialNameTxt = currentView.findViewById(R.id.officialName)
        // First and last name share config 12, so both parts are checked by the same rules.
        mOfficialNameTxt.onInputChanged(
            callback = updateProgressStatus,
            firstEditTextConfig = editTextFields?.get(12) ?: EditTextConfig.getConfig(),
            secondEditTextConfig = editTextFields?.get(12) ?: EditTextConfig.getConfig()
        )

        mAddressTxt = currentView.findViewById(R.id.address)
        mAddressTxt.onInputChanged(
            callback = updateProgressStatus,
            firstEditTextConfig = editTextFields?.get(0) ?: EditTextConfig.getConfig(),
            secondEditTextConfig = editTextFields?.get(1) ?: EditTextConfig.getConfig(),
            ifSecondFieldOptional = true
        )

        mNationalityOptions = resources.getStringArray(R.array.nationality_options)

        mSpinnerNationality = currentView.findViewById(R.id.nationality)
        mSpinnerNationality.onInputChanged(
            callback = updateProgressStatus,
            config = EditTextConfig.getConfig()
        )
        mSpinnerNationality.editText().setNextFocusDownId(R.id.phone_number)

        // Same three-way handling as the designation spinner, with the nationality array's first
        // and last entries.
        mSpinnerNationality.initializeSpinner(
            textArrayId = R.array.nationality_options,
            layoutId = android.R.layout.simple_spinner_item,
            dropDownResource = android.R.layout.simple_spinner_dropdown_item,
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    handleSpinnerSelection(
                        parent,
                        position,
                        mSpinnerNationality,
                        mNationalityOptions[mNationalityOptions.size - 1],
                        mNationalityOptions[0]
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            },
            closeKeyboardListener = hideKeyboardListener
        )

        mCompanycity = currentView.findViewById(R.id.companycity)
        mCompanycity.onInputChanged(
            callback = updateProgressStatus,
            config = EditTextConfig.getConfig()
        )
        // Focus runs from city to state to pincode. City and state also pass IME actions to
        // onEditorAction, which returns false for them, so their default focus move still happens.
        mCompanycity.editText().nextFocusDownId = R.id.companystate
        mCompanycity.handleEditorAction(onEditorActionListener = this)

        mCompanystate = currentView.findViewById(R.id.companystate)
        mCompanystate.onInputChanged(
            callback = updateProgressStatus,
            config = EditTextConfig.getConfig()
        )
        mCompanystate.editText().nextFocusDownId = R.id.companypincode
        mCompanystate.handleEditorAction(onEditorActionListener = this)

        mCompanypincode = currentView.findViewById(R.id.companypincode)
        mCompanypincode.onInputChanged(
            callback = updateProgressStatus,
            config = EditTextConfig.getConfig()
        )
        mCompanypincode.handleEditorAction(onEditorActionListener = this)

        mCountry = currentView.findViewById(R.id.companyCountry)
        mCountry.onInputChanged(
            callback = updateProgressStatus,
            config = EditTextConfig.getConfig()
        )
        // Country moves focus forward to the phone field rather than down.
        mCountry.editText().nextFocusForwardId = R.id.phone_number


        mPhoneNumberTxt = currentView.findViewById(R.id.phone_number)
        // Indian numbers: the "+91" prefix is part of the verified number.
        mPhoneNumberTxt.errorLayout().prefixText = "+91"
        // Verifying this field runs verifyMobileCallback, which is the only place in this code,
        // apart from edit-mode prefill, that sets mValidatedPhoneNumber.
        mPhoneNumberTxt.onInputChanged(
            toVerifyCallback = verifyMobileCallback,
            config = editTextFields?.get(13) ?: EditTextConfig.getConfig(),
            callback = updateProgressStatus
        )
        mPhoneNumberTxt.editText().nextFocusDownId = R.id.email
        mPhoneNumberTxt.handleEditorAction(onEditorActionListener = this)


        mEmailTxt = currentView.findViewById(R.id.email)
        // The verify action and the next action on email both end in checkEmailValidity.
        mEmailTxt.onInputChanged(
            toVerifyCallback = verifyEmailCallback,
            actionNextCallback = actionEmailNextCallback,
            config = editTextFields?.get(10) ?: EditTextConfig.getConfig(),
            callback = updateProgressStatus
        )
        mEmailTxt.handleEditorAction(onEditorActionListener = this)

        mScrollView = currentView.findViewById(R.id.scroll_view)

        mSubmitBtn = currentView.findViewById(R.id.submit_company_official)
        // The button is only visible after checkAndEnableContinueBtn has seen progress of 1.0, so
        // a click can only come after that.
        mSubmitBtn.setOnClickListener {

            processSaveAction()
        }

    }

    /**
     * Assigned in initialize and read by the spinner listeners and by populateSpinner.
     */
    private lateinit var mNationalityOptions: Array<String>

    private lateinit var mDesignationOptions: Array<String>

    private fun setValuesForEdit() {
        if (mSelectedIndex != -1) {

            // Throws if the view model's list is null or the index is out of range. Each key below
            // is looked up in the stored map for that entry.
            val userData = viewModel.companyOfficialDetailsMap.value!![mSelectedIndex]

            mOfficialNameTxt.firstEditText().setText(userData[CompanyOfficialDetailKeys.COMPANY_FNAME])
            mOfficialNameTxt.secondEditText().setText(userData[CompanyOfficialDetailKeys.COMPANY_LNAME])

            mAddressTxt.firstEditText().setText(userData[CompanyOfficialDetailKeys.COMPANY_ADDRESS1])
            mAddressTxt.secondEditText().setText(userData[CompanyOfficialDetailKeys.COMPANY_ADDRESS2])

            mCompanypincode.editText().setText(userData[CompanyOfficialDetailKeys.COMPANY_PINCODE])

            mCompanystate.editText().setText(userData[CompanyOfficialDetailKeys.COMPANY_STATE])
            mCompanycity.editText().setText(userData[CompanyOfficialDetailKeys.COMPANY_CITY])
            mCountry.editText().setText(userData[CompanyOfficialDetailKeys.COMPANY_COUNTRY])

            var mValidatedPhone = ""
            try {
                // Stored numbers carry the field's prefix, which is stripped for display, so the
                // field shows the digits as typed, as verifyMobileCallback leaves them.
                mValidatedPhone = userData[CompanyOfficialDetailKeys.COMPANY_PHONE].toString()
                    .removePrefix(mPhoneNumberTxt.errorLayout().prefixText.toString())
            } catch (e: Exception) {
                // If stripping the prefix throws, the stored number is shown unchanged. If that
                // number is missing, error("") throws out of setValuesForEdit.
                mValidatedPhone = userData[CompanyOfficialDetailKeys.COMPANY_PHONE] ?: error("")
            }
            mPhoneNumberTxt.editText().setText(mValidatedPhone)

            mEmailTxt.editText().setText(userData[CompanyOfficialDetailKeys.COMPANY_EMAIL])

            try {
                // A missing designation throws from error(""), and the catch only logs it, so the
                // nationality spinner after it is then left unset as well.
                populateSpinner(
                    mSpinnerItem = mSpinnerDesignation,
                    mapValueSearchItem = userData[CompanyOfficialDetailKeys.COMPANY_DESIGNATION] ?: error(""),
                    spinnerOptions = mDesignationOptions
                )

                populateSpinner(
                    mSpinnerItem = mSpinnerNationality,
                    mapValueSearchItem = userData[CompanyOfficialDetailKeys.COMPANY_NATIONALITY] ?: error(""),
                    spinnerOptions = mNationalityOptions
                )

            } catch (e: Exception) {
                CentralLog.e(TAG, "EX spinner data population = $e")
            }

            // Runs 100 ms later on the UI thread. It marks the prefilled phone and email verified
            // without running their checks, restores the stored phone as the value to save, and
            // shows the submit button by passing 1.0 directly.
            Handler().postDelayed({
                activity?.runOnUiThread {
                    mPhoneNumberTxt.verified()
                    mValidatedPhoneNumber = userData[CompanyOfficialDetailKeys.COMPANY_PHONE] ?: ""
                    mEmailTxt.verified()

                    checkAndEnableContinueBtn(1.0f)
                }
            }, 100)
        }

    }

    /**
     * Selects the option equal to the stored value. The loop never stops early, so with duplicate
     * options the last match wins. A value matching no option selects the last, free-text option
     * and is written into the edit text. For example, a stored designation absent from the array
     * gives setSelection(lastIndex), and the text follows 100 ms later.
     */
    private fun populateSpinner(
        mSpinnerItem: SpinnerAndEditTextWithProgress,
        mapValueSearchItem: String,
        spinnerOptions: Array<String>
    ) {

        var isDropDownOption = false

        spinnerOptions.forEachIndexed { index, option ->

            if (mapValueSearchItem == option) {

                mSpinnerItem.spinner().setSelection(index)
                isDropDownOption = true
            }
        }

        if (!isDropDownOption) {

            mSpinnerItem.spinner().setSelection(spinnerOptions.lastIndex)

            // Delayed so the write comes after the selection listener, which empties the edit text
            // whenever the last option is chosen.
            Handler().postDelayed({
                activity?.runOnUiThread {
                    mSpinnerItem.editText().setText(mapValueSearchItem)
                }
            }, 100)
        }
    }


    private fun processSaveAction() {

        // Designation and nationality are read from the spinners' edit texts, which hold either
        // the chosen option copied in by handleSpinnerSelection or the text typed for the
        // free-text option.
        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_DESIGNATION] = textAsString(mSpinnerDesignation.editText())

        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_FNAME] = textAsString(mOfficialNameTxt.firstEditText())
        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_LNAME] = textAsString(mOfficialNameTxt.secondEditText())

        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_ADDRESS1] = textAsString(mAddressTxt.firstEditText())
        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_ADDRESS2] = textAsString(mAddressTxt.secondEditText())
        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_PINCODE] = textAsString(mCompanypincode.editText())
        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_CITY] = textAsString(mCompanycity.editText())
        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_STATE] = textAsString(mCompanystate.editText())
        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_COUNTRY] = textAsString(mCountry.editText())

        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_NATIONALITY] = textAsString(mSpinnerNationality.editText())

        // Taken from mValidatedPhoneNumber, not from the field text: the number verifyMobileCallback
        // accepted in this fragment instance, or in edit mode the official's stored number.
        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_PHONE] = mValidatedPhoneNumber
        mCompanyDetailsMap[CompanyOfficialDetailKeys.COMPANY_EMAIL] = textAsString(mEmailTxt.editText())


        // In edit mode the entry at the index is replaced; otherwise the map is appended. If the
        // list is null, nothing is stored, but the screen still pops back.
        if (mSelectedIndex != -1) {
            viewModel.companyOfficialDetailsMap.value?.set(mSelectedIndex, mCompanyDetailsMap)
        } else {
            viewModel.companyOfficialDetailsMap.value?.add(mCompanyDetailsMap)
        }

        // The shared view model keeps the updated list for the previous destination.
        findNavController().popBackStack()
    }

    private val verifyEmailCallback: ((editText: VerifiableEditTextWithProgress) -> Unit) = {

        checkEmailValidity()
    }

    /**
     * Marks the field failed, with email_error_msg, for empty text or text that
     * Patterns.EMAIL_ADDRESS does not match as a whole. Otherwise it marks the field verified.
     */
    private fun checkEmailValidity() {

        // An empty email or text that is not an email address fails.
        if (TextUtils.isEmpty(textAsString(mEmailTxt)) ||
            !Patterns.EMAIL_ADDRESS.matcher(textAsString(mEmailTxt)).matches()) {
            mEmailTxt.verificationFailed(getString(R.string.email_error_msg))
        } else {
            mEmailTxt.verified()
        }
    }

    private val actionEmailNextCallback: (() -> Unit) = {
        checkEmailValidity()
    }

    /**
     * Checks the field prefix plus the typed text. For example, "+91" and ten typed digits give 13
     * characters, inside the 11 to 15 range. An empty field still yields "+91", 3 characters,
     * which the length check rejects.
     */
    private val verifyMobileCallback: ((editText: VerifiableEditTextWithProgress) -> Unit) = {

        val mMobileNumberNew =
            it.errorLayout().prefixText.toString() + it.editText().text.toString()

        mValidatedPhoneNumber = ""

        if (TextUtils.isEmpty(mMobileNumberNew)) {
            it.verificationFailed(getString(R.string.mobile_number_error_msg))
        } else {
            // The bounds include the three-character prefix, so typed input of 8 to 12 characters
            // passes this step.
            if (mMobileNumberNew.length < 11 || mMobileNumberNew.length > 15) {
                it.verificationFailed(getString(R.string.mobile_number_error_msg))
            } else {
                // PhoneNumberUtils.isGlobalPhoneNumber rejects strings it does not treat as a
                // global number, for example ones containing letters.
                if (!PhoneNumberUtils.isGlobalPhoneNumber(mMobileNumberNew)) {
                    it.verificationFailed(getString(R.string.mobile_number_error_msg))

                } else {
                    // formatNumber may insert separators, so the saved value can differ from the
                    // plain prefix and digits. setValuesForEdit later strips only the prefix from
                    // it.
                    mValidatedPhoneNumber = PhoneNumberUtils.formatNumber(mMobileNumberNew)

                    // The full formatted number is kept for saving. The field keeps showing the
                    // digits as typed, without the prefix.
                    mPhoneNumberTxt.editText().setText(it.editText().text.toString())

                    it.verified()
                }
            }
        }
    }

    /**
     * Three cases, keyed on the chosen entry: the first option clears and locks the edit text, the
     * last option clears and unlocks it for typing, and any other option is copied into it.
     */
    private fun handleSpinnerSelection(
        parent: AdapterView<*>?,
        position: Int,
        spinnerItem: SpinnerAndEditTextWithProgress,
        otherOption: String,
        firstOption: String
    ) {

        // A null parent is handled as if the free-text option had been chosen.
        val selectedItem = parent?.getItemAtPosition(position) as String? ?: otherOption

        if (selectedItem == firstOption) {

            // For the first option, the error layout is hidden and progress resets to NOT_STARTED,
            // so this field counts as unfilled.
            spinnerItem.errorLayout().gone()

            spinnerItem.editText().setDisabled()
            // The condition is true when the text is null or non-empty, so setText("") runs unless
            // the text is already empty.
            if (spinnerItem.editText().text?.isNotEmpty() != false)
                spinnerItem.editText().setText("")

            spinnerItem.setProgress(Progress.NOT_STARTED)

        } else if (selectedItem == otherOption) {

            // For the last option, the error layout is shown and progress is set to ERROR, so the
            // field stays incomplete until typed input updates it through the progress callback.
            spinnerItem.errorLayout().visible()

            spinnerItem.editText().setEnabled()
            if (spinnerItem.editText().text?.isNotEmpty() != false)
                spinnerItem.editText().setText("")

            spinnerItem.setProgress(Progress.ERROR)

        } else {

            spinnerItem.errorLayout().gone()

            // The copied option is what processSaveAction saves. The field stays disabled, so the
            // user cannot alter it.
            spinnerItem.editText().setText(selectedItem)
            spinnerItem.editText().setDisabled()

            spinnerItem.setProgress(Progress.COMPLETED)
        }
    }

    private val hideKeyboardListener: ((View) -> Unit) =
        {
            AppUtils.hideSoftKeyboard(it.context, it)
        }

    /**
     * Handles only NEXT and DONE. For email the field is checked before the keyboard is hidden;
     * for phone and pincode the keyboard is just hidden. Returning true consumes the action, so no
     * default focus move follows. Every other view returns false.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {

            v?.let {

                when (it.id) {

                    mEmailTxt.editText().id -> {

                        // Email has to be non-empty and a valid address, the same check as in
                        // verifyEmailCallback.
                        checkEmailValidity()
                        hideKeyboardListener(it)

                        return true
                    }

                    mPhoneNumberTxt.editText().id -> {

                        hideKeyboardListener(it)

                        return true
                    }

                    mCompanypincode.editText().id -> {

                        hideKeyboardListener(it)

                        return true
                    }

                    else -> return false
                }
            }
        }

        return false
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        mRadioGroup.setProgress(Progress.COMPLETED)

        updatePercentage()
    }

    /**
     * Every progress change goes through here and decides whether the submit button is shown.
     */
    override fun progressUpdated(percentComplete: Float) {
        checkAndEnableContinueBtn(percentComplete)
    }

    internal fun checkAndEnableContinueBtn(percentComplete: Float) {
        // Exact comparison with 1.0, so any lower value such as 0.99 keeps the button hidden.
        if (percentComplete == (1.0).toFloat()) {

            // enable continue button
            mSubmitBtn.visibility = View.VISIBLE

            // Only new entries scroll to the bottom. The scroll waits 250 ms and uses view?, so
            // nothing happens if the view is gone by then.
            if (mSelectedIndex == -1) {

                // scroll till end
                Handler().postDelayed({
                    view?.findViewById<ScrollView>(R.id.scroll_view)
                        ?.fullScroll(ScrollView.FOCUS_DOWN)
                }, 250)
            }
        } else {
            // disable continue button
            mSubmitBtn.visibility = View.GONE
        }
    }

}
