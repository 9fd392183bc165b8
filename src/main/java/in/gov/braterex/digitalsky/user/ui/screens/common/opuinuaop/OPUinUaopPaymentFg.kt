/*
 * Collects payment details for an application: a reference number, a payment date, a fixed fee
 * amount and a PDF receipt. The flow is either UAOP or UIN, and a UIN application may be new or
 * imported. onCreate copies the navigation arguments into a view model scoped to the navigation
 * graph. onViewCreated chooses which response stream to observe, and the submit button builds a
 * Payment for one of three view-model requests. The receipt is uploaded on another destination.
 * Its result returns through the back stack entry's saved state, where FileUploadObserver records
 * it in uploadedIDProofs and refreshes the receipt card.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Payment
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadType
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadReturnData
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.FeatureName
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.vm.OPUinUaopVm
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.ApplicationFees
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.setDisabled
import `in`.gov.braterex.digitalsky.user.utils.textAsString

/**
 * Also acts as the editor-action listener for the reference-number and amount fields, so Next or
 * Done on either one hides the keyboard and scrolls down.
 */
class OPUinUaopPaymentFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener {

    private lateinit var mAmountpaid: SingleEditTextWithProgress
    private lateinit var mPaymentInput: PaymentInputData
    private lateinit var mPaymentdate: EditTextDateWithProgress
    private lateinit var mPaymentreceipt: SingleCardItemWithProgress
    private lateinit var mPayreferencenum: SingleEditTextWithProgress
    private lateinit var mSubmitBtn: MaterialButton
    /**
     * Id of the current receipt document, taken from the imported documents or from an upload
     * result. It stays empty until one of those sets it, and it is the id that docDeleteCallback
     * sends in a delete request.
     */
    private var docId: String = ""

    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    companion object {
        /**
         * Recycler code given to the receipt card in initialize; the card passes it back to
         * cardClickCallback, which only reacts to this value.
         */
        const val DOC_RECEIPT = 4
    }


    /**
     * Scoped to the navigation graph, so uploadedIDProofs and the other fields set here survive a
     * trip to the upload destination and back while that graph stays on the back stack.
     */
    private val viewModel: OPUinUaopVm by navGraphViewModels(R.id.OPUinUaopPaymentFg) {
        baseViewModelFactory
    }

    /**
     * Ids of the four input views that the base class tracks for progress, returned by getIDsList.
     */
    private var mIdsArrayList = arrayListOf(
        R.id.payreferenceum,
        R.id.paymentdate,
        R.id.amountpaid,
        R.id.paymentreceipt
    )

    /**
     * The recycler code is ignored. Only the UIN flow sends a delete request, built from the
     * application ID and the current docId, and UINDeleteDataObserver handles the reply; in the
     * UAOP flow this callback does nothing. It throws if application is null.
     */
    private val docDeleteCallback: (Int) -> Unit = { code: Int ->
        if (mPaymentInput.feature == FeatureName.UIN_FLOW) {
            viewModel.deleteUINDocRequest(mPaymentInput.application!!.applicationID, docId)
        }
    }

    /**
     * Maps the tapped card to the stored document and its upload type. For example, DOC_RECEIPT in
     * the UIN flow gives the PAYMENT_UIN entry with UIN_PAYMENT_FEES. Any other code gives null,
     * so nothing navigates. The document is null when nothing has been uploaded yet.
     */
    private val cardClickCallback: (Int) -> Unit = { recyclerCode: Int ->
        (when (recyclerCode) {
            DOC_RECEIPT -> {
                if (mPaymentInput.feature == FeatureName.UIN_FLOW) {
                    Pair(
                        viewModel.uploadedIDProofs[OPUinUaopVm.OPUaopDocs.PAYMENT_UIN],
                        SingleDocUploadType.UIN_PAYMENT_FEES
                    )
                } else {
                    Pair(
                        viewModel.uploadedIDProofs[OPUinUaopVm.OPUaopDocs.PAYMENT_RECEIPT],
                        SingleDocUploadType.UAOP_FEES
                    )
                }
            }
            else -> null
        })?.let { docPair ->
            val uploadDocArgs = UploadDocArgs(
                document = docPair.first,
                docType = docPair.second,
                contentType = "application/pdf",
                userType = AppUtils.userType,
                docId = viewModel.mUaopUinId
            )
            // Sends the upload destination the existing document, a PDF content type, the user
            // type and the application id held in the view model.
            val navDir = OPUinUaopPaymentFgDirections.uploadDocs(uploadDocArgs)
            findNavController().navigate(navDir)
        }
    }

