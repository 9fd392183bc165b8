/*
 * Collects the details for an Annexure XI exemption form inside the create-flight-plan flow and
 * hands them back to the screen that opened it. Fields are restored from an Exemption passed in
 * the navigation arguments. Progress of the form is tracked through the base fragment, and the
 * continue button appears only when every tracked field is complete. Pin code lookups, the
 * authority-letter upload and the lat/long list all go through a view model shared across the
 * navigation graph. The finished Exemption is written to the previous back stack entry before this
 * screen pops itself.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import android.os.Bundle
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.PostalData
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.Exemption
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.PINCODE_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadType
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadReturnData
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.custom.AddressAndPincodeWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TextImageView
import `in`.gov.braterex.digitalsky.user.ui.custom.TitleAndChipWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan.CreateFlightPlanVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * Also acts as the editor-action listener for its own text fields, so the keyboard's Done or Next
 * on a pin code field can trigger a postal lookup.
 */
class AnnexureXIFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener {
    private lateinit var mEdtName: SingleEditTextWithProgress
    private lateinit var mCompanyName: SingleEditTextWithProgress
    private lateinit var mCompanyDetails: SingleEditTextWithProgress
    private lateinit var mEdtFatherName: SingleEditTextWithProgress
    private lateinit var mDate: EditTextDateWithProgress
    private lateinit var mPinCode: PincodeWithCityAndState
    private lateinit var mAddressPresent: AddressAndPincodeWithProgress
    private lateinit var mAddressPermanent: AddressAndPincodeWithProgress
    private lateinit var mChkPermanentAdd: MaterialCheckBox
    private lateinit var mChipOutsideIndiaProcessing: TitleAndChipWithProgress
    private lateinit var mEdtPurpose: SingleEditTextWithProgress
    private lateinit var mObject: SingleEditTextWithProgress
    private lateinit var mEdtScale: SingleEditTextWithProgress
    private lateinit var mEdtFocalLength: SingleEditTextWithProgress
    private lateinit var mEdtResolution: SingleEditTextWithProgress
    private lateinit var mEdtCameraSensorType: SingleEditTextWithProgress
    private lateinit var mEdtTypeOfData: SingleEditTextWithProgress
    private lateinit var mLetterOfAuthority: SingleCardItemWithProgress
    private lateinit var mBtnContinue: MaterialButton
    private lateinit var mTxtDateAlert: TextImageView
    /**
     * Filled from R.array.yes_no_option in initViews and used as the labels of the outside-India
     * chips; getAnnexureXIData compares the selected label with "Yes".
     */
    private lateinit var mChipCommonYesNoOption: ArrayList<String>
    /**
     * Exemption passed in the navigation arguments; when it is non-null, populateData copies it
     * into the fields, otherwise the form starts empty.
     */
    private var mExemption: Exemption? = null
    /**
     * Passed as docId when the upload screen is opened for the letter of authority.
     */
    private var mReferenceId: String = ""
    /**
     * Scoped to create_flight_plan_graph, so uploadedIDProofs, latLongData, pinCodeType and the
     * time-dialog flag are shared with the other screens of that graph and outlive this fragment.
     */
    private val mViewModel: CreateFlightPlanVM by navGraphViewModels(R.id.create_flight_plan_graph) { baseViewModelFactory }
    /**
     * Starts from the navigation argument; checkCompanyOperator also sets it to true when the
     * logged-in user type is a company operator, and the company fields are shown and restored
     * only while it is true.
     */
    private var mIsCompanyOperator: Boolean = false

    /**
     * Fields tracked for progress from the start. The company name, company details and permanent
     * address are not listed; they are added with addProgressItem only when they are made visible.
     */
    private val mIdsArrayList: ArrayList<Int> =
        arrayListOf(
            R.id.name, R.id.father_name, R.id.dob, R.id.pincode, R.id.address_present,
            R.id.chip_group_outside_india_processing, R.id.purpose, R.id.objects,
            R.id.scale, R.id.focal_length, R.id.resolution, R.id.camera_sensor_type,
            R.id.type_of_data, R.id.letter_of_authority
        )

    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    /**
     * Ids passed to SingleCardItemWithProgress and received back in docDeleteCallback and
     * docClickCallback, telling the callbacks which card raised the event.
     */
    companion object {
        const val OBJECT = 10
        const val LETTER_OF_AUTHORITY = 11
    }

