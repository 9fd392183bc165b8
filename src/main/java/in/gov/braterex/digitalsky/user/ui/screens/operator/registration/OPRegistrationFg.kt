/*
 * Collects an individual operator's street address, pincode and identity documents, then submits
 * them as a new operator registration. The user either uploads two of three identity cards
 * (Aadhaar, driving licence, passport) or ticks the eSahaj checkbox, which disables that selector
 * and shows a single eSahaj card instead. Each upload happens on a separate navigation
 * destination. Its result returns through the back stack entry's savedStateHandle and is stored in
 * registrationVM.uploadedIDProofs. processIdentifyProofs then redraws every card and the progress
 * row from that map. Entering a pincode calls setPinCode, and the postal response fills in city
 * and state; accepting the terms dialog sends everything through createNewOperator.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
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
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeCardWithTwoSelectable
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.vm.OPRegistrationVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible
import `in`.gov.braterex.digitalsky.user.utils.withClickableSpan

class OPRegistrationFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener,
    ThreeCardWithTwoSelectable.CardClickIdentifier {

    /**
     * Scoped to the op_registration_graph navigation graph, so the uploaded-document map outlives
     * trips to the upload destinations and back, for as long as that graph is on the back stack.
     */
    private val registrationVM: OPRegistrationVM by navGraphViewModels(R.id.op_registration_graph) { baseViewModelFactory }

    /**
     * Runs when the eSahaj card's document is deleted. The flag is cleared before unchecking, so
     * ESahajListener takes its no-confirmation branch for this change.
     */
    private val esahajDocDeleteCallback: (Int) -> Unit = { esahajOptionAlterCondition() }
    /**
     * Only the eSahaj card index opens an upload screen; any other index yields null and nothing
     * happens. The current eSahaj document is passed along and is null when none has been uploaded
     * yet.
     */
    private val cardClickCallback: (Int) -> Unit = { index ->
        val docPair = if (index == E_SAHAJ) {
            registrationVM.uploadedIDProofs[OPRegistrationVM.OPRegDocs.ESAHAJ] to SingleDocUploadType.E_SAHAJ
        } else null
        docPair?.let { (doc, type) ->
            val args = UploadDocArgs(
                document = doc,
                docType = type,
                contentType = "application/pdf",
                userType = UserAccountType.INDIVIDUAL_OPERATOR
            )
            findNavController().navigate(OPRegistrationFgDirections.uploadDocs(args))
        }
    }
    /**
     * View ids handed to the base progress fragment through getIDsList.
     */
    private var mIdsArrayList = arrayListOf(R.id.address, R.id.pincode, R.id.adhar_dl_passport)
    private lateinit var mIdentityProofDocs: ThreeCardWithTwoSelectable
    private lateinit var mEsahajCard: SingleCardItemWithProgress
    private lateinit var mEsahajCheckBox: MaterialCheckBox
    /**
     * True means the next checkbox change may ask for confirmation before documents are dropped.
     * esahajOptionAlterCondition sets it to false and alterEsahajOptions sets it back to true.
     */
    private var shouldShowEsahajDeleteAlert = true

    override fun initialize(baseView: View) {
        setUpFormFields(baseView)
        initializeProgressList(baseView)
        baseView.findViewById<Button>(R.id.submit).setOnClickListener {
            showTermsAndConditions()
        }
        // Stored in the base class field mScrollView.
        mScrollView = baseView.findViewById<ScrollView>(R.id.sv_op_reg)
        // card documents
        mIdentityProofDocs = baseView.findViewById(R.id.adhar_dl_passport)
        // bold the "note" and "cannot" words of the helper text
        val helperText = SpannableString(getString(R.string.identity_proof_helper_txt_trial))
        // The bold spans below use fixed lengths of 4 and 6 characters. Both marker strings must
        // therefore occur in the helper text with exactly those lengths, because indexOf returns
        // -1 when a marker is absent and setSpan then gets a negative start.
        val noteStart = helperText.indexOf(getString(R.string.identity_proof_helper_note))
        val cannotStart = helperText.indexOf(getString(R.string.identity_proof_helper_cannot))
        helperText.setSpan(StyleSpan(Typeface.BOLD), noteStart, noteStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helperText.setSpan(StyleSpan(Typeface.BOLD), cannotStart, cannotStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mIdentityProofDocs.helperText().text = helperText
        mIdentityProofDocs.setCallBack(updateProgressStatus)
        // Caps the selector at NO_OF_DOCS_NEEDED (2) of its three cards.
        mIdentityProofDocs.configureMaxSelectableCount(NO_OF_DOCS_NEEDED)
        mIdentityProofDocs.setCardClickListener(this)
        // dividers
        val orSepText: TextView = baseView.findViewById(R.id.orSeparator)
        orSepText.text = getString(R.string.or_txt)
        // esahaj
        mEsahajCheckBox = baseView.findViewById(R.id.esahajCheckBox)
        mEsahajCheckBox.setOnCheckedChangeListener(ESahajListener())
        mEsahajCard = baseView.findViewById(R.id.esahaj_card)
        // Starts in card-selector mode with the eSahaj card hidden.
        disableEsahajOption()
        val esahjHelper = baseView.findViewById<TextView>(R.id.helper_text_esahaj)
        esahjHelper.text = SpannableString(getString(R.string.esahaj_helper_txt)).withClickableSpan(
            getString(R.string.esahaj_helper_link_start),
            onSpannableClicked()
        )
    }

    /**
     * The positive button sends the registration request and then closes the dialog; no request is
     * made unless the terms are accepted.
     */
    private fun showTermsAndConditions() {
        showTermsAndConditionsDialog(
            getString(R.string.mf_reg_terms_text),
            { dialogInterface, _ ->
                callCreateOPRApi()
                dialogInterface.cancel()
            })
    }

    private fun esahajOptionAlterCondition() {
        shouldShowEsahajDeleteAlert = false
        mEsahajCheckBox.isChecked = false
    }

    private fun onSpannableClicked() = {
        openURL(getString(R.string.esahaj_link))
    }

    /**
     * Switches modes. It clears saved ids and redraws all cards from the current map. When
     * switching eSahaj off, the eSahaj document is also removed from the view model before the
     * card is hidden.
     */
    internal fun alterEsahajOptions(enableESahaj: Boolean) {
        registrationVM.clearSavedIds()
        processIdentifyProofs(registrationVM.uploadedIDProofs)
        shouldShowEsahajDeleteAlert = true
        if (enableESahaj) enableEsahajOption()
        else {
            registrationVM.removeDocument(OPRegistrationVM.OPRegDocs.ESAHAJ)
            disableEsahajOption()
        }
    }

    /**
     * The message depends on the direction of the switch; the two listeners decide whether the
     * switch goes ahead or the checkbox is reverted.
     */
    private fun showConfirmAlert(
        enableESahaj: Boolean,
        okClick: DialogInterface.OnClickListener,
        cancelClick: DialogInterface.OnClickListener
    ) {
        val stringId =
            if (enableESahaj) R.string.enable_esahaj_confirmation else R.string.disable_esahaj_confirmation
        showAlert(
            stringId,
            R.string.ok,
            R.string.cancel,
            okClick,
            cancelClick
        )
    }

    /**
     * Restores selector mode: hides the eSahaj card, re-enables the selector, and re-attaches this
     * fragment as its click listener with the two-document cap.
     */
    private fun disableEsahajOption() {
        mEsahajCard.gone()
        mIdentityProofDocs.isEnabled = true
        mEsahajCard.setOnClickListener { }
        registrationVM.clearSavedIds()
        mIdentityProofDocs.setCardClickListener(this)
        mIdentityProofDocs.configureMaxSelectableCount(NO_OF_DOCS_NEEDED)
    }

    /**
     * Detaching the selector's card listener means cardClickedWithIndex no longer fires while
     * eSahaj mode is on.
     */
    private fun enableEsahajOption() {
        mEsahajCard.visible()
        mIdentityProofDocs.isEnabled = false
        registrationVM.clearSavedIds()
        mIdentityProofDocs.setCardClickListener(null)
    }

    private fun updateEsahajStatus(fileName: String) {
        mEsahajCard.updateCardStatus(fileName)
    }

    private fun resetEsahajForUpload() {
        mEsahajCard.resetCardStatus()
    }

    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_op_registration
    }

    /**
     * Given to the pincode view. It hides the keyboard and passes the typed pincode to setPinCode;
     * PostalObserver then receives the lookup result.
     */
    private val pinCodeCallback: () -> Unit = {
        AppUtils.hideSoftKeyboard(
            requireContext(),
            requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode()
        )
        registrationVM.setPinCode(
            requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode()
                .textAsString()
        )
    }

    private fun setUpFormFields(baseView: View) {
        //ADDRESS
        val address = baseView.findViewById<TwoEditTextsWithProgress>(R.id.address)
        // The address view reports changes through updateProgressStatus, and both of its text
        // fields use the default config.
        address.onInputChanged(
            updateProgressStatus,
            EditTextConfig.getConfig(),
            EditTextConfig.getConfig(),
            true
        )
        // Moves focus from the second address line to the pincode field.
        address.secondEditText().nextFocusDownId = R.id.pincode
        address.handleEditorAction(this)

        val pincode = baseView.findViewById<PincodeWithCityAndState>(R.id.pincode)
        // The pincode field needs at least 6 numeric characters and at most PINCODE_MAX_CHARS. The
        // two plain configs and pinCodeCallback complete the view's setup.
        pincode.onInputChanged(
            updateProgressStatus,
            EditTextConfig.getConfig(
                minLength = 6,
                maxLength = PINCODE_MAX_CHARS,
                inputType = INPUT_TYPE.NUMBER.name
            ),
            EditTextConfig.getConfig(),
            EditTextConfig.getConfig(),
            pinCodeCallback
        )
        pincode.handleEditorAction(this)

        // The eSahaj card is given the index E_SAHAJ (10), and cardClickCallback compares against
        // that value.
        baseView.findViewById<SingleCardItemWithProgress>(R.id.esahaj_card)
            .initialize(
                esahajDocDeleteCallback,
                cardClickCallback,
                updateProgressStatus,
                E_SAHAJ
            )
    }

    /**
     * The screen title is set here, after view state is restored.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(
            getString(R.string.individual_operator),
            getString(R.string.profile_creation2_2)
        )
    }

    //Card click callback
    override fun cardClickedWithIndex(
        enumSelected: ThreeCardWithTwoSelectable.DocumentItems,
        index: Int,
        dataExists: Boolean
    ) {
        // Card indices 1, 2 and 3 are Aadhaar, driving licence and passport. These must match the
        // indices used in processIdentifyProofs.
        val first = when (index) {
            2 -> {
                registrationVM.uploadedIDProofs[OPRegistrationVM.OPRegDocs.DRIVING_LICENSE] to SingleDocUploadType.DRIVING_LICENSE
            }
            3 -> {
                registrationVM.uploadedIDProofs[OPRegistrationVM.OPRegDocs.PASSPORT] to SingleDocUploadType.INDIAN_PASSPORT
            }
            1 -> {
                registrationVM.uploadedIDProofs[OPRegistrationVM.OPRegDocs.AADHAAR] to SingleDocUploadType.AADHAAR
            }
            else -> null
        }
        first?.let { (doc, type) ->
            if (mIdentityProofDocs.mDocsUploaded >= NO_OF_DOCS_NEEDED && !dataExists) {
                ToastExtension.createRedToast(requireContext(), "Max number of docs exceeded!")
            } else {
                // Aadhaar goes to its own upload destination with an XML content type; the other
                // cards use the PDF upload screen.
                if (index == 1) {
                    val args = UploadDocArgs(
                        document = doc,
                        docType = type,
                        contentType = "application/xml",
                        userType = UserAccountType.INDIVIDUAL_OPERATOR
                    )
                    findNavController().navigate(
                        OPRegistrationFgDirections.aadharUploadDocs(args)
                    )
                } else {
                    val args = UploadDocArgs(
                        document = doc,
                        docType = type,
                        contentType = "application/pdf",
                        userType = UserAccountType.INDIVIDUAL_OPERATOR
                    )
                    findNavController().navigate(
                        OPRegistrationFgDirections.uploadDocs(args)
                    )
                }
            }
        }
    }

    //Card delete callback
    override fun cardDeletionClickedWithIndex(index: Int) {
        // A null header is treated as the eSahaj card. The mapping compares against localized
        // header strings, so the card headers must equal these resources exactly, or nothing is
        // removed.
        var identity = mIdentityProofDocs.getHeaderForIndex(index)
        if (identity == null) identity = getString(R.string.esahaj)
        val doc = when (identity) {
            getString(R.string.esahaj) -> OPRegistrationVM.OPRegDocs.ESAHAJ
            getString(R.string.passport) -> OPRegistrationVM.OPRegDocs.PASSPORT
            getString(R.string.driving_license) -> OPRegistrationVM.OPRegDocs.DRIVING_LICENSE
            getString(R.string.aadhar) -> OPRegistrationVM.OPRegDocs.AADHAAR
            else -> null
        }
        doc?.let {
            registrationVM.removeDocument(it)
            processIdentifyProofs(registrationVM.uploadedIDProofs)
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner. The savedStateHandle key must match the key the
     * upload screens write and the key clearData removes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registrationVM.postalResponse.observe(viewLifecycleOwner, PostalObserver().observer)
        registrationVM.createNewOperator.observe(
            viewLifecycleOwner,
            CreateOperatorObserver().observer
        )
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<UploadReturnData?>(
            "SINGLE_DOC_UPLOAD_RETURN_DATA"
        )?.observe(viewLifecycleOwner, FileUploadObserver())
    }

    /**
     * Fills in city and state from the postal lookup; a null response leaves the fields as they
     * are.
     */
    private inner class PostalObserver :
        EventResourceObserver<PostalCodeResponse?>(handler = this@OPRegistrationFg) {
        override fun success(data: PostalCodeResponse?) {
            super.success(data)
            data?.let {
                requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).setCityAndState(
                    data.city,
                    data.state,
                    updateProgressStatus
                )
            }
        }
    }

    private inner class CreateOperatorObserver :
        EventResourceObserver<String>(handler = this@OPRegistrationFg) {
        /**
         * Navigates to the confirmation screen and passes whether eSahaj mode was chosen.
         */
        override fun success(data: String?) {
            super.success(data)
            val navDirections =
                OPRegistrationFgDirections.showRegConfirmation(mEsahajCheckBox.isChecked)
            findNavController().navigate(navDirections)
        }

        /**
         * Hides the progress indicator and shows a generic operator registration error; msg, data
         * and ex are not shown to the user.
         */
        override fun error(msg: String?, data: String?, ex: Throwable?) {
            handler.progressIndicator()?.gone()
            ToastExtension.createRedToast(
                requireContext(),
                getString(
                    R.string.user_registration_error,
                    getString(R.string.operator)
                )
            )
        }
    }

    /**
     * The base class fills this list with the rows from getPreviewData.
     */
    override fun getPreviewForm(): RecyclerView {
        return requireView().findViewById(R.id.form_preview)
    }

    /**
     * The preview-and-submit section appears only when progress is exactly 100 percent (1f).
     */
    override fun progressUpdated(percentComplete: Float) {
        requireView().findViewById<View>(R.id.preview_and_submit_layout).isVisible =
            percentComplete == 1f
    }

    /**
     * Zeroes mDocsUploaded and then redraws each card from docsMap, resetting cards whose key is
     * absent. A document without a file name is shown with an empty string.
     */
    private fun processIdentifyProofs(docsMap: HashMap<OPRegistrationVM.OPRegDocs, Document>) {
        mIdentityProofDocs.mDocsUploaded = 0
        OPRegistrationVM.OPRegDocs.values().forEach { doc ->
            when (doc) {
                OPRegistrationVM.OPRegDocs.AADHAAR -> {
                    if (docsMap.containsKey(doc)) {
                        mIdentityProofDocs.setCardItemUploadedStatus(1, docsMap[doc]?.fileName ?: "")
                    } else {
                        mIdentityProofDocs.checkAndResetCardItem(1)
                    }
                }
                OPRegistrationVM.OPRegDocs.DRIVING_LICENSE -> {
                    if (docsMap.containsKey(doc)) {
                        mIdentityProofDocs.setCardItemUploadedStatus(2, docsMap[doc]?.fileName ?: "")
                    } else {
                        mIdentityProofDocs.checkAndResetCardItem(2)
                    }
                }
                OPRegistrationVM.OPRegDocs.PASSPORT -> {
                    if (docsMap.containsKey(doc)) {
                        mIdentityProofDocs.setCardItemUploadedStatus(3, docsMap[doc]?.fileName ?: "")
                    } else {
                        mIdentityProofDocs.checkAndResetCardItem(3)
                    }
                }
                OPRegistrationVM.OPRegDocs.ESAHAJ -> {
                    if (docsMap.containsKey(doc)) {
                        updateEsahajStatus(docsMap[doc]?.fileName ?: "")
                    } else {
                        resetEsahajForUpload()
                    }
                }
            }
        }
        // Progress is recalculated after every redraw, because the card states above feed into it.
        checkAndUpdateProgress()
    }

    /**
     * Finds the progress row whose name matches the selector's progress title. An uploaded eSahaj
     * document marks the row complete; otherwise the row follows the selector and becomes either
     * COMPLETED or NOT_STARTED, never a partial state. With no matching row, only the percentage
     * is refreshed.
     */
    private fun checkAndUpdateProgress() {
        val item = progressAdapter.listItems.find {
            it.name == mIdentityProofDocs.progressTitle
        }
        val isEsahajUploaded =
            registrationVM.uploadedIDProofs.containsKey(OPRegistrationVM.OPRegDocs.ESAHAJ)
        item?.let {
            val isCompleted =
                if (isEsahajUploaded) {
                    Progress.COMPLETED
                } else {
                    if (mIdentityProofDocs.progress == Progress.COMPLETED)
                        Progress.COMPLETED else Progress.NOT_STARTED
                }
            it.status = isCompleted
            progressAdapter.notifyItemChanged(progressAdapter.listItems.indexOf(it))
        }
        updatePercentage()
    }

    override fun getPreviewData(): List<PreviewFormParent> {
        val previewData = ArrayList<PreviewFormParent>()
        // The address row comes first. trimMargin strips each line up to its leading bar, giving
        // street lines followed by pincode, city and state.
        previewData.add(getPreviewHeader("User Street Address"))
        previewData.add(
            getPreviewTextOnlyRow(
                """${requireView().findViewById<TwoEditTextsWithProgress>(R.id.address).firstEditText().text}
                    |${requireView().findViewById<TwoEditTextsWithProgress>(R.id.address).secondEditText().text} 
                    |${requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode().text}, ${
                    requireView().findViewById<PincodeWithCityAndState>(
                        R.id.pincode
                    ).city().text
                }, ${requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).state().text}""".trimMargin()
            )
        )
        // Adds a header and a document row for each uploaded document. Their order follows the
        // view model map's iteration order, not the on-screen card order.
        registrationVM.uploadedIDProofs.keys.forEach { doc ->
            val document = registrationVM.uploadedIDProofs[doc]
            document?.let {
                val identityDoc =
                    when (doc) {
                        OPRegistrationVM.OPRegDocs.ESAHAJ -> {
                            getString(R.string.esahaj)
                        }
                        OPRegistrationVM.OPRegDocs.PASSPORT -> {
                            getString(R.string.passport)
                        }
                        OPRegistrationVM.OPRegDocs.AADHAAR -> {
                            getString(R.string.aadhar)
                        }
                        OPRegistrationVM.OPRegDocs.DRIVING_LICENSE -> {
                            getString(R.string.driving_license)
                        }

                    }
                previewData.add(getPreviewHeader(identityDoc))
                previewData.add(getPreviewDocument(it))
            }
        }
        return previewData
    }

    /**
     * On Done in the pincode field, the typed text triggers the postal lookup. Returning false
     * leaves the action unconsumed, so the default IME handling still runs.
     */
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE)
            v?.let {
                if (it.id == requireView().findViewById<PincodeWithCityAndState>(R.id.pincode)
                        .pincode().id
                )
                    registrationVM.setPinCode(it.text.toString())
            }
        return false
    }

    /**
     * Reads the fields at the moment the terms are accepted and sends every document currently in
     * the map, whichever mode is active.
     */
    private fun callCreateOPRApi() {
        val addressLine1 =
            requireView().findViewById<TwoEditTextsWithProgress>(R.id.address).firstEditText()
                .textAsString()
        val addressLine2 =
            requireView().findViewById<TwoEditTextsWithProgress>(R.id.address).secondEditText()
                .textAsString()
        val pinCode =
            requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode()
                .textAsString()
        val city =
            requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).city().textAsString()
        val state =
            requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).state()
                .textAsString()
        val docs = registrationVM.uploadedIDProofs.values.toTypedArray()
        registrationVM.createNewOperator(
            addressLine1,
            addressLine2,
            pinCode,
            city,
            state,
            docs
        )
    }

    private inner class ESahajListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(
            checkBox: CompoundButton?,
            isChecked: Boolean
        ) {
            // This branch handles a change made by the user rather than one caused by deleting the
            // eSahaj document.
            if (shouldShowEsahajDeleteAlert) {
                val positiveLstnr = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    alterEsahajOptions(isChecked)
                }
                // Reverts the checkbox with the listener detached, so the revert does not re-enter
                // onCheckedChanged and open another dialog.
                val negativeLstnr = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    checkBox?.setOnCheckedChangeListener(null)
                    checkBox?.isChecked = !isChecked
                    checkBox?.setOnCheckedChangeListener(this)
                }

                // When ticking, a warning is needed if any non-eSahaj document exists. For
                // example, only Aadhaar gives size 1 with no ESAHAJ key, which is true; Aadhaar
                // plus passport gives size 2, which is also true. When unticking, a warning is
                // needed only if an eSahaj document exists.
                val hasDocs = if (isChecked) {
                    (registrationVM.uploadedIDProofs.size == 1 && !registrationVM.uploadedIDProofs.containsKey(
                        OPRegistrationVM.OPRegDocs.ESAHAJ
                    ))
                            || registrationVM.uploadedIDProofs.size > 1
                } else {
                    registrationVM.uploadedIDProofs.containsKey(OPRegistrationVM.OPRegDocs.ESAHAJ)
                }
                if (hasDocs) {
                    showConfirmAlert(isChecked, positiveLstnr, negativeLstnr)
                } else {
                    // With nothing to lose, the mode switches at once without a dialog.
                    alterEsahajOptions(isChecked)
                }
            } else {
                // Reached after the eSahaj document was deleted. The mode is switched off through
                // alterEsahajOptions(false) only when no other document is stored; otherwise no
                // mode change is made.
                val hasDocs =
                    (registrationVM.uploadedIDProofs.size == 1 && !registrationVM.uploadedIDProofs.containsKey(
                        OPRegistrationVM.OPRegDocs.ESAHAJ
                    ))
                            || registrationVM.uploadedIDProofs.size > 1
                if (hasDocs) registrationVM.uploadedIDProofs.containsKey(OPRegistrationVM.OPRegDocs.ESAHAJ)
                else alterEsahajOptions(hasDocs)
            }
        }
    }

    /**
     * Maps the returned upload type to a document key. A new upload stores the document; an upload
     * error or a deletion removes the key. Any other action changes nothing but still triggers a
     * redraw.
     */
    private inner class FileUploadObserver : Observer<UploadReturnData> {
        override fun onChanged(uploadData: UploadReturnData?) {
            uploadData?.let {
                val formDoc = when (uploadData.docType) {
                    SingleDocUploadType.INDIAN_PASSPORT -> {
                        OPRegistrationVM.OPRegDocs.PASSPORT
                    }
                    SingleDocUploadType.DRIVING_LICENSE -> {
                        OPRegistrationVM.OPRegDocs.DRIVING_LICENSE
                    }
                    SingleDocUploadType.AADHAAR -> {
                        OPRegistrationVM.OPRegDocs.AADHAAR
                    }
                    SingleDocUploadType.E_SAHAJ -> {
                        OPRegistrationVM.OPRegDocs.ESAHAJ
                    }
                    else -> null
                }

                formDoc?.apply {
                    when (uploadData.action) {
                        SingleDocUploadAction.FILE_UPLOADED -> {
                            uploadData.document?.let { doc ->
                                registrationVM.uploadedIDProofs[this] = doc
                            }
                        }
                        SingleDocUploadAction.UPLOAD_ERROR,
                        SingleDocUploadAction.FILE_DELETED -> {
                            registrationVM.removeDocument(this)
                        }
                        else -> {
                        }
                    }
                    processIdentifyProofs(registrationVM.uploadedIDProofs)
                }
            }
            // Runs even for a null result. Removing the key stops the same upload result from
            // being delivered again when the view is recreated and observes the saved state again.
            clearData()
        }

        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData>(
                "SINGLE_DOC_UPLOAD_RETURN_DATA"
            )
        }
    }

    companion object {
        /**
         * Card index for eSahaj, kept apart from the selector's indices 1 to 3; NO_OF_DOCS_NEEDED
         * is how many identity cards the selector accepts.
         */
        const val E_SAHAJ = 10
        const val NO_OF_DOCS_NEEDED = 2
    }
}
