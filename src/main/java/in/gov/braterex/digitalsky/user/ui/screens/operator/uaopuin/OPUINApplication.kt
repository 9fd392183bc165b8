/*
 * Before asking for a draft, the screen stores the selected RPA in OPUinVM. It then requests the
 * draft UIN application, and that reply's id is kept in the view model as mUinId. Receipts come
 * back from the upload screen through the back-stack savedStateHandle and are stored in
 * uploadedIDProofs under a key matching the purchase type. processIdentifyProofs then redraws the
 * receipt card from the key the radio currently selects. Continue either submits right away, in
 * which case the reply on the same LiveData opens the imported-RPA confirmation, or packs a
 * PaymentInputData for the local fee screen. mIsSubmitting tells the two replies apart.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RpaOperation
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.UINRequestData
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadType
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadReturnData
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.RadioGroupProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.FeatureName
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.ApplicationFees
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm.OPUinVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

/**
 * Step 1 of a UIN application for an RPA linked to the operator: the operation, the purchase type and the
 * purchase receipt (a local RPA) or sales deed (an imported one). A local RPA goes on to the fee payment
 * (step 2); an imported one is submitted here and its fee is paid once the import papers are issued.
 */
class OPUINApplication : BaseNewProgressAndPreviewFg() {

    /**
     * Scoped to op_company_uinuaop_graph, so the draft id and the uploaded receipt survive the trip to the
     * upload screen, and the imported-RPA dialog reads the same selected RPA.
     */
    private val mViewModel: OPUinVM by navGraphViewModels(R.id.op_company_uinuaop_graph) { baseViewModelFactory }

    private lateinit var mPurpose: SingleEditTextWithProgress
    private lateinit var mBase: SingleEditTextWithProgress
    private lateinit var mPurchaseType: RadioGroupProgress
    /**
     * Always shows the receipt stored under the key for the currently selected purchase type.
     */
    private lateinit var mReceiptCard: SingleCardItemWithProgress

    /** Set when the application is submitted from here (an imported RPA), so the answer is its reference number. */
    private var mIsSubmitting = false

    companion object {
        /**
         * Passed to the receipt card as its id. The callbacks receive it but ignore it.
         */
        const val PURCHASE_RECEIPT = 1
        /**
         * Written to both mPurchaseType and mAcquisitionType on continue.
         */
        const val LOCAL = "LOCAL"
        const val IMPORTED = "IMPORTED"
    }

    override fun getLayoutId(): Int = R.layout.fg_op_uin_application

    /**
     * Handed to the base class through getIDsList.
     */
    private val mIdsArrayList = arrayListOf(R.id.purpose_of_operation, R.id.operation_base, R.id.purchase_type, R.id.purchase_receipt)

    override fun getIDsList(): ArrayList<Int> = mIdsArrayList

    /**
     * The second radio button means imported; anything else counts as local.
     */
    private fun isImported() = mPurchaseType.radioButtonTwo().isChecked

    /**
     * Chosen from the radio, so switching purchase type looks up the other key. That key is empty
     * right after an upload, because an upload clears the map.
     */
    private fun receiptKey() =
        if (isImported()) OPUinVM.OPUinDocs.STEP_1_IMPORTED_PURCHASE_RECEIPT else OPUinVM.OPUinDocs.STEP_1_LOCAL_PURCHASE_RECEIPT

    /**
     * Ignores the id and deletes the first stored receipt. The map is only cleared once
     * DocDeleteObserver reports success.
     */
    private val docDeleteCallback: (Int) -> Unit = {
        mViewModel.uploadedIDProofs.values.firstOrNull()?.let { mViewModel.deleteDoc(it.id) }
    }

