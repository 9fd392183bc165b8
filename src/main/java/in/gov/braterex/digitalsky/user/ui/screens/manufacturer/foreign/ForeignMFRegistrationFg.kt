/*
 * Runs the registration form for a foreign manufacturer, with an Indian company section, a foreign
 * company section, company ID proofs, a public key and a security clearance document. Text and
 * card widgets report to the base class's progress tracking, and the preview and submit area
 * appears only at full progress; its rows come from getPreviewData. Document cards open an upload
 * screen. Its result returns through the back stack entry's saved state, is stored in the
 * nav-graph-scoped view model's uploadedIDProofs map, and processIdentifyProofs then redraws every
 * card from that map. Entering a pin code asks the view model for a postal lookup that fills city
 * and state. Submit sends all field text and the uploaded documents, except the public key, to the
 * view model's create call, whose result leads to the success screen or to an error toast.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.PINCODE_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadType
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadReturnData
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeCardWithTwoSelectable
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign.viewmodel.ForeignMFRegistrationVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.withClickableSpan

/**
 * Implements OnEditorActionListener for the pin code field and CardClickIdentifier for the ID
 * proof card group, so those widgets call back into this fragment directly.
 */
class ForeignMFRegistrationFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener,
    ThreeCardWithTwoSelectable.CardClickIdentifier {

    companion object {
        /**
         * At most this many of the CIN, GST and PAN cards may hold an upload; the card group is
         * configured with this cap, and cardClickedWithIndex refuses a new upload once it is
         * reached.
         */
        const val NO_OF_ID_PROOFS_REQUIRED = 2
        /**
         * Identifiers given to the public key and security clearance cards in
         * setTextChangeListeners; the cards pass them back to docDeleteCallback and
         * cardClickCallback, which switch on them to pick the document.
         */
        const val PUBLIC_KEY = 10
        const val SECURITY_CLEARANCE = 11
    }

    /**
     * Sub texts for the ID proof cards, keyed 0 to 2; built in initialize before resetCardItems
     * hands it to the card group.
     */
    private lateinit var mSubHeaderMap: MutableMap<Int, String>

    /**
     * The widget fields from here down are lateinit and are assigned in setTextChangeListeners or
     * initialize; reading any of them before initialize has run throws.
     */
    private lateinit var mCompanyNameIndian: SingleEditTextWithProgress
    private lateinit var mDesignation: SingleEditTextWithProgress
    private lateinit var mAddressIndian: TwoEditTextsWithProgress
    private lateinit var mPinCodeIndian: PincodeWithCityAndState
    private lateinit var mPhoneIndian: SingleEditTextWithProgress
    private lateinit var mEmailIndian: SingleEditTextWithProgress
    private lateinit var mWebsiteIndian: SingleEditTextWithProgress

    private lateinit var mPublicKey: SingleCardItemWithProgress

    private lateinit var mCompanyNameForeign: SingleEditTextWithProgress
    private lateinit var mAddressForeign: TwoEditTextsWithProgress
    private lateinit var mCityForeign: SingleEditTextWithProgress
    private lateinit var mStateForeign: SingleEditTextWithProgress
    private lateinit var mPinCodeForeign: SingleEditTextWithProgress
    private lateinit var mCountryForeign: SingleEditTextWithProgress
    private lateinit var mPhoneForeign: SingleEditTextWithProgress
    private lateinit var mEmailForeign: SingleEditTextWithProgress
    private lateinit var mWebsiteForeign: SingleEditTextWithProgress
    private lateinit var mSecurityClearance: SingleCardItemWithProgress

    /**
     * Bound in initialize to the same designation widget that mDesignation holds.
     */
    private lateinit var mSpinnerEditText: SingleEditTextWithProgress

    /**
     * Card group whose CIN, GST and PAN cards sit at positions 1, 2 and 3; its mDocsUploaded
     * counter is reset in processIdentifyProofs.
     */
    private lateinit var mCompanyIDProofs: ThreeCardWithTwoSelectable

    /**
     * Scoped to the foreignMFRegistrationFg navigation graph, so the same instance and its
     * uploadedIDProofs map outlive trips to the upload screens and back.
     */
    private val registrationVM: ForeignMFRegistrationVM by navGraphViewModels(R.id.foreignMFRegistrationFg) {
        baseViewModelFactory
    }

    /**
     * headerList() uses the integer keys 0, 9 and 18 next to this list. Keep those keys in step
     * with it when inserting or removing IDs.
     */
    private var mIdsArrayList = arrayListOf(
        R.id.company_name,
        R.id.company_verification,
        R.id.designation,
        R.id.address,
        R.id.pincode,
        R.id.phone_number,
        R.id.email,
        R.id.website_address,
        R.id.public_key,
        R.id.company_name_foreign,
        R.id.address_foreign,
        R.id.city_foreign,
        R.id.state_foreign,
        R.id.pincode_foreign,
        R.id.country_foreign,
        R.id.phone_number_foreign,
        R.id.email_foreign,
        R.id.website_address_foreign,
        R.id.security_clearance
    )

    /**
     * Handed to the base progress tracking, where list position matters: index 8 is the public key
     * card and index 9 starts the foreign company fields.
     */
    override fun getIDsList() = mIdsArrayList

    /**
     * Passed to the Indian pin code widget: hides its keyboard and sends the typed pin code to the
     * view model, whose postalResponse then reaches PostalObserver.
     */
    private val pinCodeCallback: () -> Unit = {
        hideKeyboardListener(mPinCodeIndian.pincode())
        registrationVM.setPinCode(mPinCodeIndian.pincode().textAsString())
    }

    /**
     * Called by the public key and security clearance cards with their identifier on delete; any
     * other identifier maps to null, and that null is passed on to removeDocument unchanged.
     */
    private val docDeleteCallback: (Int) -> Unit = { cardIndex: Int ->
        val doc = when (cardIndex) {
            PUBLIC_KEY -> ForeignMFRegistrationVM.ForeignMFRegDocs.PUBLIC_KEY
            SECURITY_CLEARANCE -> ForeignMFRegistrationVM.ForeignMFRegDocs.SECURITY_CLEARANCE
            else -> null
        }
        registrationVM.removeDocument(doc)
    }

    /**
     * Opens the single document upload screen for the public key or security clearance card. It
     * passes any document already stored for that card, the upload type, the allowed MIME type and
     * the Indian organisation name.
     */
    private val cardClickCallback: (Int) -> Unit = { cardIndex: Int ->
        val orgName = this.mCompanyNameIndian.textAsString()
        if (orgName.isNullOrEmpty()) {
            // Every upload needs the organisation name, so an empty or null Indian company name
            // stops here with an alert and no navigation.
            showAlert(getString(R.string.org_name_empty), R.string.ok)
        } else {
            AppUtils.hideSoftKeyboard(requireContext(), mPublicKey)
            val dataToSend = when (cardIndex) {
                PUBLIC_KEY -> {
                    val existingPublicKey =
                        registrationVM.uploadedIDProofs[ForeignMFRegistrationVM.ForeignMFRegDocs.PUBLIC_KEY]
                    val type = SingleDocUploadType.PUBLIC_KEY
                    // Public key uploads are limited to an X.509 certificate MIME type; security
                    // clearance uploads are limited to PDF.
                    val allowedMimeTypes = "application/x-x509-ca-cert"
                    Triple(existingPublicKey, type, allowedMimeTypes)
                }
                SECURITY_CLEARANCE -> {
                    val existingSC =
                        registrationVM.uploadedIDProofs[ForeignMFRegistrationVM.ForeignMFRegDocs.SECURITY_CLEARANCE]
                    val type = SingleDocUploadType.SECURITY_CLEARANCE
                    val allowedMimeTypes = "application/pdf"
                    Triple(existingSC, type, allowedMimeTypes)
                }
                else -> null
            }
            // An unknown card identifier gives null here, so the click does nothing.
            dataToSend?.let {
                val args = UploadDocArgs(
                    dataToSend.first,
                    dataToSend.second,
                    dataToSend.third,
                    userType = UserAccountType.FOREIGN_MANUFACTURER,
                    organizationName = orgName
                )
                // uploadDocs is the action these two single cards use; the ID proof cards use
                // handleUploadAndPreview instead.
                val action =
                    ForeignMFRegistrationFgDirections.uploadDocs(args)
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Shared helper that hides the soft keyboard for whichever view it receives.
     */
    private val hideKeyboardListener: (View) -> Unit = { view: View ->
        AppUtils.hideSoftKeyboard(view.context, view)
    }

    override fun getLayoutId() = R.layout.fg_foreign_mf_reg_fields

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and added
        // again when it is recreated. The upload result key read here is the same key that
        // FileUploadObserver.clearData removes once a result has been handled.
        super.onViewCreated(view, savedInstanceState)
        // Register api callbacks
        registrationVM.postalResponse.observe(viewLifecycleOwner, PostalObserver().observer)
        // New user registration api callbacks
        registrationVM.createNewForeignManufacturer.observe(
            viewLifecycleOwner,
            CreateForeignManufactureObserver().observer
        )
        // Observes the data returned by the document upload screen
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<UploadReturnData>(
            "SINGLE_DOC_UPLOAD_RETURN_DATA"
        )?.observe(viewLifecycleOwner, FileUploadObserver())
    }

    override fun getPreviewForm(): RecyclerView {
        // The base preview code renders the rows from getPreviewData into this RecyclerView.
        return requireView().findViewById(R.id.form_preview)
    }

    /**
     * Depends on initialize having assigned the card fields, because processIdentifyProofs reads
     * mCompanyIDProofs, mPublicKey and mSecurityClearance.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(
            getString(R.string.foreign_manufacture),
            getString(R.string.profile_creation2_2)
        )
        // The cards are redrawn from the view model, so a recreated view shows the uploads.
        processIdentifyProofs(registrationVM.uploadedIDProofs)
    }

    /**
     * setTextChangeListeners runs first because it assigns the widget fields that later steps
     * read. mCompanyIDProofs and mSubHeaderMap must both be set before resetCardItems runs.
     */
    override fun initialize(baseView: View) {
        setTextChangeListeners(baseView)
        initializeProgressWithMultipleHeaderList(baseView, headerList = headerList())
        mSpinnerEditText = baseView.findViewById(R.id.designation)
        baseView.findViewById<Button>(R.id.submit).apply {
            // Submit goes straight to callCreateForeignMFRApi; this fragment runs no separate
            // field check before the call.
            setOnClickListener { callCreateForeignMFRApi() }
            text = getString(R.string.create_profile)
        }

        mCompanyIDProofs = baseView.findViewById(R.id.company_verification)
        // The card group reports changes to the same progress callback as the text fields do.
        mCompanyIDProofs.setCallBack(getUpdateProgressStatus())
        mCompanyIDProofs.configureMaxSelectableCount(NO_OF_ID_PROOFS_REQUIRED)
        val helperText = SpannableString(getString(R.string.manufacture_id_proof_helper_txt))
        // Bolds the helper_three phrase inside the helper text. The start is the phrase's first
        // index and the end is start plus its length, exclusive, so a phrase at index 20 with
        // length 5 bolds characters 20 to 24. The phrase must occur in the helper text, because
        // indexOf returns -1 otherwise and setSpan rejects that range.
        helperText.setSpan(
            StyleSpan(Typeface.BOLD),
            helperText.indexOf(getString(R.string.manufacture_id_proof_helper_three)),
            helperText.indexOf(getString(R.string.manufacture_id_proof_helper_three)) + getString(R.string.manufacture_id_proof_helper_three).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mCompanyIDProofs.helperText().text = helperText

        // Keys 0 to 2 carry the corporate identification, GST and PAN sub texts; setCardsSubText
        // in resetCardItems decides how the keys meet the cards.
        mSubHeaderMap = mutableMapOf(
            0 to getString(R.string.corporate_identification_number),
            1 to getString(R.string.goods_and_services_tax),
            2 to getString(R.string.permanent_account_number)
        )
        // Setters
        setMScrollView(baseView.findViewById<ScrollView>(R.id.sv_foreign_mf_reg))

        // Clears earlier card state, applies the cap again and registers this fragment as the card
        // click listener.
        resetCardItems()

        baseView.findViewById<TextView>(R.id.helper_text_esahaj).apply {
            // Only the helper_link_start phrase of the helper text becomes clickable; a tap on it
            // runs onSpannableClicked.
            text = SpannableString(getString(R.string.esahaj_helper_txt)).withClickableSpan(
                getString(R.string.esahaj_helper_link_start),
                onSpannableClicked()
            )
        }
    }

    /**
     * Returns a lambda rather than acting at once, so the URL from the esahaj_link resource opens
     * only when the span is tapped.
     */
    private fun onSpannableClicked(): () -> Unit = {
        openURL(getString(R.string.esahaj_link))
    }

    /**
     * Handles clicks on the CIN, GST and PAN cards at positions 1, 2 and 3. It opens the upload
     * and preview screen for PDF files, with any document already stored for that type.
     */
    override fun cardClickedWithIndex(
        enumSelected: ThreeCardWithTwoSelectable.DocumentItems,
        index: Int,
        dataExists: Boolean
    ) {
        val orgName = mCompanyNameIndian.textAsString()
        // Same organisation name precondition as in cardClickCallback.
        if (orgName.isNullOrEmpty()) {
            showAlert(getString(R.string.org_name_empty), R.string.ok)
        } else {
            // Maps the card position to its view model key and upload type; any other position
            // gives null, and the click does nothing.
            val flattenedDocPair = when (index) {
                1 -> {
                    val existingCin =
                        registrationVM.uploadedIDProofs[ForeignMFRegistrationVM.ForeignMFRegDocs.CIN]
                    val type = SingleDocUploadType.CIN
                    existingCin to type
                }
                2 -> {
                    val existingGst =
                        registrationVM.uploadedIDProofs[ForeignMFRegistrationVM.ForeignMFRegDocs.GST]
                    val type = SingleDocUploadType.GST
                    existingGst to type
                }
                3 -> {
                    val existingPan =
                        registrationVM.uploadedIDProofs[ForeignMFRegistrationVM.ForeignMFRegDocs.PAN]
                    val type = SingleDocUploadType.PAN
                    existingPan to type
                }
                else -> null
            }
            flattenedDocPair?.let {
                // A new upload is allowed only while fewer than NO_OF_ID_PROOFS_REQUIRED proofs
                // are counted, while a card that already holds data can always be reopened.
                // Example: with two proofs stored, clicking the empty third card gives 2 < 2 false
                // and dataExists false, so the red toast shows instead.
                if(mCompanyIDProofs.mDocsUploaded < NO_OF_ID_PROOFS_REQUIRED || dataExists) {
                    val args = UploadDocArgs(
                        flattenedDocPair.first,
                        flattenedDocPair.second,
                        "application/pdf",
                        userType = UserAccountType.FOREIGN_MANUFACTURER,
                        organizationName = orgName
                    )
                    val action = ForeignMFRegistrationFgDirections.handleUploadAndPreview(args)
                    findNavController().navigate(action)
                }else{
                    ToastExtension.createRedToast(requireContext(),"Max number of docs exceeded!")
                }
            }
        }
    }

    /**
     * Finds the deleted card's document by comparing the card's header text with the cin, gst and
     * pan strings. Those header texts must equal these resources exactly; a header that matches
     * none of them deletes nothing.
     */
    override fun cardDeletionClickedWithIndex(index: Int) {
        //get card header
        val cardHeader = mCompanyIDProofs.getHeaderForIndex(index) ?: ""
        //Map the card header to its document type
        val selectedItem = when (cardHeader) {
            getString(R.string.cin) -> ForeignMFRegistrationVM.ForeignMFRegDocs.CIN
            getString(R.string.gst) -> ForeignMFRegistrationVM.ForeignMFRegDocs.GST
            getString(R.string.pan) -> ForeignMFRegistrationVM.ForeignMFRegDocs.PAN
            else -> null
        }
        // After the removal the cards are redrawn from the map, so both the cards and their
        // counter reflect the map again.
        selectedItem?.let {
            registrationVM.removeDocument(selectedItem)
            processIdentifyProofs(registrationVM.uploadedIDProofs)
        }
    }

    /**
     * Collects the text of every field and sends it to the view model; the outcome arrives through
     * createNewForeignManufacturer, which CreateForeignManufactureObserver handles.
     */
    internal fun callCreateForeignMFRApi() {
        // documents holds every stored upload except the public key, so CIN, GST, PAN and security
        // clearance go as one array in the map's iteration order. Designation is read by looking
        // up its view again; that view is the same widget mDesignation holds.
        registrationVM.createNewForeignManufacturer(
            companyName = mCompanyNameIndian.textAsString(),
            designation = requireView().findViewById<SingleEditTextWithProgress>(R.id.designation).textAsString(),
            address1 = mAddressIndian.firstEditText().textAsString(),
            address2 = mAddressIndian.secondEditText().textAsString(),
            pinCode = mPinCodeIndian.pincode().textAsString(),
            city = mPinCodeIndian.city().textAsString(),
            state = mPinCodeIndian.state().textAsString(),
            documents = registrationVM.uploadedIDProofs.filter { (key, value) ->
                key != ForeignMFRegistrationVM.ForeignMFRegDocs.PUBLIC_KEY
            }.map { it.value }.toTypedArray(),
            phone = mPhoneIndian.textAsString(),
            email = mEmailIndian.textAsString(),
            website = mWebsiteIndian.textAsString(),
            companyForeignName = mCompanyNameForeign.textAsString(),
            addressForeign1 = mAddressForeign.firstEditText().textAsString(),
            addressForeign2 = mAddressForeign.secondEditText().textAsString(),
            pinCodeForeign = mPinCodeForeign.textAsString(),
            cityForeign = mCityForeign.textAsString(),
            stateForeign = mStateForeign.textAsString(),
            countryForeign = mCountryForeign.textAsString(),
            phoneForeign = mPhoneForeign.textAsString(),
            emailForeign = mEmailForeign.textAsString(),
            websiteForeign = mWebsiteForeign.textAsString()
        )
    }

    /**
     * Preview and submit show only at exactly 1.0 progress; any lower value, such as 0.95, keeps
     * them hidden.
     */
    override fun progressUpdated(percentComplete: Float) {
        requireView().findViewById<View>(R.id.preview_and_submit_layout)
            .setVisibility(if (percentComplete == 1F) View.VISIBLE else View.GONE)
    }

    /**
     * Only the Indian pin code field acts here: Done or Next sends its text to the view model for
     * the postal lookup. Returning false leaves the event unconsumed, so the keyboard's normal
     * handling, such as moving focus, still runs.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            v?.let {
                when (v.id) {
                    mPinCodeIndian.pincode().id -> {
                        registrationVM.setPinCode(v.text.toString())
                    }
                }
            }
        }
        return false
    }

    // callbacks
    private inner class PostalObserver :
        EventResourceObserver<PostalCodeResponse>(handler = this@ForeignMFRegistrationFg) {

        /**
         * Fills city and state from the lookup and passes the progress callback so those fields
         * are counted; a null response changes nothing.
         */
        override fun success(data: PostalCodeResponse?) {
            super.success(data)
            data?.let {
                mPinCodeIndian.setCityAndState(
                    data.city, data.state, getUpdateProgressStatus()
                )
            }
        }
    }

    private inner class CreateForeignManufactureObserver :
        EventResourceObserver<String>(handler = this@ForeignMFRegistrationFg) {

        override fun success(data: String?) {
            super.success(data)
            // Registration succeeded, so after the base handling the fragment moves to the success
            // screen.
            findNavController().navigate(R.id.action_RegFg_to_SuccessFg)
        }

        /**
         * super.error is not called, so this override alone handles a failure: it hides the
         * progress indicator and shows a generic red toast naming the foreign manufacturer
         * profile. msg, data and ex are not shown to the user.
         */
        override fun error(msg: String?, data: String?, ex: Throwable?) {
            handler.progressIndicator()?.gone()
            ToastExtension.createRedToast(
                requireContext(),
                getString(R.string.user_registration_error, getString(R.string.foreign_manufacture))
            )
        }
    }

    /**
     * Applies a result from the upload screen to uploadedIDProofs, redraws the cards, then clears
     * the stored result.
     */
    private inner class FileUploadObserver : Observer<UploadReturnData?> {
        override fun onChanged(uploadData: UploadReturnData?) {
            uploadData?.let {
                val docType = uploadData.docType
                // An upload type without a matching view model key gives null, which skips the map
                // change and the redraw but still clears the result.
                val doc: ForeignMFRegistrationVM.ForeignMFRegDocs? = when (docType) {
                    SingleDocUploadType.PAN -> ForeignMFRegistrationVM.ForeignMFRegDocs.PAN
                    SingleDocUploadType.GST -> ForeignMFRegistrationVM.ForeignMFRegDocs.GST
                    SingleDocUploadType.CIN -> ForeignMFRegistrationVM.ForeignMFRegDocs.CIN
                    SingleDocUploadType.PUBLIC_KEY -> ForeignMFRegistrationVM.ForeignMFRegDocs.PUBLIC_KEY
                    SingleDocUploadType.SECURITY_CLEARANCE -> ForeignMFRegistrationVM.ForeignMFRegDocs.SECURITY_CLEARANCE
                    else -> null
                }
                doc?.let {
                    when (uploadData.action) {
                        // A FILE_UPLOADED result that carries no document leaves the map
                        // unchanged.
                        SingleDocUploadAction.FILE_UPLOADED -> {
                            uploadData.document?.let {
                                registrationVM.uploadedIDProofs[doc] = it
                            }
                        }
                        // An upload error and a deletion are handled the same way: the stored
                        // document for that type is removed.
                        SingleDocUploadAction.UPLOAD_ERROR, SingleDocUploadAction.FILE_DELETED -> {
                            registrationVM.removeDocument(doc)
                        }
                        else -> {
                        }
                    }
                    // The redraw runs for every recognised type, whatever action came back,
                    // including actions that change nothing.
                    processIdentifyProofs(registrationVM.uploadedIDProofs)
                }
                // The saved result is removed in every case, null data included, so a handled
                // result is not applied again when the view is recreated and the LiveData is
                // observed anew.
                clearData()
            } ?: clearData()
        }

        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData>(
                "SINGLE_DOC_UPLOAD_RETURN_DATA"
            )
        }
    }

    /**
     * The keys are the positions where section headers start: 0 for the Indian company, 9 for the
     * foreign company and 18 for security clearance.
     */
    private fun headerList(): HashMap<Int, String> {
        // Only these three positions get headers; every other position in mIdsArrayList has none.
        val mapping = HashMap<Int, String>()
        mapping[0] = getString(R.string.company_name_indian_title)
        mapping[9] = getString(R.string.company_name_foreign_title)
        mapping[18] = getString(R.string.security_clearance)
        return mapping
    }

    /**
     * Called from initialize to set the card group back to empty; the cards show stored uploads
     * again once processIdentifyProofs runs.
     */
    private fun resetCardItems() {
        mCompanyIDProofs.resetAllData()
        mCompanyIDProofs.configureMaxSelectableCount(NO_OF_ID_PROOFS_REQUIRED)
        mCompanyIDProofs.setCardClickListener(this)
        mCompanyIDProofs.setCardsSubText(mSubHeaderMap)
    }

    /**
     * Connects each field to the shared progress callback with its validation config, sets the
     * keyboard focus order through nextFocusDownId, sends editor actions to onEditorAction and
     * stores the widget in its lateinit field. Configs come from a JSON asset read by AppUtils;
     * when that read gives null, every field uses the default EditTextConfig.
     */
    private fun setTextChangeListeners(baseView: View) {
        val configs: List<EditTextConfig>? = AppUtils.readEditTextFieldConfigs(
            "manufacture_new_account_edit_fields_input_json.json",
            requireContext()
        )
        baseView.findViewById<SingleEditTextWithProgress>(R.id.company_name).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.designation
            handleEditorAction(this@ForeignMFRegistrationFg)
            mCompanyNameIndian = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.designation).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.email
            handleEditorAction(this@ForeignMFRegistrationFg)
            mDesignation = this
        }
        // ifSecondFieldOptional = false makes both address lines count toward progress.
        baseView.findViewById<TwoEditTextsWithProgress>(R.id.address).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                ifSecondFieldOptional = false
            )
            secondEditText().nextFocusDownId = R.id.pincode
            handleEditorAction(this@ForeignMFRegistrationFg)
            mAddressIndian = this
        }
        baseView.findViewById<PincodeWithCityAndState>(R.id.pincode).apply {
            // The Indian pin code must be numeric, with at least 6 and at most PINCODE_MAX_CHARS
            // characters; the widget also receives pinCodeCallback.
            onInputChanged(
                callback = getUpdateProgressStatus(),
                pinCodeConfig = EditTextConfig.getConfig(
                    minLength = 6,
                    maxLength = PINCODE_MAX_CHARS,
                    inputType = INPUT_TYPE.NUMBER.name
                ),
                pinCodeCallback = pinCodeCallback
            )
            handleEditorAction(this@ForeignMFRegistrationFg)
            mPinCodeIndian = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.phone_number).apply {
            // Configs are picked by list position: 5 here, 4 for both emails, 7 for both websites
            // and 8 for the foreign phone, so the JSON must keep entries at those positions.
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = configs?.get(5) ?: EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.password
            handleEditorAction(this@ForeignMFRegistrationFg)
            mPhoneIndian = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.email).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = configs?.get(4) ?: EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.phone_number
            handleEditorAction(this@ForeignMFRegistrationFg)
            mEmailIndian = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.website_address).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = configs?.get(7) ?: EditTextConfig.getConfig()
            )
            handleEditorAction(this@ForeignMFRegistrationFg)
            mWebsiteIndian = this
        }
        baseView.findViewById<SingleCardItemWithProgress>(R.id.public_key).apply {
            // The public key card gets both callbacks and the identifier PUBLIC_KEY, which the
            // callbacks switch on.
            initialize(docDeleteCallback, cardClickCallback, getUpdateProgressStatus(), PUBLIC_KEY)
            mPublicKey = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.company_name_foreign)
            .apply {
                onInputChanged(
                    callback = getUpdateProgressStatus(),
                    config = EditTextConfig.getConfig()
                )
                editText().nextFocusDownId = R.id.address_foreign
                handleEditorAction(this@ForeignMFRegistrationFg)
                mCompanyNameForeign = this
            }
        baseView.findViewById<TwoEditTextsWithProgress>(R.id.address_foreign).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                ifSecondFieldOptional = false
            )
            secondEditText().nextFocusDownId = R.id.city_foreign
            handleEditorAction(this@ForeignMFRegistrationFg)
            mAddressForeign = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.city_foreign).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.state_foreign
            handleEditorAction(this@ForeignMFRegistrationFg)
            mCityForeign = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.state_foreign).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.pincode_foreign
            handleEditorAction(this@ForeignMFRegistrationFg)
            mStateForeign = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.pincode_foreign).apply {
            // The foreign pin code uses the default config, without the numeric length rules of
            // the Indian pin code, and triggers no postal lookup.
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.country_foreign
            handleEditorAction(this@ForeignMFRegistrationFg)
            mPinCodeForeign = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.country_foreign)
            .apply {
                onInputChanged(
                    callback = getUpdateProgressStatus(),
                    config = EditTextConfig.getConfig()
                )
                editText().nextFocusDownId = R.id.phone_number_foreign
                handleEditorAction(this@ForeignMFRegistrationFg)
                mCountryForeign = this
            }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.phone_number_foreign).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = configs?.get(8) ?: EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.email_foreign
            handleEditorAction(this@ForeignMFRegistrationFg)
            mPhoneForeign = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.email_foreign).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = configs?.get(4) ?: EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.website_address_foreign
            handleEditorAction(this@ForeignMFRegistrationFg)
            mEmailForeign = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.website_address_foreign)
            .apply {
                onInputChanged(
                    callback = getUpdateProgressStatus(),
                    config = configs?.get(7) ?: EditTextConfig.getConfig()
                )
                handleEditorAction(this@ForeignMFRegistrationFg)
                mWebsiteForeign = this
            }
        baseView.findViewById<SingleCardItemWithProgress>(R.id.security_clearance).apply {
            // The security clearance card gets the same callbacks as the public key card, with the
            // identifier SECURITY_CLEARANCE.
            initialize(
                docDeleteCallback,
                cardClickCallback,
                getUpdateProgressStatus(),
                SECURITY_CLEARANCE
            )
            mSecurityClearance = this
        }
    }

    /**
     * Builds the preview rows in display order. The Indian section comes first (name, ID proofs,
     * designation, address, email, phone, website, public key), then the foreign section, then
     * security clearance. Document rows appear only for types stored in uploadedIDProofs.
     */
    override fun getPreviewData(): List<PreviewFormParent> {
        return mutableListOf<PreviewFormParent>().apply {
            add(getPreviewHeader(getString(R.string.company_name_indian_title)))
            add(getPreviewHeader(getString(R.string.organisation_name)))
            add(getPreviewTextOnlyRow(mCompanyNameIndian.textAsString()))
            // Only CIN, GST and PAN are listed here, in the HashMap's key iteration order rather
            // than upload order.
            registrationVM.uploadedIDProofs.keys.filter {
                it != ForeignMFRegistrationVM.ForeignMFRegDocs.PUBLIC_KEY
                        && it != ForeignMFRegistrationVM.ForeignMFRegDocs.SECURITY_CLEARANCE
            }.forEach {
                val title = getDocTitle(it)
                val doc = registrationVM.uploadedIDProofs[it]
                doc?.let {
                    add(getPreviewHeader(title))
                    add(getPreviewDocument(doc))
                }
            }
            add(getPreviewHeader(getString(R.string.designation)))
            add(getPreviewTextOnlyRow(mDesignation.textAsString()))
            add(getPreviewHeader(getString(R.string.registered_address)))
            // trimMargin strips the leading | from the later lines, so the address reads as three
            // lines. For the parts A, B, 123456, C and S the result is A, then B, then 123456, C,
            // S.
            add(
                getPreviewTextOnlyRow(
                    ("${mAddressIndian.firstEditText().text}\n" +
                            "|${mAddressIndian.secondEditText().text}\n" +
                            "|${mPinCodeIndian.pincode().text}, " +
                            "${mPinCodeIndian.city().text}, ${mPinCodeIndian.state().text}").trimMargin()
                )
            )
            add(getPreviewHeader(getString(R.string.email_address)))
            add(getPreviewTextOnlyRow(mEmailIndian.textAsString()))
            add(getPreviewHeader(getString(R.string.phone_number)))
            add(getPreviewTextOnlyRow(mPhoneIndian.textAsString()))
            add(getPreviewHeader(getString(R.string.website_address)))
            add(getPreviewTextOnlyRow(mWebsiteIndian.textAsString()))
            val title = getDocTitle(ForeignMFRegistrationVM.ForeignMFRegDocs.PUBLIC_KEY)
            val doc =
                registrationVM.uploadedIDProofs[ForeignMFRegistrationVM.ForeignMFRegDocs.PUBLIC_KEY]
            doc?.let {
                add(getPreviewHeader(title))
                add(getPreviewDocument(doc))
            }
            add(getPreviewHeader(getString(R.string.company_name_foreign_title)))
            add(getPreviewHeader(getString(R.string.organisation_name)))
            add(getPreviewTextOnlyRow(mCompanyNameForeign.textAsString()))
            add(getPreviewHeader(getString(R.string.registered_address)))
            // Same three-line layout for the foreign address, using the typed pin code, city and
            // state; the country is not part of the preview.
            add(
                getPreviewTextOnlyRow(
                    ("${mAddressForeign.firstEditText().text}\n" +
                            "|${mAddressForeign.secondEditText().text}\n" +
                            "|${mPinCodeForeign.textAsString()}, ${mCityForeign.textAsString()}, " +
                            "${mStateForeign.textAsString()}").trimMargin()
                )
            )
            add(getPreviewHeader(getString(R.string.email_address)))
            add(getPreviewTextOnlyRow(mEmailForeign.textAsString()))
            add(getPreviewHeader(getString(R.string.phone_number)))
            add(getPreviewTextOnlyRow(mPhoneForeign.textAsString()))
            add(getPreviewHeader(getString(R.string.website_address)))
            add(getPreviewTextOnlyRow(mWebsiteForeign.textAsString()))
            val scTitle =
                getDocTitle(ForeignMFRegistrationVM.ForeignMFRegDocs.SECURITY_CLEARANCE)
            val security =
                registrationVM.uploadedIDProofs[ForeignMFRegistrationVM.ForeignMFRegDocs.SECURITY_CLEARANCE]
            security?.let {
                add(getPreviewHeader(scTitle))
                add(getPreviewDocument(security))
            }
        }
    }

    /**
     * This when over the enum is exhaustive, so a new ForeignMFRegDocs constant fails to compile
     * here until it is given a title.
     */
    private fun getDocTitle(doc: ForeignMFRegistrationVM.ForeignMFRegDocs) = when (doc) {
        ForeignMFRegistrationVM.ForeignMFRegDocs.CIN -> getString(R.string.cin)
        ForeignMFRegistrationVM.ForeignMFRegDocs.GST -> getString(R.string.gst)
        ForeignMFRegistrationVM.ForeignMFRegDocs.PAN -> getString(R.string.pan)
        ForeignMFRegistrationVM.ForeignMFRegDocs.PUBLIC_KEY -> getString(R.string.public_key)
        ForeignMFRegistrationVM.ForeignMFRegDocs.SECURITY_CLEARANCE -> getString(R.string.security_clearance)
    }

    //region cardHandling
    private fun processIdentifyProofs(docList: HashMap<ForeignMFRegistrationVM.ForeignMFRegDocs, Document>) {
        // Redraws every document card from docList. A present key marks its card as uploaded with
        // the file name, or an empty name if fileName is null; an absent key resets the card. The
        // counter is zeroed first, and cardClickedWithIndex compares it with
        // NO_OF_ID_PROOFS_REQUIRED.
        mCompanyIDProofs.mDocsUploaded = 0
        ForeignMFRegistrationVM.ForeignMFRegDocs.values().forEach { key ->
            when (key) {
                // Card positions 1, 2 and 3 here must match the positions used in
                // cardClickedWithIndex.
                ForeignMFRegistrationVM.ForeignMFRegDocs.CIN -> {
                    if (docList.containsKey(key)) {
                        mCompanyIDProofs.setCardItemUploadedStatus(
                            1, docList[key]?.fileName ?: ""
                        )
                    } else {
                        mCompanyIDProofs.checkAndResetCardItem(1)
                    }
                }
                ForeignMFRegistrationVM.ForeignMFRegDocs.GST -> {
                    if (docList.containsKey(key)) {
                        mCompanyIDProofs.setCardItemUploadedStatus(
                            2, docList[key]?.fileName ?: ""
                        )
                    } else {
                        mCompanyIDProofs.checkAndResetCardItem(2)
                    }
                }
                ForeignMFRegistrationVM.ForeignMFRegDocs.PAN -> {
                    if (docList.containsKey(key)) {
                        mCompanyIDProofs.setCardItemUploadedStatus(
                            3, docList[key]?.fileName ?: ""
                        )
                    } else {
                        mCompanyIDProofs.checkAndResetCardItem(3)
                    }
                }
                // The public key and the security clearance use their own single cards, not the ID
                // proof card group.
                ForeignMFRegistrationVM.ForeignMFRegDocs.PUBLIC_KEY -> {
                    if (docList.containsKey(key)) {
                        mPublicKey.updateCardStatus(docList[key]?.fileName ?: "")
                    } else {
                        mPublicKey.resetCardStatus()
                    }
                }
                ForeignMFRegistrationVM.ForeignMFRegDocs.SECURITY_CLEARANCE -> {
                    if (docList.containsKey(key)) {
                        mSecurityClearance.updateCardStatus(docList[key]?.fileName ?: "")
                    } else {
                        mSecurityClearance.resetCardStatus()
                    }
                }
            }
        }
    }
    //endregion
}