    private val hideKeyboardListener = { view: View ->
        AppUtils.hideSoftKeyboard(view.context, view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // PAYMENTDETAILS holds the feature, the id and the document maps; every later branch in
        // this class reads mPaymentInput.
        mPaymentInput = OPUinUaopPaymentFgArgs.fromBundle(requireArguments()).PAYMENTDETAILS
        viewModel.mUaopUinId = mPaymentInput.id
        // A new UIN application and a UAOP application must arrive with their document maps, since
        // the !! throws when one is null. An imported UIN application skips this step and gets its
        // receipt in processUINDoc.
        if (mPaymentInput.feature == FeatureName.UIN_FLOW) {
            if (!mPaymentInput.isImported) {
                viewModel.uinDocs = mPaymentInput.uinDocs!!
            }
        } else {
            viewModel.uaopDocs = mPaymentInput.uaopDocs!!
        }
        viewModel.mRPAName = OPUinUaopPaymentFgArgs.fromBundle(requireArguments()).dronename
        viewModel.mRPACategory = OPUinUaopPaymentFgArgs.fromBundle(requireArguments()).dronecategory
        viewModel.mRPASerialNumber = OPUinUaopPaymentFgArgs.fromBundle(requireArguments()).droneserial
        viewModel.mPayment = mPaymentInput

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fee comes from ApplicationFees rather than from user input. The submit paths later
        // parse it with toInt, so it must be a whole-number string.
        val mFees = if (mPaymentInput.feature == FeatureName.UIN_FLOW)
            ApplicationFees.UIN_FEES.fees else ApplicationFees.UAOP_FEES.fees
        // Three observation paths: a new UIN application watches newUINResponse, an imported one
        // watches updateUINResponse, and UAOP watches newUAOPResponse. Each is tied to
        // viewLifecycleOwner, so observers end with the view.
        if (mPaymentInput.feature == FeatureName.UIN_FLOW) {
            if (!mPaymentInput.isImported) {
                viewModel.setRpaOperationData(mPaymentInput.rpaOperation!!)
                viewModel.mPurchaseType = mPaymentInput.purchaseType!!
                viewModel.newUINResponse.observe(viewLifecycleOwner, PaymentDataObserver().observer)
            } else {
                viewModel.updateUINResponse.observe(viewLifecycleOwner, PaymentUpdateDataObserver().observer)
            }
        } else {
            viewModel.newUAOPResponse.observe(viewLifecycleOwner, PaymentDataObserver().observer)
        }
        // Delete responses are observed in every flow, although docDeleteCallback only issues
        // delete requests for UIN.
        viewModel.deleteUINResponse.observe(viewLifecycleOwner, UINDeleteDataObserver().observer)
        // mAmountpaid is assigned in initialize, so this relies on initialize having run before
        // onViewCreated. The field is disabled so the fixed fee cannot be edited.
        mAmountpaid.editText().setText(mFees)
        mAmountpaid.editText().setDisabled()
        processUINDoc()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Registers an empty back callback, created disabled and tied to the view lifecycle. The
        // next line then enables the base class's callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {}
        callback.isEnabled = true
        hideBackButton()

        val subTitle =
            getString(if (AppUtils.userType == UserAccountType.COMPANY_OPERATOR) R.string.company_operator else R.string.individual_operator)
        if (mPaymentInput.feature == FeatureName.UAOP_FLOW) {
            val title: String = getString(R.string.apply_for_uaop_step_2)
            setScreenTitleAndSubTitle(title, subTitle)
        } else {
            val title: String = getString(R.string.apply_for_uin_two)
            setScreenTitleAndSubTitle(title, subTitle)
        }

        //Document Upload
        val backStackEntry = findNavController().currentBackStackEntry
        // Upload results arrive on this saved-state key. FileUploadObserver removes the key after
        // handling it, so a result is processed once and is not replayed when the view is
        // recreated.
        backStackEntry?.savedStateHandle?.getLiveData<UploadReturnData>("SINGLE_DOC_UPLOAD_RETURN_DATA")
            ?.observe(viewLifecycleOwner, FileUploadObserver())
    }

    override fun initialize(baseView: View) {
        initializeProgressList(baseView)
        val mFeesValue = baseView.findViewById<TextView>(R.id.uaop_fees_value)
        val mFeesHead = baseView.findViewById<TextView>(R.id.uaop_fees_head)
        val mFeesInfo = baseView.findViewById<TextView>(R.id.bharatkrosh_txt)
        // Only the UIN branch changes the fees heading; the UAOP branch keeps the layout's heading
        // text.
        if (mPaymentInput.feature == FeatureName.UAOP_FLOW) {
            mFeesValue.text =
                getString(R.string.uaop_fees_value, ApplicationFees.UAOP_FEES.fees)
            mFeesInfo.text = getString(
                R.string.uaop_payment_details_msg,
                ApplicationFees.UAOP_FEES.fees
            )
        } else {
            mFeesValue.text =
                getString(R.string.uaop_fees_value, ApplicationFees.UIN_FEES.fees)
            mFeesHead.text = getString(R.string.uin_application_fees)
            mFeesInfo.text = getString(
                R.string.local_rpa_payment_details,
                ApplicationFees.UIN_FEES.fees
            )
        }
        mPayreferencenum = baseView.findViewById(R.id.payreferenceum)
        mPayreferencenum.onInputChanged(
            callback = updateProgressStatus,
            config = EditTextConfig.getConfig()
        )
        mPayreferencenum.handleEditorAction(this@OPUinUaopPaymentFg)
        mPaymentdate = baseView.findViewById(R.id.paymentdate)
        mPaymentdate.onInputChanged(
            callback = updateProgressStatus
        )
        // After a date is picked, focus moves to the amount field.
        mPaymentdate.setNextFocusDownId(R.id.amountpaid)
        mAmountpaid = baseView.findViewById(R.id.amountpaid)
        mAmountpaid.onInputChanged(
            callback = updateProgressStatus,
            config = EditTextConfig.getConfig(inputType = INPUT_TYPE.NUMBER.name)
        )
        mAmountpaid.handleEditorAction(this@OPUinUaopPaymentFg)

        mPaymentreceipt = baseView.findViewById(R.id.paymentreceipt)
        // Gives the receipt card its delete, tap and progress callbacks, plus the DOC_RECEIPT code
        // it reports back.
        mPaymentreceipt.initialize(
            docDeleteCallback,
            cardClickCallback,
            updateProgressStatus,
            DOC_RECEIPT
        )

        mScrollView = baseView.findViewById(R.id.scroll_view)

        mSubmitBtn = baseView.findViewById(R.id.submit_payment)
        // Submit has three paths: UAOP, imported UIN, and new UIN.
        mSubmitBtn.setOnClickListener {
            if (mPaymentInput.feature == FeatureName.UAOP_FLOW) {
                invokeUaopAPICall()
            } else {
                if (mPaymentInput.isImported) {
                    // toInt throws if the amount text isn't a whole number. Every payment is sent
                    // with the status "NEW".
                    val amount = mAmountpaid.editText().text.toString().toInt()
                    val payReferenceNumber = mPayreferencenum.textAsString()
                    val paymentDate = mPaymentdate.getSelectedValue()
                    val payment = Payment(amount, payReferenceNumber, "NEW", paymentDate)
                    // An imported application also sends its application object and id;
                    // application must be non-null.
                    viewModel.makeUINImportRequest(payment, mPaymentInput.application!!, mPaymentInput.id)
                } else {
                    invokeUinAPICall()
                }
            }

        }
    }

    /**
     * Only an imported UIN application with a non-empty document map gets here. It takes the entry
     * stored under PAYMENT_RECEIPT and renames it to PaymentReceipt.pdf. It then saves its id as
     * docId and stores it in uploadedIDProofs under PAYMENT_UIN, so the card shows it. The !!
     * throws if that entry is missing.
     */
    private fun processUINDoc() {
        if (mPaymentInput.feature == FeatureName.UIN_FLOW) {
            if (mPaymentInput.isImported) {
                mPaymentInput.uinImportedDocs?.let {
                    if (it.size > 0) {
                        val document = it[OPUinUaopVm.OPUaopDocs.PAYMENT_RECEIPT]
                        document!!.fileName = "PaymentReceipt.pdf"
                        docId = document.id
                        viewModel.uploadedIDProofs[OPUinUaopVm.OPUaopDocs.PAYMENT_UIN] = document
                        processIdentifyProofs()
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.op_uin_uaop_payment_fg
    }

    /**
     * No preview form is used on this screen.
     */
    override fun getPreviewData(): List<PreviewFormParent>? {
        return null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_opuin_localpayment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.closeBtn -> {
                showCloseInfoDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)

        }
    }

    /**
     * Both buttons close the dialog, and only the first one also leaves for the dashboard.
     */
    private fun showCloseInfoDialog() {
        val goToDashboardListener = DialogInterface.OnClickListener { dialog, _ ->
            moveToDashboard()
            dialog.cancel()
        }
        val cancelListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.cancel()
        }
        val cancelAlertDialogBox = AlertDialogUtils.showCancellableAlert(
            R.layout.op_uaop_closeinfo,
            R.string.yes_go_to_dashboard,
            R.string.cancel,
            goToDashboardListener,
            cancelListener,
            requireContext()
        )
        // In the UIN flow the header, content and note texts are replaced. In UAOP the dialog
        // keeps the text from op_uaop_closeinfo.
        if (mPaymentInput.feature == FeatureName.UIN_FLOW) {
            cancelAlertDialogBox.findViewById<TextView>(R.id.header)?.text =
                getString(R.string.uin_fees_payment)
            cancelAlertDialogBox.findViewById<TextView>(R.id.content)?.text =
                getString(R.string.op_uinuaop_payment_details_close_confirm)
            cancelAlertDialogBox.findViewById<TextView>(R.id.note)?.text =
                getString(R.string.all_uin_info_wil_loose)
        }
    }

    private fun moveToDashboard() {
        findNavController().navigate(
            OPUinUaopPaymentFgDirections.popToDashboard(false, true, true)
        )
    }

    /**
     * Reads the reference number straight from the edit text, while the UIN path uses
     * textAsString.
     */
    private fun invokeUaopAPICall() {
        val amount = mAmountpaid.editText().text.toString().toInt()
        val payReferenceNumber = mPayreferencenum.editText().text.toString()
        val paymentDate = mPaymentdate.getSelectedValue()
        val payment = Payment(amount, payReferenceNumber, "NEW", paymentDate)
        viewModel.makeUaopAPIRequest(payment)
    }

    private fun invokeUinAPICall() {
        val amount = mAmountpaid.editText().text.toString().toInt()
        val payReferenceNumber = mPayreferencenum.textAsString()
        val paymentDate = mPaymentdate.getSelectedValue()
        val payment = Payment(amount, payReferenceNumber, "NEW", paymentDate)
        viewModel.makeUINAPIRequest(payment)
    }

    /**
     * The submit button appears only at exactly full progress. For example, with three of the four
     * tracked inputs complete the value is 0.75 and the button stays hidden.
     */
    override fun progressUpdated(percentComplete: Float) {
        mSubmitBtn.visibility = if (percentComplete == 1f) View.VISIBLE else View.GONE
    }

    /**
     * Returns false even for Next and Done, so the event is not consumed and the system's default
     * editor action still runs. The !! throws if the view is null.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = when (actionId) {
        EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
            hideKeyboardListener(v!!)
            smoothScrollDown()
            false
        }
        else -> false
    }

    /**
     * Scrolls down by dy pixels, 200 by default, after a 250 ms delay. Nothing happens if the
     * view is destroyed before the delay ends.
     */
    private fun smoothScrollDown(dy: Int = 200) {
        val duration: Long = 250
        // The Handler is bound to the calling thread's looper, here the main thread, so the scroll
        // runs on the UI thread.
        val handler = Handler()
        handler.postDelayed({
            val scrollView = view?.findViewById<View>(R.id.scroll_view) as? ScrollView
            scrollView?.smoothScrollBy(0, dy)
        }, duration)
    }

    /**
     * Passes the payment input, the application id and the UIN or UAOP number returned by the
     * server to the success destination.
     */
    private fun showSuccessDialog(uinUaopNum: String) {
        //Navigate to Success screen
        val action = OPUinUaopPaymentFgDirections.showSuccessDialog(
            mPaymentInput,
            viewModel.mUaopUinId,
            uinUaopNum
        )
        findNavController().navigate(action)
    }

    /**
     * Falls back to the general API error text when no message is given.
     */
    fun showAlert(message: String = getString(R.string.general_api_error)) {
        showAlert(message, R.string.ok)
    }

    /**
     * Handles new-application responses. A non-null number opens the success screen; a null number
     * or an error shows an alert.
     */
    inner class PaymentDataObserver :
        EventResourceObserver<String>(handler = this@OPUinUaopPaymentFg) {
        override fun success(data: String?) {
            super.success(data)
            if (data != null) showSuccessDialog(data)
            else showAlert()
        }

        override fun error(msg: String?, data: String?, ex: Throwable?) {
            super.error(msg, data, ex)
            if (msg != null) showAlert(msg)
            else showAlert()
        }
    }

    /**
     * The update response carries no data, so the success screen shows the imported application's
     * own id.
     */
    inner class PaymentUpdateDataObserver :
        EventResourceObserver<Void>(handler = this@OPUinUaopPaymentFg) {
        override fun success(data: Void?) {
            super.success(data)
            showSuccessDialog(mPaymentInput.id)
        }

        override fun error(msg: String?, data: Void?, ex: Throwable?) {
            super.error(msg, data, ex)
            if (msg != null) showAlert(msg)
            else showAlert()
        }
    }

    /**
     * After a deletion succeeds, it removes the entry for the current flow and refreshes the
     * receipt card.
     */
    inner class UINDeleteDataObserver :
        EventResourceObserver<Void>(handler = this@OPUinUaopPaymentFg) {
        override fun success(data: Void?) {
            super.success(data)
            if (mPaymentInput.feature == FeatureName.UIN_FLOW) {
                viewModel.removeDocument(OPUinUaopVm.OPUaopDocs.PAYMENT_UIN)
            } else {
                viewModel.removeDocument(OPUinUaopVm.OPUaopDocs.PAYMENT_RECEIPT)
            }
            processIdentifyProofs()
        }

        override fun error(msg: String?, data: Void?, ex: Throwable?) {
            super.error(msg, data, ex)
            if (msg != null) showAlert(msg)
            else showAlert()
        }
    }

    /**
     * Receives results from the upload destination. Both fee upload types are mapped to their
     * document keys; any other type is ignored, but the saved result is still cleared.
     */
    private inner class FileUploadObserver : Observer<UploadReturnData?> {
        override fun onChanged(uploadData: UploadReturnData?) {
            uploadData?.let {
                val docType = when (uploadData.docType) {
                    SingleDocUploadType.UAOP_FEES -> OPUinUaopVm.OPUaopDocs.PAYMENT_RECEIPT
                    SingleDocUploadType.UIN_PAYMENT_FEES -> OPUinUaopVm.OPUaopDocs.PAYMENT_UIN
                    else -> null
                }
                docType?.let {
                    when (uploadData.action) {
                        // An upload that reports no document changes nothing, yet the card is
                        // still refreshed.
                        SingleDocUploadAction.FILE_UPLOADED -> {
                            val doc = uploadData.document
                            doc?.let {
                                viewModel.uploadedIDProofs[docType] = doc
                                docId = doc.id
                            }
                        }
                        // An upload error or a deletion drops the stored entry, which resets the
                        // card when no other receipt is left.
                        SingleDocUploadAction.UPLOAD_ERROR,
                        SingleDocUploadAction.FILE_DELETED -> {
                            viewModel.removeDocument(docType)
                        }
                        else -> {
                        }
                    }
                    processIdentifyProofs()
                }
            }
            // Runs for every emission, including null, so a saved result never stays behind in the
            // back stack entry.
            clearData()
        }

        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData>(
                "SINGLE_DOC_UPLOAD_RETURN_DATA"
            )
        }
    }

    /**
     * PAYMENT_RECEIPT is checked before PAYMENT_UIN, so if both are present the card shows the
     * receipt's file name. A missing file name shows as an empty string, and when neither key
     * exists the card is reset.
     */
    private fun processIdentifyProofs() {
        if (viewModel.uploadedIDProofs.containsKey(OPUinUaopVm.OPUaopDocs.PAYMENT_RECEIPT)) {
            val fileName =
                viewModel.uploadedIDProofs[OPUinUaopVm.OPUaopDocs.PAYMENT_RECEIPT]?.fileName ?: ""
            mPaymentreceipt.updateCardStatus(fileName)
        } else if (viewModel.uploadedIDProofs.containsKey(OPUinUaopVm.OPUaopDocs.PAYMENT_UIN)) {
            val fileName =
                viewModel.uploadedIDProofs[OPUinUaopVm.OPUaopDocs.PAYMENT_UIN]?.fileName ?: ""
            mPaymentreceipt.updateCardStatus(fileName)
        } else {
            mPaymentreceipt.resetCardStatus()
        }
    }

    override fun getPreviewForm(): RecyclerView? {
        return null
    }
}