    /**
     * Opens the upload screen with the current receipt, the receipt type for the selected purchase
     * type, PDF as the only content type, and the draft id from UINDataObserver.
     */
    private val cardClickCallback: (Int) -> Unit = {
        val args = UploadDocArgs(
            document = mViewModel.uploadedIDProofs[receiptKey()],
            docType = if (isImported()) SingleDocUploadType.UIN_RPA_STEP1_IMPORTED_RECEIPT else SingleDocUploadType.UIN_RPA_STEP1_LOCAL_RECEIPT,
            contentType = "application/pdf",
            userType = AppUtils.userType,
            docId = mViewModel.mUinId
        )
        findNavController().navigate(OPUINApplicationDirections.uploadDocs(args))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the draft request, which reads mRPASerialNumberId from the RPA set
        // here.
        mViewModel.setSelectedRpa(OPUINApplicationArgs.fromBundle(requireArguments()).rpadetails)
        // The draft of this RPA's application; its id comes back to UINDataObserver
        mViewModel.makeUINAPIRequest(true, UINRequestData(), mViewModel.mRPASerialNumberId)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The subtitle uses the name and serial number stored by setSelectedRpa.
        setScreenTitleAndSubTitle(getString(R.string.apply_for_uin_one), "${mViewModel.mRPAName} (${mViewModel.mRPASerialNumber})")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to the view lifecycle, so they are added again each time the
        // view is created.
        mViewModel.newUINResponse.observe(viewLifecycleOwner, UINDataObserver().observer)
        mViewModel.deletedDocId.observe(viewLifecycleOwner, DocDeleteObserver().observer)
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<UploadReturnData>(
            "SINGLE_DOC_UPLOAD_RETURN_DATA"
        )?.observe(viewLifecycleOwner, FileUploadObserver())
        // The card views are new on each view creation while the view model survives, so the card
        // is redrawn from the stored receipts.
        processIdentifyProofs()
    }

    override fun initialize(baseView: View) {
        initializeProgressList(baseView)
        mScrollView = baseView.findViewById(R.id.scroll_view)
        mPurpose = baseView.findViewById<SingleEditTextWithProgress>(R.id.purpose_of_operation).apply {
            onInputChanged(callback = updateProgressStatus)
        }
        mBase = baseView.findViewById<SingleEditTextWithProgress>(R.id.operation_base).apply {
            onInputChanged(callback = updateProgressStatus)
        }
        mPurchaseType = baseView.findViewById<RadioGroupProgress>(R.id.purchase_type).apply {
            onSelectionChanged { id, _ ->
                processIdentifyProofs()
                updateProgressStatus(id)
            }
        }
        mReceiptCard = baseView.findViewById(R.id.purchase_receipt)
        mReceiptCard.initialize(docDeleteCallback, cardClickCallback, updateProgressStatus, PURCHASE_RECEIPT)
        baseView.findViewById<Button>(R.id.submit).apply {
            text = getString(R.string.continue_label)
            setOnClickListener { continueApplication() }
        }
    }

    /** A local RPA goes on to the fee payment, which submits the application; an imported one is submitted now. */
    private fun continueApplication() {
        // Both texts are trimmed before being stored.
        val rpaOperation = RpaOperation(mPurpose.editText().text.toString().trim(), mBase.editText().text.toString().trim())
        val purchaseType = if (isImported()) IMPORTED else LOCAL
        mViewModel.setRpaOperationData(rpaOperation)
        mViewModel.mPurchaseType = purchaseType
        mViewModel.mAcquisitionType = purchaseType
        if (isImported()) {
            // Set before the request so that the reply is routed to the confirmation dialog and
            // not stored as the draft id.
            mIsSubmitting = true
            mViewModel.makeUINAPIRequest(false, mViewModel.getUinSubmissionData(null), mViewModel.mRPASerialNumberId)
        } else {
            val payment = PaymentInputData(
                FeatureName.UIN_FLOW,
                ApplicationFees.UIN_FEES.fees,
                rpaOperation,
                purchaseType,
                mViewModel.mUinId,
                uinDocs = HashMap(mViewModel.uploadedIDProofs),
                aquisitionType = purchaseType
            )
            findNavController().navigate(
                OPUINApplicationDirections.moveToOPUINLocalRPAFragment(
                    payment, mViewModel.mRPAName, mViewModel.mRPACategory, mViewModel.mRPASerialNumber
                )
            )
        }
    }

    override fun getPreviewForm(): RecyclerView = requireView().findViewById(R.id.form_preview)

    override fun progressUpdated(percentComplete: Float) {
        // The submit area only appears at exactly 100 percent progress.
        requireView().findViewById<View>(R.id.preview_and_submit_layout).visibility =
            if (percentComplete == 1f) View.VISIBLE else View.GONE
    }

