/*
 * Drives the company-operator profile form. It wires each custom input widget and document card to
 * the shared updateProgressStatus callback, keeps uploaded identity documents and company
 * officials in a view model scoped to the op_company_graph navigation graph, and submits the typed
 * fields to that view model once the user accepts the terms dialog. Uploads happen on another
 * screen, and the result comes back through the back-stack entry's SavedStateHandle. It is written
 * into viewModel.uploadedIDProofs, and processIdentifyProofs then redraws the CIN, GST, PAN and
 * security-clearance cards from that map. Postal-code lookups, changes to the officials list and
 * the create-operator response arrive as LiveData observed against the view lifecycle. The
 * preview-and-submit area shows only at 100 percent progress, and getPreviewData builds its rows
 * from the same widgets, the document map and the officials list.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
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
import `in`.gov.braterex.digitalsky.user.ui.custom.VerifiableEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.helpers.CompanyOfficialDetailKeys
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.vm.OPCompanyProfileVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.withClickableSpan

/**
 * Acts as the editor-action listener for every text widget in the form and as the click target for
 * the three identity-proof cards. Because of that, cards and fields report back into this fragment
 * rather than into separate listener objects.
 */
class OPCompanyProfileFg :
    BaseNewProgressAndPreviewFg(),
    TextView.OnEditorActionListener,
    ThreeCardWithTwoSelectable.CardClickIdentifier {

    companion object {
        /**
         * Upper limit passed to configureMaxSelectableCount; it is applied again after every reset
         * of the identity-proof cards.
         */
        const val NO_OF_ID_PROOFS_REQUIRED = 2
        /**
         * Passed to the security-clearance card as its docType. docDeleteCallback compares the Int
         * it receives against this value to decide which document to remove.
         */
        const val SECURITY_CLEARANCE = 13
    }

    /**
     * Scoped to the op_company_graph navigation graph rather than to this fragment. Uploaded
     * documents and officials therefore outlive the view while the user is on other screens of
     * that graph, such as the upload screen.
     */
    private val viewModel: OPCompanyProfileVM by navGraphViewModels(R.id.op_company_graph) {
        baseViewModelFactory
    }

    /**
     * The lateinit widget fields below are assigned only in initialize, and reading any of them
     * earlier throws.
     */
    private lateinit var mCompanyOfficialCard: SingleCardItemWithProgress
    private lateinit var mIdentityProofDocs: ThreeCardWithTwoSelectable
    /**
     * Card sub-texts keyed 0 to 2 in the order CIN, GST, PAN; the same order as card indexes 1 to
     * 3 used in cardClickedWithIndex and processIdentifyProofs.
     */
    private lateinit var mSubHeaderMap: MutableMap<Int, String>
    private lateinit var mEmailTxt: VerifiableEditTextWithProgress
    private lateinit var mSecurityClearance: SingleCardItemWithProgress
    /**
     * These getters look the widget up again on every access through requireView(), so they work
     * only while the view exists and throw otherwise.
     */
    private val companyname get() = requireView().findViewById<SingleEditTextWithProgress>(R.id.companyname)
    private val designation get() = requireView().findViewById<SingleEditTextWithProgress>(R.id.designation)
    private val address get() = requireView().findViewById<TwoEditTextsWithProgress>(R.id.address)
    private val pincode get() = requireView().findViewById<PincodeWithCityAndState>(R.id.pincode)
    private val phone_number get() = requireView().findViewById<VerifiableEditTextWithProgress>(R.id.phone_number)
    private val email get() = requireView().findViewById<VerifiableEditTextWithProgress>(R.id.email)
    private val website_address get() = requireView().findViewById<SingleEditTextWithProgress>(R.id.website_address)


    /**
     * Runs when the pincode widget fires its own callback. The view model's postalResponse then
     * delivers city and state, which PostalObserver writes back into the same widget.
     */
    private val pinCodeCallback: () -> Unit = {
        hideKeyboardListener(pincode.pincode())
        viewModel.setPinCode(pincode.pincode().textAsString())
    }

    /**
     * Only emptiness is checked here, so any non-empty text marks the phone field as verified.
     */
    private val verifyMobileCallback: (VerifiableEditTextWithProgress) -> Unit = {
        if (TextUtils.isEmpty(it.textAsString())) {
            it.verificationFailed(getString(R.string.phone_number_error_msg))
        } else {
            it.verified()
        }
    }

    private val verifyEmailCallback: (VerifiableEditTextWithProgress) -> Unit = {
        checkEmailValidity()
    }

    private val actionNextCallback: () -> Unit = {
        smoothScrollDown()
    }

    private val hideKeyboardListener: (View) -> Unit = {
        AppUtils.hideSoftKeyboard(it.context, it)
    }

    /**
     * After removing the document, processIdentifyProofs redraws all cards from the map, so the
     * security-clearance card shows its empty state.
     */
    private val docDeleteCallback: (Int) -> Unit = {
        val type = if (it == SECURITY_CLEARANCE) OPCompanyProfileVM.OPCompanyProfileDocs.SECURITY_CLEARANCE else null
        viewModel.removeDocument(type)
        processIdentifyProofs(viewModel.uploadedIDProofs)
    }

    /**
     * Click handler for the security-clearance card. The upload screen needs an organization name,
     * so an empty company name stops the flow with an alert.
     */
    private val cardClickCallback: (Int) -> Unit = {
        val orgName = companyname.textAsString()
        if (orgName.isNullOrEmpty()) {
            val msg = getString(R.string.org_name_empty)
            showAlert(msg, R.string.ok)
        } else {
            // The map lookup yields null when nothing is uploaded yet. The upload screen then
            // receives no document, instead of an existing one to show.
            val pair = Pair(viewModel.uploadedIDProofs[OPCompanyProfileVM.OPCompanyProfileDocs.SECURITY_CLEARANCE], SingleDocUploadType.SECURITY_CLEARANCE)
            pair.run {
                val args = UploadDocArgs(
                    document = first,
                    docType = second,
                    contentType = "application/pdf",
                    userType = UserAccountType.COMPANY_OPERATOR,
                    organizationName = orgName
                )
                // Uses the uploadDocs route, while identity proofs use handleUploadAndPreview. The
                // result still comes back through the same saved-state key that FileUploadObserver
                // watches.
                findNavController().navigate(OPCompanyProfileFgDirections.uploadDocs(args))
            }
        }
    }

    /**
     * Reacts to the shared officials list. The card sub-header shows a count such as "3 Company
     * Official details added" in green, and is cleared when the list is empty.
     */
    private val CompanyOfficialListItemObserver =
        Observer<ArrayList<Map<CompanyOfficialDetailKeys, String>>> {
            when (it.size > 0) {
                true -> {
                    with(mCompanyOfficialCard.cardItem()) {
                        setSubHeaderText(it.size.toString() + " Company Official details added")
                        subHeader().setTextColor(
                            requireContext().getColor(R.color.previewTextGreenColor)
                        )
                        // Flags on the card whether it holds data, in both branches, before the
                        // progress row is synced.
                        setItemHavingData(true)
                    }
                    // Both branches end by syncing the officials row in the progress list, which
                    // also recomputes the overall percentage.
                    checkSingleCardCompanyIdProgress()
                }
                false -> {
                    with(mCompanyOfficialCard.cardItem()) {
                        setSubHeaderText("")
                        setItemHavingData(false)
                    }
                    checkSingleCardCompanyIdProgress()
                }
            }
        }

    /**
     * Ids of each input widget and card that initialize sets up, handed to the base class through
     * getIDsList. A new form widget would need its id added here too.
     */
    private var mIdsArrayList = arrayListOf(
        R.id.companyname,
        R.id.adhar_dl_passport,
        R.id.designation,
        R.id.address,
        R.id.pincode,
        R.id.phone_number,
        R.id.email,
        R.id.website_address,
        R.id.add_company_official,
        R.id.security_clearance,
    )

    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    /**
     * Handles a successful postal-code lookup; a null payload changes nothing.
     */
    private inner class PostalObserver :
        EventResourceObserver<PostalCodeResponse>(handler = this@OPCompanyProfileFg) {
        override fun success(data: PostalCodeResponse?) {
            super.success(data)
            data?.run {
                // Passing updateProgressStatus lets progress be recomputed after city and state
                // are filled.
                requireView().findViewById<PincodeWithCityAndState>(R.id.pincode)
                    .setCityAndState(
                        city = city,
                        state = state,
                        callback = updateProgressStatus
                    )
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner. Each is removed when the view is destroyed
     * and registered afresh on the next onViewCreated, so no duplicates pile up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.postalResponse.observe(viewLifecycleOwner, PostalObserver().observer)
        // The upload screen leaves its result under this key on this fragment's back-stack entry.
        // The FileUploadObserver below consumes it and then removes it.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<UploadReturnData>("SINGLE_DOC_UPLOAD_RETURN_DATA")
            ?.observe(viewLifecycleOwner, FileUploadObserver())
        viewModel.companyOfficialDetailsMap.observe(
            viewLifecycleOwner,
            CompanyOfficialListItemObserver
        )
        viewModel.createNewCompanyOperator.observe(
            viewLifecycleOwner,
            NewCompanyOperatorObserver().observer
        )
    }

    // The title and subtitle are set here, so they apply again each time the view state is
    // restored. The cards are redrawn from the view model, so a recreated view shows the uploads.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(
            getString(R.string.company_operator),
            getString(R.string.profile_creation2_2)
        )
        // Needs mIdentityProofDocs and mSecurityClearance from initialize; both are lateinit and
        // throw if read first.
        processIdentifyProofs(viewModel.uploadedIDProofs)
    }

    /**
     * Sets up every form widget with a field config and the shared updateProgressStatus callback,
     * then links the cards and the submit button.
     */
    override fun initialize(baseView: View) {
        initializeProgressList(baseView)
        // Field configs come from a JSON asset. When the list is null, each field falls back to
        // EditTextConfig.getConfig(), so the form still works without the file.
        val listEdit = AppUtils.readEditTextFieldConfigs("operator_edit_fields_input.json", requireContext())
        baseView.findViewById<SingleEditTextWithProgress>(R.id.companyname).apply {
            // The index picks one entry of the config list read above.
            onInputChanged(callback = updateProgressStatus, config = listEdit?.get(6) ?: EditTextConfig.getConfig())
            handleEditorAction(this@OPCompanyProfileFg)
        }

        // mScrollView is declared outside this class; it is set here because the scroll view
        // exists only once the layout is inflated.
        mScrollView = baseView.findViewById<ScrollView>(R.id.scroll_view_org_op_reg)

        mIdentityProofDocs = baseView.findViewById(R.id.adhar_dl_passport)
        val spanIdentityProofHelperText = SpannableString(getString(R.string.identity_proof_helper_txt_trial))
        // Both positions come from searching the helper text for the note and cannot strings. The
        // bold spans below start at those positions.
        val start1 = spanIdentityProofHelperText.indexOf(getString(R.string.identity_proof_helper_note))
        val start2 = spanIdentityProofHelperText.indexOf(getString(R.string.identity_proof_helper_cannot))
        // Bolds four characters starting at the note text, and the next span bolds six starting at
        // the cannot text.
        spanIdentityProofHelperText.setSpan(
            StyleSpan(Typeface.BOLD),
            start1,
            start1 + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanIdentityProofHelperText.setSpan(
            StyleSpan(Typeface.BOLD),
            start2,
            start2 + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mIdentityProofDocs.helperText().text = spanIdentityProofHelperText
        mIdentityProofDocs.configureMaxSelectableCount(NO_OF_ID_PROOFS_REQUIRED)
        // Any selection change on the three cards also recomputes progress.
        mIdentityProofDocs.setCallBack(updateProgressStatus)
        mSubHeaderMap = mutableMapOf()
        mSubHeaderMap[0] = getString(R.string.cin)
        mSubHeaderMap[1] = getString(R.string.gst)
        mSubHeaderMap[2] = getString(R.string.pan)
        baseView.findViewById<SingleEditTextWithProgress>(R.id.designation).apply {
            onInputChanged(callback = updateProgressStatus, config = listEdit?.get(7) ?: EditTextConfig.getConfig())
            handleEditorAction(this@OPCompanyProfileFg)
        }
        baseView.findViewById<TwoEditTextsWithProgress>(R.id.address).apply {
            // The second address line is optional, so leaving it blank does not hold back
            // progress.
            onInputChanged(
                callback = updateProgressStatus,
                firstEditTextConfig = listEdit?.get(0) ?: EditTextConfig.getConfig(),
                secondEditTextConfig = listEdit?.get(1) ?: EditTextConfig.getConfig(),
                ifSecondFieldOptional = true
            )
            // Focus moves from the second address line straight to the pincode widget, and
            // likewise phone to email and email to website below.
            secondEditText().nextFocusDownId = R.id.pincode
            handleEditorAction(this@OPCompanyProfileFg)
        }
        baseView.findViewById<PincodeWithCityAndState>(R.id.pincode).apply {
            // The pincode accepts digits only, with a minimum of 6 characters and at most
            // PINCODE_MAX_CHARS.
            onInputChanged(
                callback = updateProgressStatus,
                pinCodeConfig = EditTextConfig.getConfig(
                    minLength = 6,
                    maxLength = PINCODE_MAX_CHARS,
                    inputType = INPUT_TYPE.NUMBER.name
                ),
                pinCodeCallback = pinCodeCallback
            )
            handleEditorAction(this@OPCompanyProfileFg)
        }
        baseView.findViewById<VerifiableEditTextWithProgress>(R.id.phone_number).apply {
            // Indian numbers: the "+91" prefix is sent before the typed digits.
            errorLayout().prefixText = "+91"
            onInputChanged(
                callback = updateProgressStatus,
                toVerifyCallback = verifyMobileCallback,
                config = listEdit?.get(8) ?: EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.email
            handleEditorAction(this@OPCompanyProfileFg)
        }
        baseView.findViewById<VerifiableEditTextWithProgress>(R.id.email).apply {
            // Unlike the phone field, email gets an action-next callback as well as the verify
            // callback.
            onInputChanged(
                callback = updateProgressStatus,
                toVerifyCallback = verifyEmailCallback,
                actionNextCallback = actionNextCallback,
                config = listEdit?.get(10) ?: EditTextConfig.getConfig()
            )
            editText().nextFocusDownId = R.id.website_address
            handleEditorAction(this@OPCompanyProfileFg)
            // The same widget is also reachable through the email getter; mEmailTxt keeps a direct
            // reference for checkEmailValidity.
            this@OPCompanyProfileFg.mEmailTxt = this
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.website_address).apply {
            onInputChanged(callback = updateProgressStatus, config = listEdit?.get(11) ?: EditTextConfig.getConfig())
            handleEditorAction(this@OPCompanyProfileFg)
        }
        mCompanyOfficialCard = baseView.findViewById<SingleCardItemWithProgress>(R.id.add_company_official).apply {
            setOnClickListener {
                handleCompanyOfficialCardClick()
            }
            // This title is also the key checkSingleCardCompanyIdProgress uses to find the
            // officials row in the progress list. The two strings must stay identical.
            progressTitle = getString(R.string.company_official_details)
        }
        mSecurityClearance = baseView.findViewById<SingleCardItemWithProgress>(R.id.security_clearance).apply {
            // The card hands docType back to docDeleteCallback, which is how a delete is told
            // apart as security clearance.
            initialize(
                docDeleteCallback,
                cardClickCallback,
                onProgressChanged = updateProgressStatus,
                docType = SECURITY_CLEARANCE
            )
        }
        // Must follow the assignment of mIdentityProofDocs and mSubHeaderMap, because
        // resetCardItems reads both.
        resetCardItems()
        // Submit does not call the API directly; it first asks for acceptance of the terms.
        baseView.findViewById<Button>(R.id.submit).setOnClickListener {
            showTermsAndConditions()
        }
        baseView.findViewById<TextView>(R.id.helper_text_esahaj).apply {
            val spanText = SpannableString(getString(R.string.esahaj_helper_txt))
            val start = getString(R.string.esahaj_helper_link_start)
            // The clickable part starts at the text given by the link-start string, and tapping it
            // opens the link string through openURL.
            val toDisplaySpan = spanText.withClickableSpan(start, onSpannableClicked())
            text = toDisplaySpan
        }
    }

    private fun onSpannableClicked(): () -> Unit = {
        openURL.invoke(getString(R.string.esahaj_link))
    }

    private fun showTermsAndConditions() {
        val message = getString(R.string.mf_reg_terms_text)
        // The API call runs only from the positive button, and the dialog is cancelled afterwards.
        showTermsAndConditionsDialog(
            termMsg = message,
            positiveListener = { dialog, _ ->
                initiateCreateOperatorAPICall()
                dialog.cancel()
            }
        )
    }

    private fun handleCompanyOfficialCardClick() {
        findNavController().navigate(OPCompanyProfileFgDirections.showCompanyOfficialsListFg())
    }

    private fun resetCardItems() {
        // After resetAllData, the max count, card listener and sub-texts are applied again, in
        // that order.
        mIdentityProofDocs.resetAllData()
        mIdentityProofDocs.configureMaxSelectableCount(NO_OF_ID_PROOFS_REQUIRED)
        mIdentityProofDocs.setCardClickListener(this)
        mIdentityProofDocs.setCardsSubText(mSubHeaderMap)
    }

    /**
     * Handles DONE and NEXT only. Returning true consumes the action, while false lets the system
     * run its default, such as moving focus.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var processed = false
        when (actionId) {
            EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_ACTION_NEXT -> {
                v?.run {
                    when (id) {
                        // The pincode branch sends the text to the view model but leaves processed
                        // false, so the default focus move still happens.
                        pincode.pincode().id -> {
                            viewModel.setPinCode(text.toString())
                        }
                        // For phone, email, company name and website, the keyboard is hidden and
                        // the action is consumed. Designation and address fall through and return
                        // false.
                        R.id.phone_number -> {
                            hideKeyboardListener(this)
                            processed = true
                        }
                        R.id.email -> {
                            checkEmailValidity()
                            hideKeyboardListener(this)
                            processed = true
                        }
                        R.id.companyname -> {
                            hideKeyboardListener(this)
                            processed = true
                        }
                        R.id.website_address -> {
                            hideKeyboardListener(this)
                            processed = true
                        }
                    }
                }
            }
        }
        return processed
    }

    // Empty text or text that is not an email address fails. mEmailTxt must already be assigned
    // in initialize.
    private fun checkEmailValidity() {
        if (TextUtils.isEmpty(mEmailTxt.textAsString()) ||
            !Patterns.EMAIL_ADDRESS.matcher(mEmailTxt.textAsString()).matches()) {
            mEmailTxt.verificationFailed(getString(R.string.email_error_msg))
        } else {
            mEmailTxt.verified()
        }
    }

    /**
     * Opens the upload-and-preview screen for the tapped identity-proof card. Index 1 is CIN, 2 is
     * GST and 3 is PAN, and any other index does nothing.
     */
    override fun cardClickedWithIndex(enumSelected: ThreeCardWithTwoSelectable.DocumentItems, index: Int, dataExists: Boolean) {
        val orgName = companyname.textAsString()
        // The upload arguments carry the organization name, so an empty company name stops here
        // with an alert.
        if (orgName.isNullOrEmpty()) {
            val msg = getString(R.string.org_name_empty)
            showAlert(msg, R.string.ok)
        } else {
            val pair = when (index) {
                1 -> {
                    Pair(
                        viewModel.uploadedIDProofs[OPCompanyProfileVM.OPCompanyProfileDocs.CIN],
                        SingleDocUploadType.CIN
                    )
                }
                2 -> {
                    Pair(
                        viewModel.uploadedIDProofs[OPCompanyProfileVM.OPCompanyProfileDocs.GST],
                        SingleDocUploadType.GST
                    )
                }
                3 -> {
                    Pair(
                        viewModel.uploadedIDProofs[OPCompanyProfileVM.OPCompanyProfileDocs.PAN],
                        SingleDocUploadType.PAN
                    )
                }
                else -> null
            }
            pair?.run {
                // A new document is refused once the card widget counts 2 or more uploads. For
                // example, with CIN and PAN uploaded, tapping GST (no data) shows the toast, while
                // tapping CIN (data exists) still opens it.
                if (mIdentityProofDocs.mDocsUploaded >= 2 && !dataExists) {
                    ToastExtension.createRedToast(requireContext(), "Max number of docs exceeded!")
                } else {
                    val args = UploadDocArgs(
                        document = first,
                        docType = second,
                        contentType = "application/pdf",
                        userType = UserAccountType.COMPANY_OPERATOR,
                        organizationName = orgName
                    )
                    findNavController().navigate(
                        OPCompanyProfileFgDirections.handleUploadAndPreview(args)
                    )
                }
            }
        }
    }

    /**
     * Maps by the header text the widget reports for the index, not by the index itself. A header
     * matching none of the CIN, GST and PAN strings is ignored.
     */
    override fun cardDeletionClickedWithIndex(index: Int) {
        val type = mIdentityProofDocs.getHeaderForIndex(index)
        val companyType = when (type) {
            getString(R.string.cin) -> {
                OPCompanyProfileVM.OPCompanyProfileDocs.CIN
            }
            getString(R.string.gst) -> {
                OPCompanyProfileVM.OPCompanyProfileDocs.GST
            }
            getString(R.string.pan) -> {
                OPCompanyProfileVM.OPCompanyProfileDocs.PAN
            }
            else -> null
        }
        // Removes the document from the shared map, then redraws all cards from what remains.
        companyType?.run {
            viewModel.removeDocument(companyType)
            processIdentifyProofs(viewModel.uploadedIDProofs)
        }
    }

    private fun smoothScrollDown(dy: Int = 200) {}

    override fun getLayoutId(): Int = R.layout.fg_op_company_profile

    override fun getPreviewForm(): RecyclerView = requireView().findViewById(R.id.form_preview)

    override fun progressUpdated(percentComplete: Float) {
        // The preview-and-submit layout shows only at exactly 1f; for example, 0.9 keeps it
        // hidden.
        requireView().findViewById<View>(R.id.preview_and_submit_layout).isVisible = percentComplete == 1f
    }

    /**
     * Rows come in header-then-value pairs: company name, designation, address, phone, email,
     * website, then each uploaded document, then company officials.
     */
    override fun getPreviewData(): List<PreviewFormParent> {
        val previewData = arrayListOf<PreviewFormParent>()
        previewData.add(getPreviewHeader(getString(R.string.company_name)))
        previewData.add(
            getPreviewTextOnlyRow(
                companyname.editText().text.toString()
            )
        )
        previewData.add(getPreviewHeader(getString(R.string.designation)))
        previewData.add(
            getPreviewTextOnlyRow(
                designation.editText().text.toString()
            )
        )
        previewData.add(getPreviewHeader(getString(R.string.address)))
        // trimMargin strips everything up to each leading bar, giving three lines: address 1,
        // address 2, then pincode, city and state separated by commas.
        previewData.add(
            getPreviewTextOnlyRow(
                """${address.firstEditText().text}
                    |${address.secondEditText().text} 
                    |${pincode.pincode().text}, ${pincode.city().text}, ${pincode.state().text}
                """.trimMargin()
            )
        )
        previewData.add(getPreviewHeader(getString(R.string.phone_number)))
        // The phone row shows only the typed digits, without the prefix that is added when
        // submitting.
        previewData.add(
            getPreviewTextOnlyRow(
                phone_number.editText().text.toString()
            )
        )
        previewData.add(getPreviewHeader(getString(R.string.emailID)))
        previewData.add(
            getPreviewTextOnlyRow(
                email.editText().text.toString()
            )
        )
        previewData.add(getPreviewHeader(getString(R.string.website_address)))
        previewData.add(
            getPreviewTextOnlyRow(
                website_address.editText().text.toString()
            )
        )
        // Walks the HashMap, so the order of document rows follows its iteration order rather than
        // upload order.
        for (i in viewModel.uploadedIDProofs) {
            val idProofTitle: String
            val document: Document? = when (i.key) {
                OPCompanyProfileVM.OPCompanyProfileDocs.SECURITY_CLEARANCE -> {
                    idProofTitle = getDocumentName(OPCompanyProfileVM.OPCompanyProfileDocs.SECURITY_CLEARANCE)
                    viewModel.uploadedIDProofs[OPCompanyProfileVM.OPCompanyProfileDocs.SECURITY_CLEARANCE]
                }
                OPCompanyProfileVM.OPCompanyProfileDocs.CIN -> {
                    idProofTitle = getDocumentName(OPCompanyProfileVM.OPCompanyProfileDocs.CIN)
                    viewModel.uploadedIDProofs[OPCompanyProfileVM.OPCompanyProfileDocs.CIN]
                }
                OPCompanyProfileVM.OPCompanyProfileDocs.PAN -> {
                    idProofTitle = getDocumentName(OPCompanyProfileVM.OPCompanyProfileDocs.PAN)
                    viewModel.uploadedIDProofs[OPCompanyProfileVM.OPCompanyProfileDocs.PAN]
                }
                OPCompanyProfileVM.OPCompanyProfileDocs.GST -> {
                    idProofTitle = getDocumentName(OPCompanyProfileVM.OPCompanyProfileDocs.GST)
                    viewModel.uploadedIDProofs[OPCompanyProfileVM.OPCompanyProfileDocs.GST]
                }
                else -> {
                    // Covers the COMPANY_OFFICIAL key, which gets no document row because
                    // officials are listed separately below.
                    idProofTitle = ""
                    null
                }
            }
            document?.run {
                previewData.add(getPreviewHeader(idProofTitle))
                previewData.add(getPreviewDocument(document))
            }
        }
        previewData.add(getPreviewHeader(getString(R.string.company_official_details)))
        populateCompanyOfficialPreviewData(previewData)

        return previewData
    }

    private fun populateCompanyOfficialPreviewData(previewData: MutableList<PreviewFormParent>) {
        // The !! throws if the officials LiveData has no value yet, so it must be populated before
        // a preview is built.
        val companyOfficialDetailsList = viewModel.companyOfficialDetailsMap.value!!
        // Each official becomes a single row with six lines: designation, full name, the address
        // parts separated by spaces, nationality, phone and email.
        companyOfficialDetailsList.forEach {
            previewData.add(
                getPreviewTextOnlyRow(
                    it[CompanyOfficialDetailKeys.COMPANY_DESIGNATION] + "\n" +
                        it[CompanyOfficialDetailKeys.COMPANY_FNAME] + " " + it[CompanyOfficialDetailKeys.COMPANY_LNAME] + "\n" +
                        it[CompanyOfficialDetailKeys.COMPANY_ADDRESS1] + " " + it[CompanyOfficialDetailKeys.COMPANY_ADDRESS2] + " " + it[CompanyOfficialDetailKeys.COMPANY_PINCODE] + " " + it[CompanyOfficialDetailKeys.COMPANY_CITY] + " " + it[CompanyOfficialDetailKeys.COMPANY_STATE] + "\n" +
                        it[CompanyOfficialDetailKeys.COMPANY_NATIONALITY] + "\n" +
                        it[CompanyOfficialDetailKeys.COMPANY_PHONE] + "\n" +
                        it[CompanyOfficialDetailKeys.COMPANY_EMAIL]
                )
            )
        }
    }

    private fun getDocumentName(key: OPCompanyProfileVM.OPCompanyProfileDocs): String {
        // The when covers all enum constants without an else, so a new constant in
        // OPCompanyProfileDocs needs a branch here before this compiles.
        return when (key) {
            OPCompanyProfileVM.OPCompanyProfileDocs.CIN -> {
                getString(R.string.corporate_identification_number)
            }
            OPCompanyProfileVM.OPCompanyProfileDocs.GST -> {
                getString(R.string.goods_and_services_tax)
            }
            OPCompanyProfileVM.OPCompanyProfileDocs.PAN -> {
                getString(R.string.permanent_account_number)
            }
            OPCompanyProfileVM.OPCompanyProfileDocs.SECURITY_CLEARANCE -> {
                getString(R.string.security_clearance)
            }
            OPCompanyProfileVM.OPCompanyProfileDocs.COMPANY_OFFICIAL -> {
                getString(R.string.company_official_details)
            }
        }
    }

    private inner class FileUploadObserver : Observer<UploadReturnData?> {
        /**
         * Applies an upload result to the shared document map. Every exit path removes the
         * saved-state key, so the same result is not applied again when onViewCreated observes the
         * key once more.
         */
        override fun onChanged(uploadData: UploadReturnData?) {
            uploadData?.run {
                // Only the four document types shown here have a map key. Any other type clears
                // the key without touching the map.
                val key: OPCompanyProfileVM.OPCompanyProfileDocs? = when (docType) {
                    SingleDocUploadType.CIN -> OPCompanyProfileVM.OPCompanyProfileDocs.CIN
                    SingleDocUploadType.GST -> OPCompanyProfileVM.OPCompanyProfileDocs.GST
                    SingleDocUploadType.PAN -> OPCompanyProfileVM.OPCompanyProfileDocs.PAN
                    SingleDocUploadType.SECURITY_CLEARANCE -> OPCompanyProfileVM.OPCompanyProfileDocs.SECURITY_CLEARANCE
                    else -> null
                }
                key?.run {
                    when (action) {
                        // A FILE_UPLOADED result with no document leaves the map unchanged.
                        SingleDocUploadAction.FILE_UPLOADED -> {
                            uploadData.document?.run {
                                viewModel.uploadedIDProofs[key] = this
                            }
                        }
                        // A deletion and an upload error are handled alike: both drop any stored
                        // document for that type.
                        SingleDocUploadAction.FILE_DELETED, SingleDocUploadAction.UPLOAD_ERROR -> {
                            viewModel.removeDocument(key)
                        }
                        else -> {}
                    }
                    // Redrawing happens before clearing, and only for a recognized document type.
                    processIdentifyProofs(viewModel.uploadedIDProofs)
                    clearData()
                } ?: clearData()
            } ?: clearData()
        }

        private fun clearData() {
            // Removes the value from the current back-stack entry's SavedStateHandle under the
            // same key that onViewCreated observes.
            findNavController()
                .currentBackStackEntry
                ?.savedStateHandle
                ?.remove<UploadReturnData>("SINGLE_DOC_UPLOAD_RETURN_DATA")
        }
    }

    /**
     * Sets the officials row in the progress list to COMPLETED when at least one official exists,
     * otherwise NOT_STARTED.
     */
    private fun checkSingleCardCompanyIdProgress() {
        val adapterList = progressAdapter.listItems
        // The row is found by name matching the card's progressTitle; if none matches, no row
        // changes but the percentage is still recomputed.
        val status = adapterList.firstOrNull { it.name == mCompanyOfficialCard.progressTitle }
        status?.run {
            // Like the preview, this needs the officials LiveData to already hold a value because
            // of the !!.
            val listSize = viewModel.companyOfficialDetailsMap.value!!.size
            this.status = (
                when (listSize > 0) {
                    true -> Progress.COMPLETED
                    false -> Progress.NOT_STARTED
                }
            )
            // Only the changed row is rebound, instead of refreshing the whole adapter.
            progressAdapter.notifyItemChanged(
                adapterList.indexOf(
                    status
                )
            )
        }
        updatePercentage()
    }

    private fun initiateCreateOperatorAPICall() {
        // The arguments are positional, so their order must match the parameter order of the view
        // model's createNewCompanyOperator.
        viewModel.createNewCompanyOperator(
            companyname.editText().text.toString(),
            designation.editText().text.toString(),
            address.firstEditText().text.toString(),
            address.secondEditText().text.toString(),
            pincode.pincode().text.toString(),
            pincode.city().text.toString(),
            pincode.state().text.toString(),
            phone_number.errorLayout().prefixText.toString() + phone_number.editText().text.toString(),
            email.editText().text.toString(),
            website_address.editText().text.toString()
        )
    }

    /**
     * Receives the create-operator response. On success it opens the success dialog, and on
     * failure it shows an alert.
     */
    private inner class NewCompanyOperatorObserver :
        EventResourceObserver<String>(
            handler = this@OPCompanyProfileFg
        ) {
        override fun success(data: String?) {
            super.success(data)
            // The company name is read from the widget again at the moment of success and passed
            // on to the dialog.
            findNavController().navigate(
                OPCompanyProfileFgDirections.showOPProfileSuccessDialog(
                    companyName = requireView().findViewById<SingleEditTextWithProgress>(R.id.companyname).editText().text.toString()
                )
            )
        }
        override fun error(msg: String?, data: String?, ex: Throwable?) {
            // The progress indicator is hidden by hand before the alert is shown.
            handler.progressIndicator()?.run {
                gone()
            }
            // When the server gives no message, a generic registration error is formatted with the
            // company-operator label.
            val errorMsg = msg
                ?: getString(
                    R.string.user_registration_error,
                    getString(R.string.company_operator)
                )
            showAlert(errorMsg, R.string.ok, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
        }
    }

    /**
     * Rebuilds the card states from the document map. The uploaded count is set to zero first,
     * then every enum value is checked in turn, so cards whose document was removed are reset.
     */
    private fun processIdentifyProofs(docsMap: HashMap<OPCompanyProfileVM.OPCompanyProfileDocs, Document>) {
        mIdentityProofDocs.mDocsUploaded = 0
        // Card indexes match cardClickedWithIndex: CIN is 1, GST is 2 and PAN is 3.
        // COMPANY_OFFICIAL falls into the empty branch.
        OPCompanyProfileVM.OPCompanyProfileDocs.values().forEach {
            when (it) {
                OPCompanyProfileVM.OPCompanyProfileDocs.CIN -> {
                    docsMap.run {
                        if (containsKey(it)) {
                            // A stored document with a null fileName still marks the card as
                            // uploaded, with an empty name.
                            mIdentityProofDocs.setCardItemUploadedStatus(1, this[it]?.fileName ?: "")
                        } else {
                            mIdentityProofDocs.checkAndResetCardItem(1)
                        }
                    }
                }
                OPCompanyProfileVM.OPCompanyProfileDocs.PAN -> {
                    docsMap.run {
                        if (containsKey(it)) {
                            mIdentityProofDocs.setCardItemUploadedStatus(3, this[it]?.fileName ?: "")
                        } else {
                            mIdentityProofDocs.checkAndResetCardItem(3)
                        }
                    }
                }
                OPCompanyProfileVM.OPCompanyProfileDocs.GST -> {
                    docsMap.run {
                        if (containsKey(it)) {
                            mIdentityProofDocs.setCardItemUploadedStatus(2, this[it]?.fileName ?: "")
                        } else {
                            mIdentityProofDocs.checkAndResetCardItem(2)
                        }
                    }
                }
                OPCompanyProfileVM.OPCompanyProfileDocs.SECURITY_CLEARANCE -> {
                    // first is mSecurityClearance; the card is filled or reset depending on
                    // whether the map holds a security-clearance document.
                    with(mSecurityClearance to SECURITY_CLEARANCE) {
                        docsMap.run {
                            if (containsKey(it)) {
                                first.updateCardStatus(this[it]?.fileName ?: "")
                            } else {
                                mSecurityClearance.resetCardStatus()
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