    /**
     * The arguments are read here rather than in onViewCreated, so mExemption and the company flag
     * are already set when initialize and populateData run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = AnnexureXIFgArgs.fromBundle(requireArguments())
        mExemption = args.EXEMPTIONDATA
        mReferenceId = args.REFERENCEID
        mIsCompanyOperator = args.ISCOMPANYOPERATOR
    }

    /**
     * Chip selection callback. Only the outside-India group reacts: it drops keyboard focus from
     * the text field being edited, then reports the change of that group id through the progress
     * callback.
     */
    private val checkChangedEvent: (Int, String, Boolean) -> Unit = { id, selectedValue, isUserInteraction ->
        when (id) {
            R.id.chip_group_outside_india_processing -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus()(id)
            }
            else -> {
                // not required
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_annexure_xi
    }

    override fun getPreviewData(): Nothing? {
        return null
    }

    override fun getPreviewForm(): RecyclerView? {
        return null
    }

    /**
     * populateData runs before the observers are attached, so the restored fields are in place
     * when a pending postal response or upload result arrives. Both observers use
     * viewLifecycleOwner and are removed with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateData()
        mViewModel.postalResponse.observe(viewLifecycleOwner, PostalObserver().observer)
        // The upload screen returns its result under this key on this entry's savedStateHandle;
        // FileUploadObserver removes the key after handling it so the same result is not applied
        // again.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<UploadReturnData>("SINGLE_DOC_UPLOAD_RETURN_DATA")
            ?.observe(viewLifecycleOwner, FileUploadObserver())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.annexure_xi), getString(R.string.create_flight_plan))
    }
    /**
     * Order matters: the views and the progress list have to exist before checkCompanyOperator
     * adds the company fields to the progress list. clearLatLong empties any lat/long data already
     * held by the shared view model first.
     */
    override fun initialize(baseView: View) {
        mViewModel.clearLatLong()
        initViews(baseView)
        initializeProgressList(baseView, header = getString(R.string.annexure_xi))
        checkCompanyOperator()
    }
    private fun initViews(baseView: View) {
        val context = requireContext()
        mChipCommonYesNoOption =
            AppUtils.getArrayList(context, R.array.yes_no_option)
        val editFieldConfig =
            AppUtils.readEditTextFieldConfigs("flight_plan_edit_fields_input.json", context)
        mTxtDateAlert = baseView.findViewById(R.id.time_layout)

        mEdtName = baseView.findViewById<SingleEditTextWithProgress>(R.id.name).also {
            it.onInputChanged(callback = getUpdateProgressStatus(), config = EditTextConfig.getConfig())
            // Each text field names the field that the keyboard's Next action moves to, and
            // registers this fragment for editor actions.
            it.editText().nextFocusDownId = R.id.father_name
            it.handleEditorAction(this)
        }
        mScrollView = baseView.findViewById(R.id.scroll_view_annexure)
        mCompanyName =
            baseView.findViewById<SingleEditTextWithProgress>(R.id.company_name).also {
                it.onInputChanged(callback = getUpdateProgressStatus(), config = EditTextConfig.getConfig())
                it.editText().nextFocusDownId = R.id.company_details
                it.handleEditorAction(this)
            }
        mCompanyDetails =
            baseView.findViewById<SingleEditTextWithProgress>(R.id.company_details).also {
                it.onInputChanged(callback = getUpdateProgressStatus(), config = EditTextConfig.getConfig())
                // Company details also lead on to father name, so a company operator continues
                // into the personal fields after the company block.
                it.editText().nextFocusDownId = R.id.father_name
                it.handleEditorAction(this)
            }
        mEdtFatherName = baseView.findViewById<SingleEditTextWithProgress>(R.id.father_name).also {
            it.onInputChanged(callback = getUpdateProgressStatus(), config = EditTextConfig.getConfig())
            it.editText().nextFocusDownId = R.id.pincode
            it.handleEditorAction(this)
        }
        mDate = baseView.findViewById<EditTextDateWithProgress>(R.id.dob).also {
            it.onInputChanged(callback = getUpdateProgressStatus())
        }
        // Pin code of place of birth, restricted to 6 to PINCODE_MAX_CHARS numeric characters;
        // pinCodeCallback starts a lookup that fills city and state.
        mPinCode = baseView.findViewById<PincodeWithCityAndState>(R.id.pincode).also {
            it.onInputChanged(
                callback = getUpdateProgressStatus(),
                pinCodeConfig = EditTextConfig.getConfig(
                    minLength = 6, maxLength = PINCODE_MAX_CHARS, inputType = INPUT_TYPE.NUMBER.name
                ),
                pinCodeCallback = pinCodeCallback
            )
            it.handleEditorAction(this)

        }
        mAddressPresent =
            baseView.findViewById<AddressAndPincodeWithProgress>(R.id.address_present).also {
                it.onInputChanged(
                    getUpdateProgressStatus(),
                    presentPinCodeCallback,
                    true
                )
                it.handleEditorAction(this)
            }
        mAddressPermanent =
            baseView.findViewById<AddressAndPincodeWithProgress>(R.id.address_permanent).also {
                it.onInputChanged(
                    getUpdateProgressStatus(),
                    permanentPinCodeCallback,
                    true
                )
                it.handleEditorAction(this)
            }
        // Checking the box shows the permanent address and adds it to progress tracking under the
        // present-address id; unchecking removes it from tracking before hiding it, so a hidden
        // field never holds progress back.
        mChkPermanentAdd = baseView.findViewById<MaterialCheckBox>(R.id.chk_permanent).also {
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    mAddressPermanent.visible()
                    addProgressItem(R.id.address_present, mAddressPermanent)
                } else {
                    removeProgressItem(mAddressPermanent)
                    mAddressPermanent.gone()
                }
            }
        }
        mChipOutsideIndiaProcessing =
            baseView.findViewById<TitleAndChipWithProgress>(R.id.chip_group_outside_india_processing).also {
                it.createChipsWithCallBack(
                    mChipCommonYesNoOption, layoutInflater,
                    null, checkChangedEvent
                )
            }
        mEdtPurpose = baseView.findViewById<SingleEditTextWithProgress>(R.id.purpose).also {
            it.onInputChanged(callback = getUpdateProgressStatus(), config = EditTextConfig.getConfig())
            it.editText().nextFocusDownId = R.id.objects
            it.handleEditorAction(this)
        }
        mObject = baseView.findViewById<SingleEditTextWithProgress>(R.id.objects).also {
            it.onInputChanged(callback = getUpdateProgressStatus(), config = EditTextConfig.getConfig())
            it.editText().nextFocusDownId = R.id.scale
            it.handleEditorAction(this)
        }
        mEdtScale = baseView.findViewById<SingleEditTextWithProgress>(R.id.scale).also {
            it.onInputChanged(callback = getUpdateProgressStatus(), config = EditTextConfig.getConfig())
            it.editText().nextFocusDownId = R.id.focal_length
            it.handleEditorAction(this)
        }
        mEdtFocalLength =
            baseView.findViewById<SingleEditTextWithProgress>(R.id.focal_length).also {
                it.onInputChanged(
                    callback = getUpdateProgressStatus(),
                    config = editFieldConfig?.get(3) ?: EditTextConfig.getConfig()
                )
                it.editText().nextFocusDownId = R.id.resolution
                it.handleEditorAction(this)
            }
        mEdtResolution = baseView.findViewById<SingleEditTextWithProgress>(R.id.resolution).also {
            it.onInputChanged(callback = getUpdateProgressStatus(), config = EditTextConfig.getConfig())
            it.editText().nextFocusDownId = R.id.camera_sensor_type
            it.handleEditorAction(this)
        }
        mEdtCameraSensorType =
            baseView.findViewById<SingleEditTextWithProgress>(R.id.camera_sensor_type).also {
                it.onInputChanged(callback = getUpdateProgressStatus(), config = EditTextConfig.getConfig())
                it.editText().nextFocusDownId = R.id.type_of_data
                it.handleEditorAction(this)
            }
        mEdtTypeOfData = baseView.findViewById<SingleEditTextWithProgress>(R.id.type_of_data).also {
            it.onInputChanged(
                callback = getUpdateProgressStatus(),
                config = EditTextConfig.getConfig(200)
            )
            it.handleEditorAction(this)
        }
        // The letter of authority card reports deletes and clicks with the LETTER_OF_AUTHORITY id,
        // which docDeleteCallback and docClickCallback dispatch on.
        mLetterOfAuthority =
            baseView.findViewById<SingleCardItemWithProgress>(R.id.letter_of_authority).also {
                it.initialize(
                    docDeleteCallback,
                    docClickCallback,
                    getUpdateProgressStatus(),
                    LETTER_OF_AUTHORITY
                )
            }
        mBtnContinue = baseView.findViewById<MaterialButton>(R.id.btn_continue).also {
            it.setOnClickListener {
                // The result is stored on the previous entry before popping, while that entry is
                // still the one below this screen; the opening screen reads it under
                // "KEY_ANNEXURE_XI".
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "KEY_ANNEXURE_XI", getAnnexureXIData()
                )
                findNavController().popBackStack()
            }
        }
    }
    /**
     * Shows the company name and details and tracks them for progress when either the user type is
     * COMPANY_OPERATOR or the argument flag was set, then fixes the flag to true so populateData
     * also restores the company fields.
     */
    private fun checkCompanyOperator() {
        if (AppUtils.userType == UserAccountType.COMPANY_OPERATOR || mIsCompanyOperator) {
            mCompanyName.visible()
            mCompanyDetails.visible()
            addProgressItem(R.id.name, mCompanyName)
            addProgressItem(R.id.company_name, mCompanyDetails)
            mIsCompanyOperator = true
        }
    }

    /**
     * Hides the keyboard for whichever view holds focus and clears that focus; when nothing is
     * focused it does nothing.
     */
    private fun hideKeyboardAndSetFocus() {
        val activity = requireActivity()
        activity.currentFocus?.let { currentFocus ->
            currentFocus.let {
                AppUtils.hideSoftKeyboard(activity, it)
                it.clearFocus()
            }
        }
    }

    /**
     * Copies a passed-in Exemption back into every field. Restoring requires placeOfBirthPostal to
     * be set, since the !! calls throw otherwise. City and state come from the stored values, not
     * from a new pin code lookup.
     */
    private fun populateData() {
        mExemption?.let {
            mEdtName.editText().setText(it.personName)
            // Company fields are restored when the user type or the argument flag marks a
            // company operator.
            if (AppUtils.userType == UserAccountType.COMPANY_OPERATOR || mIsCompanyOperator) {
            mCompanyName.editText().setText(it.companyName)
            mCompanyDetails.editText().setText(it.companyDetails)
            }
            mEdtFatherName.editText().setText(it.fatherName)
            mDate.editText().setText(it.dateOfBirth)
            mPinCode.pincode().setText(it.placeOfBirthPostal!!.pin)
            mPinCode.setCityAndState(it.placeOfBirthPostal!!.city, it.placeOfBirthPostal!!.state, getUpdateProgressStatus())
            mAddressPresent.address().firstEditText().setText(it.presentAddress.address1)
            mAddressPresent.address().secondEditText().setText(it.presentAddress.address2)
            mAddressPresent.pincode().pincode().setText(it.presentAddress.postalData.pin)
            mAddressPresent.setCityAndState(
                it.presentAddress.postalData.city,
                it.presentAddress.postalData.state,
                getUpdateProgressStatus()
            )
            mAddressPresent.updateStatus()
            // The permanent fields are filled only when the flag is set and a permanent address
            // exists; the checkbox set further down then makes them visible and tracked.
            if (it.isPresentAndPermanentSame && it.permanentAddress != null) {
                mAddressPermanent.address().firstEditText().setText(it.permanentAddress?.address1)
                mAddressPermanent.address().secondEditText().setText(it.permanentAddress?.address2)
                mAddressPermanent.pincode().pincode()
                    .setText(it.permanentAddress?.postalData?.pin)
                mAddressPermanent.setCityAndState(
                    it.permanentAddress.postalData.city, it.permanentAddress.postalData.state,
                    getUpdateProgressStatus()
                )
                mAddressPermanent.updateStatus()
            }
            mChipOutsideIndiaProcessing.getChipGroup().children.map { it as Chip }.toList()
                .forEach { rb -> rb.isChecked=  rb.text.toString() == if (it.outsideIndiaProcessing== "Y") "Yes" else "No"}
            mEdtPurpose.editText().setText(it.aerialPurpose)
            mObject.editText().setText(it.objectsPhotographedLocation)
            mEdtScale.editText().setText(it.photographyScale)
            mEdtFocalLength.editText().setText(it.cameraFocalLength)
            mEdtResolution.editText().setText(it.formatSize)
            mEdtCameraSensorType.editText().setText(it.typeOfCamera)
            mEdtTypeOfData.editText().setText(it.typeOfData)
            // Set after the permanent fields are filled, so that the checkbox listener shows and
            // tracks fields that already hold their values.
            mChkPermanentAdd.isChecked = it.isPresentAndPermanentSame
            // The card shows the name of a letter already uploaded in this flow, or an empty name
            // when the shared map holds none.
            mLetterOfAuthority.updateCardStatus(
                mViewModel.uploadedIDProofs[CreateFlightPlanVM.AnnexureXIRegDocs.LETTER_OF_AUTHORITY]?.fileName
                    ?: ""
            )
        }
    }
    /**
     * Each pin code callback hides the keyboard and asks the view model for a lookup tagged with
     * its PinCodeType; PostalObserver uses that type to decide which field gets the returned city
     * and state.
     */
    private val pinCodeCallback: () -> Unit = {
        hideKeyboardListener(mPinCode.pincode())
        mViewModel.setPinCode(mPinCode.pincode().textAsString(), CreateFlightPlanVM.PinCodeType.PINCODE)
    }
    private val presentPinCodeCallback: () -> Unit = {
        hideKeyboardListener(mAddressPresent.pincode())
        mViewModel.setPinCode(mAddressPresent.pincode().pincode().textAsString(), CreateFlightPlanVM.PinCodeType.PRESENT_PINCODE)
    }
    private val permanentPinCodeCallback: () -> Unit = {
        hideKeyboardListener(mAddressPermanent.pincode())
        mViewModel.setPinCode(mAddressPermanent.pincode().pincode().textAsString(), CreateFlightPlanVM.PinCodeType.PERMANENT_PINCODE)
    }

    /**
     * Deleting the authority letter drops it from the shared upload map, so a later
     * getAnnexureXIData finds no document id for it.
     */
    private val docDeleteCallback = {id:Int ->
        when (id) {
            OBJECT -> {
                mViewModel.clearLatLong()
            }
            LETTER_OF_AUTHORITY -> mViewModel.removeDocument(CreateFlightPlanVM.AnnexureXIRegDocs.LETTER_OF_AUTHORITY)
        }
    }

    private val docClickCallback = {id:Int ->
        when (id) {
            OBJECT -> {
                findNavController().navigate(
                    AnnexureXIFgDirections.moveToAddLatLongFg(
                        mViewModel.latLongData.toTypedArray()
                    )
                )
            }
            // Opens the upload screen for a PDF authorization letter and passes the document
            // already held, which is null when none has been uploaded yet; the result comes back
            // through FileUploadObserver.
            LETTER_OF_AUTHORITY -> {
                findNavController().navigate(
                    AnnexureXIFgDirections.uploadDocs(
                        UPLOADDATA = UploadDocArgs(
                            docType =
                            SingleDocUploadType.AUTHORIZATION_LETTER,
                            userType = AppUtils.userType,
                            docId = mReferenceId,
                            document = mViewModel.uploadedIDProofs[CreateFlightPlanVM.AnnexureXIRegDocs.LETTER_OF_AUTHORITY],
                            contentType = "application/pdf"
                        )
                    )
                )
            }
        }
    }

    private val objectEditCallback =  {id:Int ->
        findNavController().navigate(
            AnnexureXIFgDirections.moveToAddLatLongFg(
                mViewModel.latLongData.toTypedArray()
            )
        )
    }

    /**
     * Only an exact 1.0, meaning every tracked field is complete, shows the continue button; any
     * lower value hides it again.
     */
    override fun progressUpdated(percentComplete: Float) {
        if (percentComplete == 1.0f) {
            mBtnContinue.visible()
        } else {
            mBtnContinue.gone()
        }
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done and Next on any of the three pin code fields start a lookup with the matching type;
        // other fields and actions fall through without effect.
        if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) && view != null) {
            when {
                view.id == mPinCode.pincode().id -> {
                    mViewModel.setPinCode(view.text.toString(), CreateFlightPlanVM.PinCodeType.PINCODE)
                }
                view.id == mAddressPresent.pincode().pincode().id -> {
                    mViewModel.setPinCode(view.text.toString(), CreateFlightPlanVM.PinCodeType.PRESENT_PINCODE)
                }
                view.id == mAddressPermanent.pincode().pincode().id -> {
                    mViewModel.setPinCode(view.text.toString(), CreateFlightPlanVM.PinCodeType.PERMANENT_PINCODE)
                }
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard still performs its default
        // Next or Done behaviour.
        return false
    }

    private val hideKeyboardListener: (View) -> Unit = { view ->
        AppUtils.hideSoftKeyboard(view.context, view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The screen that opened this one is already stopped here, so currentTime is observed when
        // no other observer is active.
        when {
            // The hasActiveObservers check also keeps this fragment from adding a second observer
            // while another one is active.
            !mViewModel.currentTime.hasActiveObservers() -> {
                mViewModel.currentTime
                    .observe(viewLifecycleOwner, currentTimeObserver)
            }
        }

    }
    /**
     * Example: 125 remaining seconds shows the time-left text with "02:05". At exactly zero the
     * alert switches to the error colour and the expiry dialog opens once, with the flag held in
     * the shared view model. Values at or above 1800 leave the alert unchanged, and negative
     * values set an empty title.
     */
    private val currentTimeObserver: Observer<Long> = Observer { newTime ->
        // The remaining time is in seconds; the alert is shown once less than 30 minutes remain
        if (newTime < 1800L) {
            mTxtDateAlert.visibility = View.VISIBLE
            val test = when {
                newTime > 0L -> getString(
                    R.string.time_left_error,
                    DateUtils.formatElapsedTime(newTime)
                )
                newTime == 0L -> {
                    getString(R.string.time_expired).also {
                        mTxtDateAlert.setLayoutBackgroundColor(
                            R.color.applicationStatusErrorColor
                        )
                        mTxtDateAlert.mDialogMsg = getString(R.string.time_expired_dialog_msg)
                        if (!mViewModel.IS_TIME_DIALOG_SHOWN) {
                            mTxtDateAlert.showHelperMessage()
                            mViewModel.IS_TIME_DIALOG_SHOWN = true
                        }
                    }
                }
                else -> ""
            }
            mTxtDateAlert.setTitle(test)
        }
    }

    /**
     * Builds the Exemption from the current field values. Company name and details are always
     * read, and are empty for users who never see those fields.
     */
    private fun getAnnexureXIData(): Exemption {
        var documentId = ""
        // Each entry of the shared upload map overwrites documentId, so it ends with the id of the
        // last entry iterated, or stays empty when nothing is uploaded.
        mViewModel.uploadedIDProofs.keys.forEach { docType ->
            documentId = (mViewModel.uploadedIDProofs[docType] as Document).id
        }
        val presentAddress = Address(
            mAddressPresent.address().firstEditText().textAsString(),
            mAddressPresent.address().secondEditText().textAsString(),
            PostalData(
                pin = mAddressPresent.pincode().pincode().textAsString(),
                city = mAddressPresent.pincode().city()
                    .textAsString(), state = mAddressPresent.pincode().state()
                    .textAsString()
            )
        )
        return Exemption(mEdtName.editText().textAsString(),
            mEdtFatherName.editText().textAsString(),
            DateUtil.getFormattedDateWithoutUTC(mDate.editText().textAsString(), "dd MMM yyyy", "yyyy-MM-dd"),
            mPinCode.city().textAsString(),
            presentAddress,
            if (mChkPermanentAdd.isChecked) Address(
                mAddressPermanent.address().firstEditText().textAsString(),
                mAddressPermanent.address().secondEditText().textAsString(),
                PostalData(
                    pin = mAddressPermanent.pincode().pincode().textAsString(),
                    city = mAddressPermanent.pincode().city().textAsString(),
                    state = mAddressPermanent.pincode().state().textAsString()
                )
            ) else presentAddress,
            mEdtPurpose.editText().textAsString(),
            mObject.editText().textAsString(),
            mEdtScale.editText().textAsString(),
            mEdtFocalLength.editText().textAsString(),
            mEdtResolution.editText().textAsString(),
            mEdtCameraSensorType.editText().textAsString(),
            mEdtTypeOfData.editText().textAsString(),
            documentId,
            if (mChipOutsideIndiaProcessing.getSelectedValue() == "Yes") "Y" else "N",
            companyName = mCompanyName.editText().textAsString(),
            companyDetails = mCompanyDetails.editText().textAsString(),
            placeOfBirthPostal = PostalData(
                pin = mPinCode.pincode().textAsString(),
                city = mPinCode.city().textAsString(), state = mPinCode.state().textAsString()
            ),
            isPresentAndPermanentSame = mChkPermanentAdd.isChecked
        )
    }
    /**
     * Receives postal lookup results and writes city and state into the field that matches the
     * view model's pinCodeType; a null response or any other type changes nothing.
     */
    private inner class PostalObserver :
        EventResourceObserver<PostalCodeResponse>(handler = this@AnnexureXIFg) {

        override fun success(data: PostalCodeResponse?) {
            super.success(data)
            data?.let {
                when (mViewModel.pinCodeType) {
                    CreateFlightPlanVM.PinCodeType.PINCODE -> {
                        mPinCode.setCityAndState(data.city, data.state, getUpdateProgressStatus())
                    }
                    CreateFlightPlanVM.PinCodeType.PRESENT_PINCODE -> {
                        mAddressPresent.setCityAndState(
                            data.city, data.state,
                            getUpdateProgressStatus()
                        )
                    }
                    CreateFlightPlanVM.PinCodeType.PERMANENT_PINCODE -> {
                        mAddressPermanent.setCityAndState(
                            data.city, data.state,
                            getUpdateProgressStatus()
                        )
                    }
                    else -> {
                        //Don't set anything
                    }
                }
            }
        }
    }
    /**
     * Applies the upload screen's result to the shared upload map and refreshes the
     * authority-letter card to match, then removes the result from the saved state.
     */
    private inner class FileUploadObserver : Observer<UploadReturnData?> {
        override fun onChanged(uploadData: UploadReturnData?) {
            when (uploadData) {
                null -> {
                    clearData()
                }
                else -> {
                    val docs = CreateFlightPlanVM.AnnexureXIRegDocs.LETTER_OF_AUTHORITY
                    when (uploadData.action) {
                        SingleDocUploadAction.FILE_UPLOADED -> {
                            uploadData.document?.let {
                                // A FILE_UPLOADED result without a document leaves the map
                                // unchanged, so the card below is refreshed from whatever was
                                // there before.
                                mViewModel.uploadedIDProofs[docs] = it
                            }
                        }
                        SingleDocUploadAction.FILE_DELETED -> {
                            mViewModel.removeDocument(docs)
                        }
                        // Both a deletion and a failed upload drop the stored letter, so the card
                        // resets rather than showing a stale file.
                        SingleDocUploadAction.UPLOAD_ERROR -> {
                            mViewModel.removeDocument(docs)
                        }
                        else -> {
                            // Do nothing
                        }
                    }

                    // The card is refreshed from the map, not from the action, so it reflects the
                    // stored state after every branch above.
                    if (mViewModel.uploadedIDProofs.containsKey(docs)) {
                        mLetterOfAuthority.updateCardStatus(
                            mViewModel.uploadedIDProofs[docs]?.fileName
                                ?: ""
                        )
                    } else {
                        mLetterOfAuthority.resetCardStatus()
                    }

                    clearData()
                }
            }
        }

        /**
         * Removing the key stops the same upload result from being handled again when the observer
         * reattaches.
         */
        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData?>(
                "SINGLE_DOC_UPLOAD_RETURN_DATA"
            )
        }
    }
}