    override fun getPreviewData(): List<PreviewFormParent> {
        val list = ArrayList<PreviewFormParent>()
        list.add(getPreviewHeader(getString(R.string.purpose_of_operation)))
        list.add(PreviewFormParent.FormTextOnlyType(onlyTextValue = mPurpose.editText().text.toString()))
        list.add(getPreviewHeader(getString(R.string.operation_base)))
        list.add(PreviewFormParent.FormTextOnlyType(onlyTextValue = mBase.editText().text.toString()))
        list.add(getPreviewHeader(getString(R.string.purchase_type)))
        list.add(PreviewFormParent.FormTextOnlyType(onlyTextValue = getString(if (isImported()) R.string.uin_imported_rpa else R.string.uin_local_rpa)))
        // Normally holds at most one receipt, because an upload clears the map first.
        mViewModel.uploadedIDProofs.values.forEach {
            list.add(getPreviewHeader(getString(R.string.purchase_receipt)))
            list.add(getPreviewDocument(it))
        }
        return list
    }

    inner class UINDataObserver : EventResourceObserver<String>(null, this@OPUINApplication) {
        override fun success(data: String?) {
            super.success(data)
            if (data == null) {
                showAlert()
            } else if (mIsSubmitting) {
                mIsSubmitting = false
                findNavController().navigate(
                    OPUINApplicationDirections.showOPUINImportedRPAConfirmDialog(ApplicationFees.UIN_FEES.fees, data)
                )
            } else {
                // A reply without submission is the draft id. The upload screen and local payment
                // later read it.
                mViewModel.mUinId = data
            }
        }

        override fun error(msg: String?, data: String?, ex: Throwable?) {
            super.error(msg, data, ex)
            // Without a draft the application cannot go on, so a failed draft closes the screen once acknowledged
            if (!mIsSubmitting) {
                showAlert(msg ?: getString(R.string.general_api_error), R.string.ok, { dialog, _ ->
                    findNavController().popBackStack()
                    dialog.dismiss()
                })
            } else {
                // The flag is reset so the next reply is handled as a draft again.
                mIsSubmitting = false
                showAlert(msg ?: getString(R.string.general_api_error))
            }
        }
    }

    inner class DocDeleteObserver : EventResourceObserver<Unit?>(null, this@OPUINApplication) {
        override fun success(data: Unit?) {
            super.success(data)
            // Clears every stored receipt, not only the deleted one, and redraws the card.
            mViewModel.uploadedIDProofs.clear()
            processIdentifyProofs()
        }

        override fun error(msg: String?, data: Unit?, ex: Throwable?) {
            super.error(msg, data, ex)
            showAlert(msg ?: getString(R.string.general_api_error))
        }
    }

    private inner class FileUploadObserver : Observer<UploadReturnData> {
        override fun onChanged(uploadData: UploadReturnData?) {
            uploadData?.let {
                // Only the two receipt types are handled; any other upload result is just dropped
                // from the handle.
                val docEnum = when (it.docType) {
                    SingleDocUploadType.UIN_RPA_STEP1_LOCAL_RECEIPT -> OPUinVM.OPUinDocs.STEP_1_LOCAL_PURCHASE_RECEIPT
                    SingleDocUploadType.UIN_RPA_STEP1_IMPORTED_RECEIPT -> OPUinVM.OPUinDocs.STEP_1_IMPORTED_PURCHASE_RECEIPT
                    else -> null
                }
                docEnum?.let { key ->
                    when (it.action) {
                        SingleDocUploadAction.FILE_UPLOADED -> it.document?.let { doc ->
                            // One receipt per application: an upload replaces the other kind's
                            mViewModel.uploadedIDProofs.clear()
                            mViewModel.uploadedIDProofs[key] = doc
                        }
                        // A failed upload or a deletion done on the upload screen removes that
                        // key's receipt.
                        SingleDocUploadAction.UPLOAD_ERROR, SingleDocUploadAction.FILE_DELETED -> mViewModel.removeDocument(key)
                        else -> Unit
                    }
                    processIdentifyProofs()
                }
            }
            // Removed after every delivery, including null or unrelated results, so coming back to
            // this screen does not handle the same result twice.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData>("SINGLE_DOC_UPLOAD_RETURN_DATA")
        }
    }

    private fun processIdentifyProofs() {
        val doc = mViewModel.uploadedIDProofs[receiptKey()]
        // Shows the file name when a receipt exists for the current key; otherwise the card is
        // reset.
        if (doc != null) mReceiptCard.updateCardStatus(doc.fileName) else mReceiptCard.resetCardStatus()
    }

    /**
     * Shows the generic API error when no message is given.
     */
    fun showAlert(message: String = getString(R.string.general_api_error)) {
        showAlert(message, R.string.ok)
    }
}
