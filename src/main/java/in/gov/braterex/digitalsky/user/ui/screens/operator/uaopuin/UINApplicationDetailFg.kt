/*
 * Shows one UIN application received through navigation arguments, loading its full record through
 * OPUinVM and rendering contact, payment, drone and status details. onCreate reads the Application
 * argument, and initialize binds the views and then asks the view model for the record.
 * UINDataObserver stores the record in mUINData, rebuilds the options menu, refreshes the header
 * and fills the form. mUINData is lateinit and assigned only on a successful non-null load, so the
 * menu and header code check isInitialized before reading it. The document menu items start
 * downloads through DownloadVM, whose observer opens the file in a PDF viewer, and the header
 * buttons lead to payment or reapplication.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.dashboard.EntityStatus
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.UINRequestData
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.download.DownloadVM
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.DocumentType
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.ApplicationDetailHeaderWithActions
import `in`.gov.braterex.digitalsky.user.ui.custom.CardItemWithCount
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleSubtitle
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPADetails
import `in`.gov.braterex.digitalsky.user.ui.custom.helpers.ApplicationHeaderData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ApplicationAction
import `in`.gov.braterex.digitalsky.user.ui.screens.common.BaseApplicationDetailsFg
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.FeatureName
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.vm.OPUinUaopVm
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.ApplicationFees
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm.OPUinVM
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * Supplies layout, header and header data to BaseApplicationDetailsFg and fills them from the
 * loaded UIN record.
 */
class UINApplicationDetailFg : BaseApplicationDetailsFg() {

    /**
     * Both view models are scoped to this fragment and built by the factory from the base class.
     */
    private val viewModel: OPUinVM by viewModels { baseViewModelFactory }
    private val downloadVM by viewModels<DownloadVM> { baseViewModelFactory }

    /**
     * Set in onCreate from the navigation arguments, so it is ready before onCreateView builds the
     * title from its applicationID.
     */
    private lateinit var mApplication: Application
    /**
     * Assigned only in UINDataObserver.success, and replaced on each later successful load.
     */
    private lateinit var mUINData: UINRequestData
    private lateinit var applicationHeader: ApplicationDetailHeaderWithActions
    /**
     * Hidden in initialize and made visible by populateScreen once a record has arrived.
     */
    private lateinit var mFormDetails: ScrollView
    private lateinit var mProgressBarText: TextView

    //DETAILS
    private lateinit var mContactDetails: OneOrMoreIDsWithTitle
    /**
     * Hidden entirely when the record has no payment amount.
     */
    private lateinit var mPaymentDetails: OneOrMoreIDsWithTitle
    private lateinit var mRPADetails: CardItemWithCount

    /**
     * Arguments are read here rather than in onCreateView so that every later callback can rely on
     * mApplication.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mApplication = UINApplicationDetailFgArgs.fromBundle(requireArguments()).application
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The subtitle is the application ID from the arguments, so the title is shown before any
        // network data exists.
        setScreenTitleAndSubTitle(
            getString(R.string.uin_application),
            mApplication.applicationID
        )
        // The view itself is produced by the base implementation.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner so they stop delivering once this fragment's
        // view is destroyed.
        viewModel.getUINResponse.observe(viewLifecycleOwner, UINDataObserver().observer)
        downloadVM.downloadResponse.observe(viewLifecycleOwner, DownloadObserver().observer)
    }

    /**
     * Binds every view before super.initialize, and issues setUINId only after all views exist.
     */
    override fun initialize(baseView: View) {
        applicationHeader = baseView.findViewById(R.id.application_header)
        // The form starts hidden while the progress text reads "loading details".
        mFormDetails = baseView.findViewById<ScrollView>(R.id.form_details).apply {
            gone()
        }
        mProgressBarText = baseView.findViewById<TextView>(R.id.pbText).apply {
            text = getString(R.string.loading_details)
        }
        mRPADetails = baseView.findViewById<CardItemWithCount>(R.id.rpa_details).apply {
            setOnClickListener {
                // Tapping does nothing while rpa is null; when rpa exists, rpaCategory, modelNo,
                // prototype1 and rpaOperation.baseOperation must all be non-null because each is
                // read with !!.
                if (mUINData.rpa != null) {
                    val rpaCategorySr = mUINData.rpa?.rpaCategory!!
                    val modelNo = mUINData.rpa?.modelNo!!
                    val prototype1 = mUINData.rpa?.prototype1!!
                    val baseOperation = mUINData.rpaOperation?.baseOperation!!
                    val purchaseType = mUINData.purchaseType
                    // The drone fields are packed into RPADetails, which is the argument the RPA
                    // detail destination expects.
                    val rpadetails = RPADetails(
                        droneType = rpaCategorySr,
                        droneModel = modelNo,
                        serialNumber = prototype1,
                        baseOfOperation = baseOperation,
                        purchaseType = purchaseType
                    )
                    findNavController().navigate(
                        UINApplicationDetailFgDirections.loadRPADetail(rpadetails)
                    )
                }

            }
        }

        mPaymentDetails = baseView.findViewById(R.id.payment_details)
        mContactDetails = baseView.findViewById(R.id.contact_details)

        super.initialize(baseView)

        // Starts loading the UIN record keyed by the application ID; the result arrives through
        // UINDataObserver.
        viewModel.setUINId(mApplication.applicationID)
    }

