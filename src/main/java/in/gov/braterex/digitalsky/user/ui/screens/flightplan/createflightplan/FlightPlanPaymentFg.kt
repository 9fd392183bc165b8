/*
 * Collects the payment details for a flight plan and submits the finished plan: a reference
 * number, a payment date, a fixed amount and an uploaded receipt. Each field reports to the base
 * class's progress tracking, and the submit button appears only when progress reaches 1. The
 * receipt is uploaded on a separate screen, which passes its result back through the current back
 * stack entry's savedStateHandle. FileUploadObserver stores that result in the shared view model's
 * flightPlanDocs. On submit, the request taken from the navigation arguments is copied with a
 * Payment built from the stored receipt and sent through the view model, and
 * CreateFlightPlanSubmit opens the success screen once the view model reports success.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Payment
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.CreateFlightPlanRequest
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
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.ApplicationFees
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.ifNull
import `in`.gov.braterex.digitalsky.user.utils.setDisabled

class FlightPlanPaymentFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener {

    companion object {
        /**
         * Key the receipt card hands back to docDeleteCallback and cardClickCallback; each of them
         * maps only this value to the receipt type and treats any other key as no document.
         */
        const val DOC_RECEIPT = 100
    }

    /**
     * Scoped to create_flight_plan_graph, so the same instance is shared across that graph;
     * flightPlanDocs therefore survives the trip to the upload screen and back.
     */
    private val viewModel : CreateFlightPlanVM by navGraphViewModels(R.id.create_flight_plan_graph) {
        baseViewModelFactory
    }

    private lateinit var mReferenceNum: SingleEditTextWithProgress
    private lateinit var mPaymentDate: EditTextDateWithProgress
    private lateinit var mSubmitBtn: MaterialButton
    private lateinit var mAmountPaid: SingleEditTextWithProgress
    private lateinit var mPaymentReceipt: SingleCardItemWithProgress
    private lateinit var mFlightPlanRequest: CreateFlightPlanRequest


    private var mIdsArrayList : ArrayList<Int> =
        arrayListOf(R.id.payment_reference_no, R.id.payment_date, R.id.amount_paid, R.id.payment_receipt
        )
    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    override fun getLayoutId(): Int {
        return R.layout.flight_plan_payment_fg
    }

    override fun getPreviewForm(): RecyclerView? {
        return null
    }

    override fun getPreviewData(): List<PreviewFormParent>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // requireArguments throws if the fragment has no arguments; the flight plan request built
        // by the earlier screens is read from the FLIGHTPLANDETAILS argument.
        mFlightPlanRequest = requireArguments().let{
            FlightPlanPaymentFgArgs.fromBundle(requireArguments()).FLIGHTPLANDETAILS
        }

        // Stored on the shared view model so onViewStateRestored can use the drone name as the
        // screen title.
        viewModel.mRPAName = requireArguments().let {
            FlightPlanPaymentFgArgs.fromBundle(requireArguments()).DRONENAME
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mAmountPaid is lateinit and set in initialize, so initialize must already have run when
        // this executes. The field only displays a fixed fee string and is disabled; the amount
        // actually sent comes from ApplicationFees in sendFlightPlanDraftOrSubmitRequest.
        mAmountPaid.editText().setText(getString(R.string.flight_plan_fees))
        mAmountPaid.editText().setDisabled()

        // Bound to viewLifecycleOwner, so the observer is dropped with the view and a new
        // CreateFlightPlanSubmit is attached each time the view is created.
        viewModel.createFlightPlanSubmitReq.observe(viewLifecycleOwner, CreateFlightPlanSubmit().getObserver())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        callback.isEnabled = true
        setScreenTitleAndSubTitle(
            viewModel.mRPAName.ifNull(), getString(R.string.create_flight_plan)
        )
        // The upload screen writes its result into this entry's savedStateHandle under this key.
        // Observing it here delivers the result when the user navigates back, and
        // FileUploadObserver then removes the key.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<UploadReturnData>(
            "SINGLE_DOC_UPLOAD_RETURN_DATA")?.observe(viewLifecycleOwner, FileUploadObserver())
    }

    override fun initialize(baseView: View) {
        initializeProgressList(baseView)

        baseView.findViewById<TextView>(R.id.fees_value)
        baseView.findViewById<TextView>(R.id.flight_plan_fees_head)
        baseView.findViewById<TextView>(R.id.bharatkrosh_txt)

        // Reference number: it has no error handlers, reports to progress tracking with the
        // default config, and passes IME actions to onEditorAction.
        mReferenceNum = baseView.findViewById<SingleEditTextWithProgress>(R.id.payment_reference_no).also { editTextUIN ->
            editTextUIN.onInputChanged(
                errorFun = null, noErrorFun = null, getUpdateProgressStatus(),
                EditTextConfig.getConfig()
            )
            editTextUIN.handleEditorAction(this)
        }

        mPaymentDate = baseView.findViewById<EditTextDateWithProgress>(R.id.payment_date).also { editTextDate ->
            editTextDate.onInputChanged(getUpdateProgressStatus())
            editTextDate.setNextFocusDownId(R.id.amountpaid)
        }

        mSubmitBtn = baseView.findViewById<MaterialButton>(R.id.submit_payment)
        mSubmitBtn.setOnClickListener {
            sendFlightPlanDraftOrSubmitRequest(mFlightPlanRequest,
                requireArguments().let { FlightPlanPaymentFgArgs.fromBundle(it).UIN })
        }

        // Same wiring as the reference number field, but with a numeric input config.
        mAmountPaid = baseView.findViewById<SingleEditTextWithProgress>(R.id.amount_paid).also { editTextUIN ->
            editTextUIN.onInputChanged(
                errorFun = null, noErrorFun = null, getUpdateProgressStatus(),
                EditTextConfig.getConfig(inputType = INPUT_TYPE.NUMBER.name)
            )
            editTextUIN.handleEditorAction(this)
        }

        mScrollView = baseView.findViewById<ScrollView>(R.id.scroll_view)

        mPaymentReceipt = baseView.findViewById(R.id.payment_receipt)
        // Delete and click events from the card come back to the callbacks below, tagged with
        // DOC_RECEIPT.
        mPaymentReceipt.initialize(
            docDeleteCallback, cardClickCallback,
            getUpdateProgressStatus(), DOC_RECEIPT
        )
    }

    private fun sendFlightPlanDraftOrSubmitRequest(createFlightPlanRequest: CreateFlightPlanRequest, uin :String) {
        // A receipt must already be stored before anything is sent. Without one, the user only
        // sees a red toast and no request is made.
        if (viewModel.flightPlanDocs.containsKey(CreateFlightPlanVM.PaymentType.FLIGHT_PLAN_PAYMENT_RECEIPT)) {
            // The exemption!! call requires the incoming request to carry an exemption. The
            // payment mode is taken from operationPurpose, the file id from the stored receipt,
            // and the date from the date picker.
            val requestBody = createFlightPlanRequest.copy(
                exemption = createFlightPlanRequest.exemption!!.copy(
                    payment = Payment(
                        fees = ApplicationFees.FLIGHT_PLAN_FEES.fees.toInt(),
                        fileId = viewModel.flightPlanDocs[CreateFlightPlanVM.PaymentType.FLIGHT_PLAN_PAYMENT_RECEIPT]?.id,
                        mode = createFlightPlanRequest.operationPurpose,
                        paymentDate = mPaymentDate.getSelectedValue()
                    )
                )
            )
            // isDraft is false, so this screen always performs a final submit, never a draft save.
            viewModel.sendFlightPlanDraftOrSubmitRequest(isDraft = false, requestBody, uin)
        } else {
            ToastExtension.createRedToast(context,getString(R.string.flight_plan_payment_pending))
        }
    }


    override fun progressUpdated(percentComplete: Float) {
        // Only a value of exactly 1f shows the button; any lower value, for example 0.75, hides it
        // with GONE, so it takes up no layout space.
        mSubmitBtn.visibility = if (percentComplete == 1f) View.VISIBLE else View.GONE
    }

    private val hideKeyboardListener = { view : View ->
        AppUtils.hideSoftKeyboard(view.context, view)
    }

    /**
     * Returning false leaves the event unconsumed, so the system still performs its default
     * action, such as moving focus on NEXT.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)) {
            // v!! requires the listener to be called with a non-null view.
            hideKeyboardListener(v!!)
            smoothScrollDown()
        }
        return false
    }

    private fun smoothScrollDown(dY: Int = 200) {
        // Handler() posts to the looper of the calling thread. The 250 ms delay lets the keyboard
        // hide before the page scrolls by dY pixels (200 by default); view!! requires the
        // fragment's view to still exist when the runnable runs.
        Handler().postDelayed({
            view!!.findViewById<ScrollView>(R.id.scroll_view).smoothScrollBy(0, dY)
        }, 250)
    }

    /**
     * With no argument, shows the generic API error, always with an OK button.
     */
    fun showAlert( message: String = getString(R.string.general_api_error)){
        showAlert(message, R.string.ok)
    }

    private fun moveToDashboard() {
    }

    /**
     * Any key other than DOC_RECEIPT passes null to removeDocument. The receipt card is then
     * redrawn from whatever flightPlanDocs still holds.
     */
    private val docDeleteCallback = { docKey : Int ->
        viewModel.removeDocument(
            when (docKey) {
                DOC_RECEIPT -> CreateFlightPlanVM.PaymentType.FLIGHT_PLAN_PAYMENT_RECEIPT
                else -> null
            }
        )
        processPaymentReceipt()
    }

    private val cardClickCallback: (Int) -> Unit = { docKey: Int ->
        // Pairs the stored receipt (if any) with the upload type for the clicked card
        val docRequest = when (docKey) {
            DOC_RECEIPT -> viewModel.flightPlanDocs[CreateFlightPlanVM.PaymentType.FLIGHT_PLAN_PAYMENT_RECEIPT] to
                    SingleDocUploadType.FLIGHT_PLAN_PAYMENT_RECEIPT
            else -> null
        }
        docRequest?.let {
            // document is null when no receipt has been uploaded yet; only PDF files are
            // requested, and the plan's referenceId is passed as docId.
            val docArgs = UploadDocArgs(
                document = docRequest.first, docType = docRequest.second,
                "application/pdf", AppUtils.userType,docId =
                mFlightPlanRequest.referenceId
            )
            findNavController().navigate(
                FlightPlanPaymentFgDirections.uploadDocs(
                    docArgs
                )
            )
        }
    }

    /**
     * The card shows the stored file name, or an empty name if the stored document has a null
     * fileName; when no receipt is stored, the card is reset.
     */
    private fun processPaymentReceipt() {
        if (viewModel.flightPlanDocs.containsKey(
                CreateFlightPlanVM.PaymentType.FLIGHT_PLAN_PAYMENT_RECEIPT
            )) {
            mPaymentReceipt.updateCardStatus(viewModel.flightPlanDocs[CreateFlightPlanVM.PaymentType.FLIGHT_PLAN_PAYMENT_RECEIPT]?.fileName ?: "")
        } else {
            mPaymentReceipt.resetCardStatus()
        }
    }

    private inner class FileUploadObserver: Observer<UploadReturnData> {
        override fun onChanged(uploadData: UploadReturnData?) {
            uploadData?.let {
               // Results for any other document type map to null and leave flightPlanDocs
               // untouched.
               val paymentType = when (uploadData.docType) {
                   SingleDocUploadType.FLIGHT_PLAN_PAYMENT_RECEIPT -> CreateFlightPlanVM.PaymentType.FLIGHT_PLAN_PAYMENT_RECEIPT
                   else -> null
               }
               paymentType?.let { paymentDocType ->
                   when(uploadData.action) {
                       SingleDocUploadAction.FILE_UPLOADED -> {
                           // FILE_UPLOADED with a null document changes nothing in the map.
                           uploadData.document?.let { document ->
                               viewModel.flightPlanDocs[paymentDocType] = document
                           }
                       }

                       // A deletion and a failed upload are handled the same way: any stored
                       // receipt is dropped.
                       SingleDocUploadAction.FILE_DELETED,
                       SingleDocUploadAction.UPLOAD_ERROR -> {
                           viewModel.removeDocument(paymentDocType)
                       }
                       else -> { /* Do nothing */ }
                   }
                   processPaymentReceipt()
               }
            }
            // Runs for null and unrelated results too, so a handled result is not delivered again
            // when the observer becomes active later.
            clearData()
        }

        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData>(
                "SINGLE_DOC_UPLOAD_RETURN_DATA"
            )
        }

    }

    private fun showSuccessDialog(uinUaopNum: String) {
    }

    inner class PaymentDataObserver : EventResourceObserver<String>(handler = this@FlightPlanPaymentFg) {
        /**
         * A non-null result opens the success dialog; a null result falls back to the generic
         * alert.
         */
        override fun success(data: String?) {
            super.success(data)
            if (data != null) {
                showSuccessDialog(data)
            } else {
                showAlert()
            }
        }

        override fun error(
            errorMessage: String?, data: String?, ex: Throwable?
        ) {
            super.error(errorMessage, data, ex)
            // The server's message is shown if one is present; otherwise the generic error text is
            // used.
            if (errorMessage != null) {
                showAlert(errorMessage)
            } else {
                showAlert()
            }
        }
    }
    inner class CreateFlightPlanSubmit : EventResourceObserver<Unit>(handler = this@FlightPlanPaymentFg) {
        override fun success(data: Unit?) {
            super.success(data)
            // referenceId!! requires the request to carry a reference id. The id, the operator id
            // and isUAOPStatus are passed to the success screen.
            findNavController().navigate(FlightPlanCreationSuccessFgDirections.moveToSuccessDialog(mFlightPlanRequest.referenceId!!,OPERATORID = mFlightPlanRequest.operatorId,mFlightPlanRequest.isUAOPStatus))
        }

       /**
        * Handles the error only through the base observer; this class adds no behaviour of its own
        * here.
        */
       override fun error(errorMessage: String?, data: Unit?, ex: Throwable?) {
            super.error(errorMessage, data, ex)
        }

    }

}
