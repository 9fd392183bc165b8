/*
 * Runs the manufacturer registration form: the user enters organisation name, designation, address
 * and pincode, uploads up to two of the CIN, GST and PAN proofs plus a public key, reviews a
 * preview and submits. Each upload goes through a separate upload screen. Its result returns
 * through this back-stack entry's savedStateHandle under "SINGLE_DOC_UPLOAD_RETURN_DATA" and is
 * written into the graph-scoped view model's uploadedIDProofs map. processIdentifyProofs then
 * redraws every card from that map. Entering a pincode asks the view model for a lookup, whose
 * postalResponse fills city and state. Accepting the terms dialog sends everything to
 * createNewManufacturer, and success opens the confirmation dialog.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.registration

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
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.registration.viewmodels.MFRegistrationVM
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.registration.viewmodels.MFRegistrationVM.MFRRegDocs
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.textAsString

/**
 * Acts as the editor-action listener for every form field and as the click and delete handler for
 * the three proof cards.
 */
class MFRegistrationFg : BaseNewProgressAndPreviewFg(),
    TextView.OnEditorActionListener,
    ThreeCardWithTwoSelectable.CardClickIdentifier {

    private lateinit var mSpinnerEditText: SingleEditTextWithProgress
    /**
     * The CIN, GST and PAN proof cards, which this fragment addresses as indices 1, 2 and 3.
     */
    private lateinit var mCompanyIDProofs: ThreeCardWithTwoSelectable
    /**
     * The public-key card. It is lateinit and assigned in setTextChangeListeners, so
     * processIdentifyProofs throws if it runs before initialize.
     */
    private lateinit var mPublicKey: SingleCardItemWithProgress
    /**
     * Sub-texts keyed 0 to 2 and handed to the proof widget in resetCardItems, so the map must be
     * filled before that call.
     */
    private lateinit var mSubHeaderMap: MutableMap<Int, String>

    /**
     * Scoped to mf_registration_graph, so the same instance outlives the trip to the upload screen
     * and back, and the uploaded documents stay in it.
     */
    private val registrationVM by navGraphViewModels<MFRegistrationVM>(R.id.mf_registration_graph) { baseViewModelFactory }

    /**
     * Hands the base class the field list below.
     */
    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    /**
     * The six form blocks in the order they appear on screen.
     */
    private val mIdsArrayList: ArrayList<Int> = arrayListOf(
        R.id.company_name, R.id.company_verification, R.id.designation, R.id.address, R.id.pincode,
        R.id.public_key
    )

    /**
     * Every observer is bound to viewLifecycleOwner, so each recreated view subscribes afresh and
     * a destroyed one stops receiving.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
        registrationVM.postalResponse.observe(viewLifecycleOwner, PostalObserver().observer)
        registrationVM.createNewManufacturer.observe(viewLifecycleOwner, CreateManufactureObserver().observer)

        // The upload screen writes its result into this fragment's back-stack entry, which is why
        // the current entry is read at view creation.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<UploadReturnData>("SINGLE_DOC_UPLOAD_RETURN_DATA")
            ?.observe(viewLifecycleOwner, FileUploadObserver())
    }

    override fun getPreviewForm(): RecyclerView {
        return requireView().findViewById<RecyclerView>(R.id.form_preview)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs on every view restore, so the title is reset each time the view is rebuilt.
        setScreenTitleAndSubTitle(getString(R.string.indian_manufacturer), getString(R.string.profile_creation2_2))
        // The cards are redrawn from the view model, so a recreated view shows the uploads.
        processIdentifyProofs(registrationVM.uploadedIDProofs)
    }

    /**
     * Order matters here: setTextChangeListeners assigns mPublicKey, and mSubHeaderMap must be
     * filled before resetCardItems passes it to the widget.
     */
    override fun initialize(baseView: View) {
        setTextChangeListeners(baseView)
        initializeProgressList(baseView)
        mSpinnerEditText = baseView.findViewById(R.id.designation)
        baseView.findViewById<Button>(R.id.submit).setOnClickListener { showTermsAndConditions() }
        mCompanyIDProofs = baseView.findViewById(R.id.company_verification)
        mCompanyIDProofs.setCallBack(getUpdateProgressStatus())
        mCompanyIDProofs.configureMaxSelectableCount(2)

        // The helper-three string must occur inside the helper text. If it does not, indexOf gives
        // -1 and setSpan throws.
        val string = SpannableString(getString(R.string.manufacture_id_proof_helper_txt))
        // This is the same object as string, so the bold span set next also shows in the text
        // assigned to the helper view.
        val mfrCompanyProofOne: CharSequence = string
        val startIndex = mfrCompanyProofOne.indexOf(getString(R.string.manufacture_id_proof_helper_three))
        string.setSpan(
            StyleSpan(Typeface.BOLD), startIndex,
            startIndex + getString(R.string.manufacture_id_proof_helper_three).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mCompanyIDProofs.helperText().text = mfrCompanyProofOne

        mSubHeaderMap = mutableMapOf()
        mSubHeaderMap[0] = getString(R.string.corporate_identification_number)
        mSubHeaderMap[1] = getString(R.string.goods_and_services_tax)
        mSubHeaderMap[2] = getString(R.string.permanent_account_number)
        setMScrollView(baseView.findViewById<ScrollView>(R.id.sv_mf_reg))
        resetCardItems()
    }

    /**
     * The listener passed to the dialog starts the create call and then cancels the dialog.
     * Nothing is sent unless that listener fires.
     */
    private fun showTermsAndConditions() {
        showTermsAndConditionsDialog(
            getString(R.string.mf_reg_terms_text),
            DialogInterface.OnClickListener { dialog, _ ->
                callCreateMFRApi()
                dialog.cancel()
            }
        )
    }

    /**
     * The organisation name is required first because the upload screen receives it as
     * organizationName. Index 1 maps to CIN, 2 to GST and 3 to PAN, and any other index returns
     * silently. For example, with CIN and GST uploaded mDocsUploaded is 2: tapping PAN (dataExists
     * false) shows the red toast, while tapping CIN (dataExists true) opens the upload screen with
     * the existing CIN document so it can be replaced.
     */
    override fun cardClickedWithIndex(
        enumSelected: ThreeCardWithTwoSelectable.DocumentItems, index: Int, dataExists: Boolean
    ) {
        val companyName = requireView().findViewById<SingleEditTextWithProgress>(R.id.company_name).textAsString()
        if (companyName.isNullOrEmpty()) {
            showAlert(getString(R.string.org_name_empty), R.string.ok)
            return
        }
        // The first element is the already uploaded document for that slot, or null when the slot
        // is empty.
        val docsList = when (index) {
            1 -> Triple(
                registrationVM.uploadedIDProofs[MFRRegDocs.CIN],
                SingleDocUploadType.CIN,
                "application/pdf"
            )
            2 -> Triple(
                registrationVM.uploadedIDProofs[MFRRegDocs.GST],
                SingleDocUploadType.GST,
                "application/pdf"
            )
            3 -> Triple(
                registrationVM.uploadedIDProofs[MFRRegDocs.PAN],
                SingleDocUploadType.PAN,
                "application/pdf"
            )
            else -> null
        } ?: return

        // The counter is zeroed by processIdentifyProofs before the cards are redrawn.
        if (mCompanyIDProofs.mDocsUploaded >= NO_OF_ID_PROOFS_REQUIRED && !dataExists) {
            ToastExtension.createRedToast(requireContext(), "Max number of docs exceeded!")
        } else {
            val args = UploadDocArgs(
                document = docsList.first,
                docType = docsList.second,
                contentType = docsList.third,
                userType = UserAccountType.INDIAN_MANUFACTURER,
                organizationName = companyName
            )
            // The result of this navigation comes back through FileUploadObserver rather than a
            // return value.
            findNavController().navigate(MFRegistrationFgDirections.handleUploadAndPreview(args))
        }
    }

    /**
     * Matches on the card's header text, not its index. An unmatched header yields null and
     * returns without redrawing.
     */
    override fun cardDeletionClickedWithIndex(index: Int) {
        when (mCompanyIDProofs.getHeaderForIndex(index)) {
            getString(R.string.cin) -> registrationVM.removeDocument(MFRRegDocs.CIN)
            getString(R.string.gst) -> registrationVM.removeDocument(MFRRegDocs.GST)
            getString(R.string.pan) -> registrationVM.removeDocument(MFRRegDocs.PAN)
            else -> null
        } ?: return
        processIdentifyProofs(registrationVM.uploadedIDProofs)
    }

    /**
     * Every value is read from the views at call time, so it reflects whatever is on screen when
     * the terms dialog is accepted.
     */
    private fun callCreateMFRApi() {
        val companyName = requireView().findViewById<SingleEditTextWithProgress>(R.id.company_name).textAsString()
        val designation = requireView().findViewById<SingleEditTextWithProgress>(R.id.designation).textAsString()
        val address1 = requireView().findViewById<TwoEditTextsWithProgress>(R.id.address).let {
            it.firstEditText().textAsString()
        }
        val address2 = requireView().findViewById<TwoEditTextsWithProgress>(R.id.address).let {
            it.secondEditText().textAsString()
        }
        val pinCode = requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode().textAsString()
        val city = requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).city().textAsString()
        val state = requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).state().textAsString()

        // Every uploaded proof except the public key goes into this array. It is ordered by the
        // map's key iteration, not by form order.
        var documents = arrayOf<Document>()
        registrationVM.uploadedIDProofs.keys.filter { it != MFRRegDocs.PUBLIC_KEY }.forEach {
            documents += registrationVM.uploadedIDProofs[it] as Document
        }
        registrationVM.createNewManufacturer(
            companyName, designation, address1, address2, pinCode, city, state, documents
        )
    }

    /**
     * resetAllData clears the widget, so the selection limit, click listener and sub-texts are
     * applied again afterwards.
     */
    private fun resetCardItems() {
        mCompanyIDProofs.resetAllData()
        mCompanyIDProofs.configureMaxSelectableCount(2)
        mCompanyIDProofs.setCardClickListener(this)
        mCompanyIDProofs.setCardsSubText(mSubHeaderMap)
    }

    /**
     * Every field reports to the same progress callback, and nextFocusDownId chains focus from
     * field to field.
     */
    private fun setTextChangeListeners(baseView: View) {
        baseView.findViewById<SingleEditTextWithProgress>(R.id.company_name).apply {
            onInputChanged(
                null, null, getUpdateProgressStatus(), EditTextConfig.getConfig(), false
            )
            editText().nextFocusDownId = R.id.designation
            handleEditorAction(this@MFRegistrationFg)
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.designation).apply {
            onInputChanged(
                null, null, getUpdateProgressStatus(), EditTextConfig.getConfig(), false
            )
            editText().nextFocusDownId = R.id.email
            handleEditorAction(this@MFRegistrationFg)
        }
        baseView.findViewById<TwoEditTextsWithProgress>(R.id.address).apply {
            // The second address line is optional, so progress can reach complete with it empty.
            onInputChanged(
                getUpdateProgressStatus(), ifSecondFieldOptional = true
            )
            secondEditText().nextFocusDownId = R.id.pincode
            handleEditorAction(this@MFRegistrationFg)
        }

        baseView.findViewById<PincodeWithCityAndState>(R.id.pincode)
            .apply {
                // The pincode accepts numbers only, at least 6 and at most PINCODE_MAX_CHARS
                // characters. pinCodeCallback is passed in to start the city and state lookup.
                onInputChanged(
                    getUpdateProgressStatus(),
                    EditTextConfig.getConfig(PINCODE_MAX_CHARS, minLength = 6, inputType = INPUT_TYPE.NUMBER.name),
                    pinCodeCallback = pinCodeCallback
                )
                handleEditorAction(this@MFRegistrationFg)
            }

        // The card is given PUBLIC_KEY (10) as its index, which is the value docDeleteCallback and
        // cardClickCallback match on.
        baseView.findViewById<SingleCardItemWithProgress>(R.id.public_key).initialize(
            docDeleteCallback, cardClickCallback,
            getUpdateProgressStatus(), PUBLIC_KEY
        )
        mPublicKey = baseView.findViewById(R.id.public_key)
    }

    /**
     * The view is looked up only when the lambda runs, so building this property before the view
     * exists is fine. The lookup result arrives through postalResponse in PostalObserver.
     */
    private val pinCodeCallback = {
        hideKeyboardListener.invoke(
            requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode()
        )
        registrationVM.setPinCode(requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode().textAsString())
    }

    /**
     * It is read only when pinCodeCallback is invoked, so declaring it after that lambda does no
     * harm.
     */
    private val hideKeyboardListener: (View) -> Unit = { view -> AppUtils.hideSoftKeyboard(view.context, view) }

    /**
     * Only the PUBLIC_KEY index maps to a document key. Any other index passes null to
     * removeDocument. The cards are not redrawn here.
     */
    private val docDeleteCallback: (Int) -> Unit = {
        registrationVM.removeDocument(
            when (it) {
                PUBLIC_KEY -> MFRRegDocs.PUBLIC_KEY
                else -> null
            }
        )
    }
    /**
     * Applies the same organisation-name rule as the proof cards. It passes the current public-key
     * document, if any, to the upload screen with an X.509 certificate content type.
     */
    private val cardClickCallback: (Int) -> Unit = { index ->
        val companyName = requireView().findViewById<SingleEditTextWithProgress>(R.id.company_name).textAsString()

        if (companyName.isNullOrEmpty()) {
            showAlert(getString(R.string.org_name_empty), R.string.ok)
        } else {
            AppUtils.hideSoftKeyboard(requireContext(), mPublicKey)
            when (index) {
                PUBLIC_KEY -> Triple(
                    registrationVM.uploadedIDProofs[MFRRegDocs.PUBLIC_KEY],
                    SingleDocUploadType.PUBLIC_KEY,
                    "application/x-x509-ca-cert"
                )
                else -> null
            }?.let {
                val args = UploadDocArgs(
                    document = it.first,
                    docType = it.second,
                    contentType = it.third,
                    userType = UserAccountType.INDIAN_MANUFACTURER,
                    organizationName = companyName
                )
                findNavController().navigate(MFRegistrationFgDirections.handleUploadAndPreview(args))
            }
        }
    }

    /**
     * The submit area appears only when progress is exactly 1F. For example, five of six fields
     * done gives about 0.83, and the area stays hidden.
     */
    override fun progressUpdated(percentComplete: Float) {
        requireView().findViewById<View>(R.id.preview_and_submit_layout).visibility =
            if (percentComplete == 1F) View.VISIBLE else View.GONE
    }

    /**
     * Builds header and row pairs in form order. Proofs follow in map iteration order, and the
     * public key always comes last when present.
     */
    override fun getPreviewData(): List<PreviewFormParent> {
        val mfPreviewForm = mutableListOf<PreviewFormParent>()

        mfPreviewForm.add(getPreviewHeader(getString(R.string.organisation_name)))
        mfPreviewForm.add(
            getPreviewTextOnlyRow(
                requireView().findViewById<SingleEditTextWithProgress>(R.id.company_name).textAsString()
            )
        )
        mfPreviewForm.add(getPreviewHeader(getString(R.string.designation)))
        mfPreviewForm.add(
            getPreviewTextOnlyRow(
                requireView().findViewById<SingleEditTextWithProgress>(R.id.designation).textAsString()
            )
        )

        mfPreviewForm.add(getPreviewHeader(getString(R.string.registered_address)))
        mfPreviewForm.add(
            getPreviewTextOnlyRow(
                """${requireView().findViewById<TwoEditTextsWithProgress>(R.id.address).firstEditText().text}
                    |${requireView().findViewById<TwoEditTextsWithProgress>(R.id.address).secondEditText().text}
                    |${requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode().text}, ${requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).city().text}, ${requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).state().text}""".trimMargin()
            )
        )

        // A key whose value is null adds neither a header nor a row.
        registrationVM.uploadedIDProofs.keys.filter { it != MFRRegDocs.PUBLIC_KEY }.forEach {
            val docTitle = getDocTitle(it)
            registrationVM.uploadedIDProofs[it]?.let { doc ->
                mfPreviewForm.add(getPreviewHeader(docTitle))
                mfPreviewForm.add(getPreviewDocument(doc))
            }
        }

        registrationVM.uploadedIDProofs[MFRRegDocs.PUBLIC_KEY]?.let { doc ->
            mfPreviewForm.add(getPreviewHeader(getDocTitle(MFRRegDocs.PUBLIC_KEY)))
            mfPreviewForm.add(getPreviewDocument(doc))
        }
        return mfPreviewForm
    }

    /**
     * The when covers every enum constant with no else, so adding a constant to MFRRegDocs fails
     * to compile until it gets a title here.
     */
    private fun getDocTitle(key: MFRRegDocs): String {
        return when (key) {
            MFRRegDocs.CIN -> getString(R.string.cin)
            MFRRegDocs.PAN -> getString(R.string.pan)
            MFRRegDocs.GST -> getString(R.string.gst)
            MFRRegDocs.PUBLIC_KEY -> getString(R.string.public_key)
        }
    }

    /**
     * Next or Done on the pincode field triggers the lookup. Returning false leaves the keyboard's
     * default handling, such as moving focus, in place.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            if (v?.id == requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode().id) {
                registrationVM.setPinCode(v.text.toString())
            }
        }
        return false
    }

    /**
     * Redraws every card from the map, with indices 1 to 3 matching cardClickedWithIndex. A
     * missing document resets its card, and a document with a null fileName shows an empty name.
     */
    private fun processIdentifyProofs(docsMap: HashMap<MFRRegDocs, Document>) {
        // Zeroed so the count is rebuilt from the map rather than added to the previous value.
        mCompanyIDProofs.mDocsUploaded = 0
        MFRRegDocs.values().forEach { mfrCompanyProof ->
            when (mfrCompanyProof) {
                MFRRegDocs.CIN -> {
                    if (docsMap.containsKey(mfrCompanyProof))
                        mCompanyIDProofs.setCardItemUploadedStatus(1, docsMap[mfrCompanyProof]?.fileName ?: "")
                    else
                        mCompanyIDProofs.checkAndResetCardItem(1)
                }
                MFRRegDocs.GST -> {
                    if (docsMap.containsKey(mfrCompanyProof))
                        mCompanyIDProofs.setCardItemUploadedStatus(2, docsMap[mfrCompanyProof]?.fileName ?: "")
                    else
                        mCompanyIDProofs.checkAndResetCardItem(2)
                }
                MFRRegDocs.PAN -> {
                    if (docsMap.containsKey(mfrCompanyProof))
                        mCompanyIDProofs.setCardItemUploadedStatus(3, docsMap[mfrCompanyProof]?.fileName ?: "")
                    else
                        mCompanyIDProofs.checkAndResetCardItem(3)
                }
                MFRRegDocs.PUBLIC_KEY -> {
                    if (docsMap.containsKey(mfrCompanyProof)) mPublicKey.updateCardStatus(docsMap[mfrCompanyProof]?.fileName ?: "")
                    else mPublicKey.resetCardStatus()
                }
            }
        }
    }

    /**
     * Turns an upload-screen result into a map change and then a redraw. The stored result is
     * always removed afterwards, so a recreated view, which calls getLiveData again, does not
     * apply it twice.
     */
    private inner class FileUploadObserver : Observer<UploadReturnData> {
        override fun onChanged(uploadData: UploadReturnData?) {
            // A null result or an unknown document type changes nothing, but the stored key is
            // still cleared.
            if (uploadData == null) {
                clearData()
                return
            }
            val docsType = when (uploadData.docType) {
                SingleDocUploadType.CIN -> MFRRegDocs.CIN
                SingleDocUploadType.GST -> MFRRegDocs.GST
                SingleDocUploadType.PAN -> MFRRegDocs.PAN
                SingleDocUploadType.PUBLIC_KEY -> MFRRegDocs.PUBLIC_KEY
                else -> null
            } ?: run {
                clearData()
                return
            }

            when (uploadData.action) {
                SingleDocUploadAction.FILE_UPLOADED -> {
                    // A FILE_UPLOADED result without a document leaves the map unchanged.
                    uploadData.document?.let { registrationVM.uploadedIDProofs[docsType] = it }
                }
                // An upload error removes the slot as a deletion does, so a failed replacement
                // also drops the earlier document.
                SingleDocUploadAction.FILE_DELETED, SingleDocUploadAction.UPLOAD_ERROR -> {
                    registrationVM.removeDocument(docsType)
                }
                else -> {
                }
            }

            processIdentifyProofs(registrationVM.uploadedIDProofs)
            clearData()
        }

        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData>(
                "SINGLE_DOC_UPLOAD_RETURN_DATA"
            )
        }
    }

    /**
     * Null data leaves city and state untouched. Otherwise both are filled, and progress is
     * updated through the shared callback.
     */
    private inner class PostalObserver : EventResourceObserver<PostalCodeResponse>(handler = this@MFRegistrationFg) {
        override fun success(data: PostalCodeResponse?) {
            super.success(data)
            data?.let {
                requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).setCityAndState(
                    it.city, it.state, getUpdateProgressStatus()
                )
            }
        }
    }

    /**
     * Success navigates to the confirmation dialog. The response text is not used.
     */
    private inner class CreateManufactureObserver : EventResourceObserver<String>(handler = this@MFRegistrationFg) {
        override fun success(data: String?) {
            super.success(data)
            findNavController().navigate(MFRegistrationFgDirections.showRegistrationDialogConfirm())
        }

        /**
         * super is not called. The progress indicator is hidden here instead, and a fixed error
         * message is shown while msg and ex are ignored.
         */
        override fun error(msg: String?, data: String?, ex: Throwable?) {
            handler.progressIndicator()?.gone()
            ToastExtension.createRedToast(
                requireContext(),
                getString(R.string.user_registration_error, getString(R.string.manufacturer))
            )
        }
    }

    companion object {
        /**
         * NO_OF_ID_PROOFS_REQUIRED matches the widget's limit of 2 set by
         * configureMaxSelectableCount. PUBLIC_KEY is the public-key card's index and sits apart
         * from the proof indices 1 to 3.
         */
        const val NO_OF_ID_PROOFS_REQUIRED = 2
        const val PUBLIC_KEY = 10
    }

    /**
     * The layout that holds every view id looked up in this fragment.
     */
    override fun getLayoutId(): Int {
        return R.layout.fg_mf_reg_fields
    }
}
