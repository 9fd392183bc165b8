/*
 * Runs the screen where an operator applies for a UAOP. It uploads four PDF documents, accepts
 * three terms, and then goes on to payment. Creating the fragment sends a new-application request,
 * and the returned id is kept in the nav-graph-scoped OPUaopVM as mUaopId. Each document card
 * opens the shared upload screen. That screen hands its result back through the back-stack
 * savedStateHandle, where FileUploadObserver writes it into uploadedIDProofs and redraws the cards
 * with processIdentifyProofs. Once progress reaches 100% the preview and submit area appears.
 * Submit opens the terms dialog, and its Continue button passes the id and documents to the
 * payment dialog.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.NewUaopReqData
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadType
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadReturnData
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.FeatureName
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.ApplicationFees
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm.OPUaopVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.withClickableSpan

class OPNewUaopFg : BaseNewProgressAndPreviewFg(), CompoundButton.OnCheckedChangeListener {

    /**
     * The view model is scoped to R.id.op_uaop_graph rather than to this fragment, so
     * uploadedIDProofs and mUaopId outlive this fragment's view while the graph stays on the back
     * stack.
     */
    private val mViewModel: OPUaopVM by navGraphViewModels(R.id.op_uaop_graph) { baseViewModelFactory }

    /**
     * These three flags track the checkboxes in the terms dialog. Continue is enabled only while
     * all three are true.
     */
    private var isFirstTCAccepted = false
    private var isSecondTCAccepted = false
    private var isThirdTCAccepted = false

    private lateinit var mTermsAlert: androidx.appcompat.app.AlertDialog

    private lateinit var mTCCheckBox1: CheckBox
    private lateinit var mTCCheckBox2: CheckBox
    private lateinit var mTCCheckBox3: CheckBox

    override fun getLayoutId(): Int {
        return R.layout.fg_op_new_uaop
    }

    companion object {
        /**
         * Each card gets one of these codes in initialize, and both card callbacks receive it
         * back. A code outside 1..4 selects no document: the delete callback then passes null to
         * removeDocument, and the click callback does nothing.
         */
        const val SOP_DOC = 1
        const val INSURANCE_DOC = 2
        const val PROPERTY_DOC = 3
        const val BCAS_DOC = 4
    }

    private lateinit var mSOPCard: SingleCardItemWithProgress
    private lateinit var mInsuranceCard: SingleCardItemWithProgress
    private lateinit var mPropertyCard: SingleCardItemWithProgress
    private lateinit var mBCASCard: SingleCardItemWithProgress


    /**
     * Callback from [SingleCardItemWithProgress] to remove document information from [OPUaopVM.uploadedIDProofs]
     */
    private val docDeleteCallback: (Int) -> Unit = { type ->
        val docEnum = when (type) {
            SOP_DOC -> OPUaopVM.OPUaopDocs.SOP
            INSURANCE_DOC -> OPUaopVM.OPUaopDocs.INSURANCE
            PROPERTY_DOC -> OPUaopVM.OPUaopDocs.PROPERTYOWNER
            BCAS_DOC -> OPUaopVM.OPUaopDocs.BCAS
            else -> {
                null
            }
        }
        mViewModel.removeDocument(docEnum)
        processIdentifyProofs()
    }

    /**
     * Callback on [SingleCardItemWithProgress] click to navigate to the document upload screen
     */
    private val cardClickCallback: (Int) -> Unit = { type ->
        val pair = when (type) {
            // Each branch pairs the document already stored for this slot with its upload type.
            // The stored document is null when nothing has been uploaded yet.
            SOP_DOC -> Pair(mViewModel.uploadedIDProofs[OPUaopVM.OPUaopDocs.SOP], SingleDocUploadType.UAOP_SOP)
            INSURANCE_DOC -> Pair(mViewModel.uploadedIDProofs[OPUaopVM.OPUaopDocs.INSURANCE], SingleDocUploadType.UAOP_INSURANCE)
            PROPERTY_DOC -> Pair(mViewModel.uploadedIDProofs[OPUaopVM.OPUaopDocs.PROPERTYOWNER], SingleDocUploadType.UAOP_PROPERTYOWNER)
            BCAS_DOC -> Pair(mViewModel.uploadedIDProofs[OPUaopVM.OPUaopDocs.BCAS], SingleDocUploadType.UAOP_BCAS)
            else -> null
        }
        pair?.run {
            // The upload screen always receives a PDF content type, the COMPANY_OPERATOR user type
            // and the current application id. Its result comes back through the saved-state key
            // observed in onViewCreated.
            val args = UploadDocArgs(
                document = this.first,
                docType = this.second,
                contentType = "application/pdf",
                userType = UserAccountType.COMPANY_OPERATOR,
                docId = mViewModel.mUaopId
            )
            findNavController().navigate(OPNewUaopFgDirections.uploadDocs(args))
        }
    }

    /**
     * The base class gets this list through getIDsList. It holds the same four views that
     * initialize sets up as document cards.
     */
    private var mIdsArrayList: ArrayList<Int> = ArrayList<Int>().apply {
        this.add(R.id.sopdoc)
        this.add(R.id.insurancedoc)
        this.add(R.id.ownerpermission)
        this.add(R.id.bcasdoc)
    }

    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Only the subtitle depends on the account type; the title is the same for both.
        val isCompanyOperator = AppUtils.userType == UserAccountType.COMPANY_OPERATOR

        val title = getString(R.string.apply_for_uaop)
        val subTitle = getString(if (isCompanyOperator) R.string.company_operator else R.string.individual_operator)

        setScreenTitleAndSubTitle(title, subTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The UAOP id of the new application is delivered to UAOPDataObserver
        mViewModel.makeUaopAPIRequest(NewUaopReqData(), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle so the observer is dropped when the view is destroyed
        // and added again when it is rebuilt.
        mViewModel.newUAOP.observe(
            viewLifecycleOwner,
            UAOPDataObserver().observer
        )

        // The upload screen writes its result under this key in this entry's savedStateHandle.
        // FileUploadObserver removes it after handling, so a rebuilt view does not receive the
        // same result twice.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<UploadReturnData>(
            "SINGLE_DOC_UPLOAD_RETURN_DATA"
        )?.observe(viewLifecycleOwner, FileUploadObserver())
    }

    override fun initialize(baseView: View) {
        initializeProgressList(baseView)
        mSOPCard = baseView.findViewById(R.id.sopdoc)
        // The progress callback from the base class is shared by all four cards, and the code
        // passed last identifies the card in the delete and click callbacks.
        mSOPCard.initialize(docDeleteCallback, cardClickCallback, updateProgressStatus, SOP_DOC)

        mScrollView = baseView.findViewById(aero.aai.digitalskyplatform.R.id.scroll_view)

        mInsuranceCard = baseView.findViewById(R.id.insurancedoc)
        mInsuranceCard.initialize(docDeleteCallback, cardClickCallback, updateProgressStatus, INSURANCE_DOC)

        mPropertyCard = baseView.findViewById(R.id.ownerpermission)
        mPropertyCard.initialize(docDeleteCallback, cardClickCallback, updateProgressStatus, PROPERTY_DOC)

        mBCASCard = baseView.findViewById(R.id.bcasdoc)
        mBCASCard.initialize(docDeleteCallback, cardClickCallback, updateProgressStatus, BCAS_DOC)

        // Only the "know more" part is a clickable span, but the listener below also makes a tap
        // anywhere on the helper text open the same link.
        mBCASCard.helperText().run {
            val spannable = SpannableString(getString(R.string.know_more))
            text = spannable.withClickableSpan(getString(R.string.know_more), onSpannableClicked())
            isClickable = true
            setOnClickListener {
                onSpannableClicked().invoke()
            }
        }

        baseView.findViewById<Button>(R.id.submit).apply {
            text = getString(R.string.continue_label)
            setOnClickListener { showTermsAndConditions() }
        }
    }

    private fun onSpannableClicked(): () -> Unit = {
        openURL(getString(R.string.bcas_security_program_know_more))
    }

    override fun getPreviewForm(): RecyclerView {
        return requireView().findViewById(R.id.form_preview)
    }

    /**
     * The check is for exactly 1f, so the preview and submit area appears only when every tracked
     * item is complete.
     */
    override fun progressUpdated(percentComplete: Float) {
        requireView().findViewById<View>(R.id.preview_and_submit_layout).visibility =
            if (percentComplete == 1f) View.VISIBLE else View.GONE
    }

    override fun getPreviewData(): List<PreviewFormParent> {

        val list = ArrayList<PreviewFormParent>()

        // Each stored document adds a header row followed by its document row. For example, SOP
        // and BCAS documents produce four rows. A key whose value is null is skipped entirely.
        for (key in mViewModel.uploadedIDProofs.keys) {
            val title: String = getDocTitle(key)
            val doc: Document = mViewModel.uploadedIDProofs[key] ?: continue
            list.add(getPreviewHeader(title))
            list.add(getPreviewDocument(doc))
        }

        return list
    }

    inner class UAOPDataObserver :
        EventResourceObserver<String>(null, this@OPNewUaopFg) {

        /**
         * A successful response with no id shows the generic error and leaves mUaopId unchanged.
         */
        override fun success(data: String?) {
            super.success(data)
            if (data != null) {
                mViewModel.mUaopId = data
            } else {
                showAlert()
            }
        }

        override fun error(msg: String?, data: String?, ex: Throwable?) {
            super.error(msg, data, ex)
            // When the server gives an error message, pressing OK also leaves this screen. With no
            // message, only the generic error is shown and the user stays here.
            if (msg != null) {
                showAlert(msg, R.string.ok, { dialog, _ ->
                    findNavController().popBackStack()
                    dialog.dismiss()
                })
            } else {
                showAlert()
            }
        }
    }

    private fun getDocTitle(key: OPUaopVM.OPUaopDocs): String {
        // Only the four card documents have labels. Any other key, such as PAYMENT_RECEIPT, gets
        // an empty title in the preview.
        return when(key) {
            OPUaopVM.OPUaopDocs.SOP -> {
                getString(R.string.sop_doc_label)
            }
            OPUaopVM.OPUaopDocs.INSURANCE -> {
                getString(R.string.insurance_doc_label)
            }
            OPUaopVM.OPUaopDocs.PROPERTYOWNER -> {
                getString(R.string.owner_permission_upload)
            }
            OPUaopVM.OPUaopDocs.BCAS -> {
                getString(R.string.bcas_doc_label)
            }
            else -> ""
        }
    }

    private inner class FileUploadObserver : Observer<UploadReturnData> {
        override fun onChanged(uploadData: UploadReturnData?) {
            uploadData?.run {
                // UAOP_FEES maps to PAYMENT_RECEIPT, which has no card. Such a document is stored
                // and listed in the preview, but no card changes.
                val docEnum = when (uploadData.docType) {
                    SingleDocUploadType.UAOP_SOP -> OPUaopVM.OPUaopDocs.SOP
                    SingleDocUploadType.UAOP_INSURANCE -> OPUaopVM.OPUaopDocs.INSURANCE
                    SingleDocUploadType.UAOP_PROPERTYOWNER -> OPUaopVM.OPUaopDocs.PROPERTYOWNER
                    SingleDocUploadType.UAOP_BCAS -> OPUaopVM.OPUaopDocs.BCAS
                    SingleDocUploadType.UAOP_FEES -> OPUaopVM.OPUaopDocs.PAYMENT_RECEIPT
                    else -> null
                }
                docEnum?.let {
                    // An upload error clears the slot in the same way as a deletion. An upload
                    // that reports no document changes nothing, but the cards are still redrawn.
                    when (uploadData.action) {
                        SingleDocUploadAction.FILE_UPLOADED -> {
                            uploadData.document?.let { doc ->
                                mViewModel.uploadedIDProofs[it] = doc
                            }
                        }

                        SingleDocUploadAction.UPLOAD_ERROR,
                        SingleDocUploadAction.FILE_DELETED -> {
                            mViewModel.removeDocument(docEnum)
                        }
                        else -> Unit
                    }
                    processIdentifyProofs()
                    // The result is cleared on every path, including null data and unknown types,
                    // so the stored value is never delivered again.
                    clearData()
                } ?: run {
                    clearData()
                }
            } ?: run {
                clearData()
            }
        }

        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData>(
                "SINGLE_DOC_UPLOAD_RETURN_DATA"
            )
        }
    }

    private fun showTermsAndConditions() {
        // The flags are reset because each call builds a new dialog. Continue starts disabled, so
        // all three boxes must be ticked again.
        isFirstTCAccepted = false
        isSecondTCAccepted = false
        isThirdTCAccepted = false
        mTermsAlert = super.showFullScreenAlert(R.layout.uaop_terms_dialog,R.string.continue_label,R.string.cancel,{ _, _ ->
            showPaymentDialog()
        },{ dialog, _ ->
            dialog.cancel()
        })
        mTermsAlert.getButton(AlertDialog.BUTTON_POSITIVE).apply { isEnabled = false }

        // These lookups throw if R.layout.uaop_terms_dialog lacks any of the three checkbox ids.
        mTCCheckBox1 = mTermsAlert.findViewById<CheckBox>(R.id.accept_terms_1)!!
        mTCCheckBox1.setOnCheckedChangeListener(this)
        mTCCheckBox2 = mTermsAlert.findViewById<CheckBox>(R.id.accept_terms_2)!!
        mTCCheckBox2.setOnCheckedChangeListener(this)
        mTCCheckBox3 = mTermsAlert.findViewById<CheckBox>(R.id.accept_terms_3)!!
        mTCCheckBox3.setOnCheckedChangeListener(this)
        val textView = mTermsAlert.findViewById<TextView>(R.id.text_terms1)
        // Built from the stored first and last names with defaults. With no stored names this is
        // "Operator " (trailing space, length 9).
        val name = "${EncryptedPrefsUtils.getStringFromPrefs("REG_USER_NAME_F", "Operator")} ${EncryptedPrefsUtils.getStringFromPrefs("REG_USER_NAME_L", "")}"
        val tcText: SpannableString =
            SpannableString(getString(R.string.I) + " " + name + getString(R.string.company_opuaop_tc_1))
        // Bolds offsets 2 up to 3 + name length. For the default name of length 9, that is
        // characters 2 to 11 of the text built from R.string.I, a space, the name and the terms
        // string.
        tcText.setSpan(StyleSpan(Typeface.BOLD), 2, 3 + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.text = tcText

    }

    private fun showPaymentDialog() {
        // The payment request carries the fixed UAOP fee, the application id and the whole map of
        // uploaded documents. The two nulls are passed as given.
        val action = OPNewUaopFgDirections.showPaymentDialog(
            PaymentInputData(
                FeatureName.UAOP_FLOW,
                ApplicationFees.UAOP_FEES.fees,
                null,
                null,
                mViewModel.mUaopId,
                mViewModel.uploadedIDProofs
            )
        )
        findNavController().navigate(action)
    }

    override fun onCheckedChanged(mCheckBox: CompoundButton?, isChecked: Boolean) {
        // The fragment is the listener for all three checkboxes, so the checkbox id picks which
        // flag to update.
        when(mCheckBox?.id){
            R.id.accept_terms_1 -> {
                isFirstTCAccepted = isChecked
            }
            R.id.accept_terms_2 -> {
                isSecondTCAccepted = isChecked
            }
            R.id.accept_terms_3 -> {
                isThirdTCAccepted = isChecked
            }
        }
        // Recomputed after every change, so unticking any box disables Continue again.
        mTermsAlert.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = isFirstTCAccepted && isSecondTCAccepted && isThirdTCAccepted

    }

    private fun processIdentifyProofs() {
        val idProofs = mViewModel.uploadedIDProofs

        // Walks every enum value rather than the map's keys, so cards whose document was removed
        // are reset too. Keys without a card fall through to else.
        for (key in OPUaopVM.OPUaopDocs.values()) {

            when (key) {

                OPUaopVM.OPUaopDocs.SOP -> {
                    if (idProofs.containsKey(key)) {
                        // A stored document with no file name still marks the card as filled,
                        // showing an empty name.
                        val fileName: String = idProofs[OPUaopVM.OPUaopDocs.SOP]?.fileName ?: ""
                        mSOPCard.updateCardStatus(fileName)
                    } else {
                        mSOPCard.resetCardStatus()
                    }
                }

                OPUaopVM.OPUaopDocs.INSURANCE -> {
                    if (idProofs.containsKey(key)) {
                        val fileName: String = idProofs[OPUaopVM.OPUaopDocs.INSURANCE]?.fileName ?: ""
                        mInsuranceCard.updateCardStatus(fileName)
                    } else {
                        mInsuranceCard.resetCardStatus()
                    }
                }

                OPUaopVM.OPUaopDocs.PROPERTYOWNER -> {
                    if (idProofs.containsKey(key)) {
                        val fileName: String = idProofs[OPUaopVM.OPUaopDocs.PROPERTYOWNER]?.fileName ?: ""
                        mPropertyCard.updateCardStatus(fileName)
                    } else {
                        mPropertyCard.resetCardStatus()
                    }
                }

                OPUaopVM.OPUaopDocs.BCAS -> {
                    if (idProofs.containsKey(key)) {
                        val fileName: String = idProofs[OPUaopVM.OPUaopDocs.BCAS]?.fileName ?: ""
                        mBCASCard.updateCardStatus(fileName)
                    } else {
                        mBCASCard.resetCardStatus()
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Without an argument this shows the generic API error with an OK button.
     */
    fun showAlert(message: String = getString(R.string.general_api_error)) {
        showAlert(message, R.string.ok)
    }
}