    /**
     * Runs again after success calls invalidateOptionsMenu; until then the four document items
     * keep the visibility given by the menu resource.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (this::mUINData.isInitialized) {
            // Each item is shown only when isUINDocument reports a document of that type in the
            // loaded record.
            menu.findItem(R.id.action_uin_document)
                .isVisible = viewModel.isUINDocument(mUINData, DocumentType.UIN_CERTIFICATE.type)
            menu.findItem(R.id.action_op_specfic_doc)
                .isVisible = viewModel.isUINDocument(mUINData, DocumentType.OP_SPECIFIC_DOC.type)
            menu.findItem(R.id.action_import_clearance)
                .isVisible = viewModel.isUINDocument(mUINData, DocumentType.IMPORT_CLEARANCE.type)
            menu.findItem(R.id.action_import_licence)
                .isVisible = viewModel.isUINDocument(mUINData, DocumentType.IMPORT_LICENCE.type)

        }
    }

    /**
     * Each of the four document items maps to its DocumentType string; any other item goes to the
     * base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_import_clearance -> {
                goToUINDocDownload(DocumentType.IMPORT_CLEARANCE.type)
                true
            }
            R.id.action_import_licence -> {
                goToUINDocDownload(DocumentType.IMPORT_LICENCE.type)
                true
            }
            R.id.action_op_specfic_doc -> {
                goToUINDocDownload(DocumentType.OP_SPECIFIC_DOC.type)
                true
            }
            R.id.action_uin_document -> {
                goToUINDocDownload(DocumentType.UIN_CERTIFICATE.type)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Nothing happens when the record has no document of that type or the document has no ID;
     * otherwise DownloadVM downloads it and DownloadObserver receives the file.
     */
    private fun goToUINDocDownload(docType: String) {
        val document = viewModel.getUinDocument(mUINData, docType)
        if (document != null) {
            document.documentId?.let { downloadVM.setDocID(it, document) }
        }

    }

    /**
     * Receives the loaded UIN record; a null payload is ignored, so the form stays hidden and the
     * loading text stays.
     */
    internal inner class UINDataObserver :
        EventResourceObserver<UINRequestData>(handler = this@UINApplicationDetailFg) {
        override fun success(data: UINRequestData?) {
            super.success(data)
            if (data != null) {
                // The steps run in order: store the record, rebuild the menu, refresh the header,
                // then fill the form, because the header and form both read mUINData.
                mUINData = data
                requireActivity().invalidateOptionsMenu()
                // The header refresh is passed the status from the navigation argument, not the
                // status field of the fetched record.
                onApplicationUpdate(mApplication.status)
                populateScreen()
            }
        }

        /**
         * A failure with a message shows an alert whose OK button only closes it; a null message
         * shows nothing.
         */
        override fun error(msg: String?, data: UINRequestData?, ex: Throwable?) {
            super.error(msg, data, ex)
            msg?.let {
                showAlert(
                    it,
                    R.string.ok,
                    DialogInterface.OnClickListener { _, _ -> }
                )
            }
        }

    }

    /**
     * Opens a downloaded document, or reports that no file came back.
     */
    private inner class DownloadObserver :
        EventResourceObserver<DownloadResponse>(handler = this@UINApplicationDetailFg) {
        override fun success(data: DownloadResponse?) {
            super.success(data)
            if (data != null) {
                // The file is turned into a file URI and passed with the flag true and the full
                // response to the PDF rendering destination.
                val fileUri = Uri.fromFile(data.file)
                val action =
                    UINApplicationDetailFgDirections.renderPDFDocument(
                        fileUri,
                        true,
                        data
                    )
                findNavController().navigate(action)
            } else {
                // A null payload produces a red toast using the preview_error text filled with the
                // UIN label.
                val str = getString(R.string.preview_error, getString(R.string.uin))
                ToastExtension.createRedToast(
                    context,
                    str
                )
            }
        }
    }

    /**
     * Reveals the form and appends rows to the contact and payment cards from mUINData.
     */
    private fun populateScreen() {
        mFormDetails.visible()

        //details
        mContactDetails.title().header().text = getString(R.string.contact_details)

        // A missing operator or email is passed on to the card as null.
        mContactDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
            initiateComponents(getString(R.string.emailID), mUINData.operator?.email)
        })

        mContactDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
            initiateComponents(getString(R.string.mobile_number), mUINData.operator?.mobile)
        })
        // The address row joins address1, address2 and the postal city with ", ", so "A", "B" and
        // "C" give "A, B, C"; with no address at all it shows "NA".
        mContactDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
            mUINData.operator?.address?.let { it ->
                initiateComponents(
                    getString(R.string.street_address),
                    it.address1 + ", " + it.address2 + ", " + it.postalData?.city
                )
            } ?: run {
                initiateComponents(getString(R.string.street_address), "NA")
            }
        })

        // The payment card appears only when an amount exists, and then gets four rows: reference,
        // amount, date and time, and purpose.
        if (mUINData.payment?.amount != null) {
            mUINData.payment?.let { payment ->
                mPaymentDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
                    initiateComponents(
                        context.getString(R.string.payment_reference_id),
                        payment.transactionReference
                    )
                })
                mPaymentDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
                    // The amount is shown through its toString form.
                    initiateComponents(
                        context.getString(R.string.payment_amount),
                        payment.amount.toString()
                    )
                })
                mPaymentDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
                    initiateComponents(
                        context.getString(R.string.payment_date_time),
                        payment.transactionDate
                    )
                })
                mPaymentDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
                    initiateComponents(
                        context.getString(R.string.purpose_of_operation),
                        payment.purpose
                    )
                })
            }
        } else {
            mPaymentDetails.gone()
        }

        // The status string is compared against EntityStatus names; any other value leaves the
        // header status unchanged here.
        if (mUINData.status == EntityStatus.SUSPENDED.name) {
            applicationHeader.setStatus(Status.SUSPENDED)
        } else if (mUINData.status == EntityStatus.CANCELLED.name) {
            applicationHeader.setStatus(Status.CANCELLED)
        } else if (mUINData.status == EntityStatus.ACTIVE.name) {
            applicationHeader.setStatus(Status.ACTIVE)
        }
        // Remarks are added as a header info row only when present.
        mUINData.remarks?.let {
            applicationHeader.addInfo(getString(R.string.remarks), it)
        }
    }

    /**
     * Returns the header bound in initialize, so it must not be called before initialize.
     */
    override fun getApplicationHeader(): ApplicationDetailHeaderWithActions {
        return applicationHeader
    }

    /**
     * The approve button is labelled "make payment" and runs makePayment; the reject texts are
     * empty, and the action and type are fixed for UIN.
     */
    override fun getApplicationHeaderData(): ApplicationHeaderData {
        return ApplicationHeaderData(
            application = mApplication,
            viewType = StatusViewType.UIN,
            approveBtnText = getString(R.string.make_payment),
            approveAction = makePayment,
            rejectBtnText = "",
            dialogTitle = "",
            rejectMessage = "",
            approveMessage = "",
            applicationAction = ApplicationAction.PILOT_ASSOCIATION_APPROVAL,
            type = ApplicationType.UIN
        )
    }

    /**
     * A lambda property handed to the header as approveAction; it reads mUINData only when the
     * button is pressed, not when the header data is built.
     */
    private val makePayment = {
        moveToUINPayment()
    }

    /**
     * The payment request carries the fixed UIN fee, marks the drone as imported and includes any
     * payment receipt; applicationId must be non-null.
     */
    private fun moveToUINPayment() {
        val paymentInputData = PaymentInputData(
            feature = FeatureName.UIN_FLOW,
            amount = ApplicationFees.UIN_FEES.fees,
            id = mUINData.applicationId!!,
            isImported = true,
            uinImportedDocs = getPaymentDoc(),
            application = mApplication
        )
        val directions = UINApplicationDetailFgDirections.uaopuinpayment(paymentInputData)
        findNavController().navigate(directions)
    }

    /**
     * Returns an empty map unless exactly one document is a payment receipt, because singleOrNull
     * yields null for both zero and several matches.
     */
    private fun getPaymentDoc(): HashMap<OPUinUaopVm.OPUaopDocs, Document> {
        val docs = HashMap<OPUinUaopVm.OPUaopDocs, Document>()
        val doc =
            mUINData.documents?.singleOrNull { it.documentType!! == OPUinUaopVm.OPUaopDocs.PAYMENT_RECEIPT.name }
        if (doc != null) {
            docs[OPUinUaopVm.OPUaopDocs.PAYMENT_RECEIPT] = doc
        }
        return docs
    }

    /**
     * Rebuilds the header from mApplication; clearInfo runs first so repeated calls do not stack
     * duplicate info rows.
     */
    override fun onApplicationUpdate(status: Status) {
        applicationHeader.clearInfo()
        applicationHeader.apply {
            applicationBtn2().gone()
            firstText().text = mApplication.id
            secondText().text = mApplication.applicant
            // updatedOn is parsed with a microsecond timestamp pattern and shown as day, short
            // month, year and 12-hour time; when it is missing the text reads "NA".
            thirdText().text = mApplication.updatedOn?.let {
                DateUtil.getFormattedDate(
                    it,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
                    "dd MMM yyyy hh:mm aaa"
                )
            } ?: getString(R.string.na)
        }

        applicationHeader.addInfo(getString(R.string.applicant), mApplication.applicant)
        mApplication.applicantRole?.let {
            applicationHeader.addInfo(
                applicationHeader.context.getString(R.string.applicant_type),
                it
            )

        }
        applicationHeader.addInfo(getString(R.string.application_no), mApplication.applicationID)
        applicationHeader.addInfo(
            getString(R.string.applied_on), DateUtil.getFormattedDate(
                mApplication.submittedDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
                "dd MMM yyyy hh:mm aaa"
            )
        )
        // The branch is chosen from mApplication.status; statuses not listed change nothing
        // further.
        when (mApplication.status) {
            Status.PENDING -> {
                // Before the record is loaded, button 1 keeps its current visibility; it is
                // re-evaluated when success calls this again.
                if (this::mUINData.isInitialized) {
                    // Button 1 (make payment) shows only for an imported drone with no payment
                    // amount yet and with both the import clearance and import licence documents
                    // present; every other combination hides it.
                    if (mUINData.acquisitionType == "IMPORTED") {
                        if (mUINData.payment?.amount == null) {
                            if (viewModel.isUINDocument(
                                    mUINData,
                                    DocumentType.IMPORT_CLEARANCE.type
                                )
                            ) {
                                if (viewModel.isUINDocument(
                                        mUINData,
                                        DocumentType.IMPORT_LICENCE.type
                                    )
                                ) {
                                    applicationHeader.applicationBtn1().visible()
                                } else {
                                    applicationHeader.applicationBtn1().gone()
                                }
                            } else {
                                applicationHeader.applicationBtn1().gone()
                            }
                        } else {
                            applicationHeader.applicationBtn1().gone()
                        }
                    } else {
                        applicationHeader.applicationBtn1().gone()
                    }
                }
                applicationHeader.firstText().gone()
            }
            // A rejected application names the approver when known and turns button 1 into a
            // reapply button with a new click handler.
            Status.REJECTED -> {
                mApplication.approverName?.let {
                    applicationHeader.addInfo(
                        getString(R.string.rejected_by),
                        it
                    )
                }
                applicationHeader.applicationBtn1().apply {
                    visible()
                    text = getString(R.string.re_apply_for_uin)
                    setOnClickListener {
                        uinReapplyAction()
                    }
                }
                applicationHeader.applicationBtn2().gone()
            }
            // Issued applications show the approver and the raw updatedOn value, without
            // reformatting, and hide both buttons.
            Status.ACTIVE, Status.VERIFIED -> {
                mApplication.approverName?.let {
                    applicationHeader.addInfo(
                        getString(R.string.issued_by),
                        it
                    )
                }
                mApplication.updatedOn?.let {
                    applicationHeader.addInfo(
                        getString(R.string.issued_on),
                        it
                    )
                }
                applicationHeader.firstText().visible()
                applicationHeader.applicationBtn1().gone()
                applicationHeader.applicationBtn2().gone()
            }
            else -> {
            }
        }
    }

    /**
     * Reapplying needs both the rpadetails argument and the drone serial number ID; if either is
     * missing the tap does nothing.
     */
    private val uinReapplyAction: () -> Unit = {
        UINApplicationDetailFgArgs.fromBundle(requireArguments()).rpadetails?.let { rpadetails ->
            mUINData.droneSerialNumber?.id?.let { id ->
                val rpaDetails = rpadetails.copy(serialNumberId = id)
                // The RPA details are copied with the serial number ID filled in and passed to the
                // UIN application flow.
                findNavController().navigate(UINApplicationDetailFgDirections.movetouin(rpaDetails))
            }
        }
    }

    /**
     * The layout inflated for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.fg_uin_application_detail
    }

}
