/*
 * Shows the details of one UAOP application: a status header, payment rows, the operator document
 * count and the associated pilot count, plus a menu action that downloads the UAOP certificate.
 * onCreate takes the application from the navigation arguments. initialize binds the views and
 * passes the application ID to OPUaopVM. onViewCreated subscribes three observers. When the UAOP
 * data arrives, UAOPDataObserver stores it in mUAOPData, rebuilds the options menu and calls
 * populateScreen, which then asks the view model for the pilots linked to the operator. The
 * certificate download ends in DownloadObserver, which opens a PDF viewer.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.UAOPData
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.download.DownloadVM
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.DocumentType
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.custom.ApplicationDetailHeaderWithActions
import `in`.gov.braterex.digitalsky.user.ui.custom.CardItemWithCount
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleSubtitle
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.ui.custom.helpers.ApplicationHeaderData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ApplicationAction
import `in`.gov.braterex.digitalsky.user.ui.screens.common.BaseApplicationDetailsFg
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm.OPUaopVM
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class UAOPApplicationDetailsFg : BaseApplicationDetailsFg() {


    /**
     * Set in onCreate only when the argument is non-null. The header, the title and the load
     * request all read it afterwards.
     */
    private lateinit var application: Application
    /**
     * Assigned only in UAOPDataObserver.success. The menu code checks isInitialized, and the
     * document and download paths read it directly.
     */
    private lateinit var mUAOPData: UAOPData

    private lateinit var mProgressView: LinearLayoutCompat
    private lateinit var mTextProgress: TextView
    private lateinit var applicationHeader: ApplicationDetailHeaderWithActions
    private lateinit var mFormDetails: ScrollView
    private lateinit var uinsIssued: CardItemWithCount
    private lateinit var operatorDocuments: CardItemWithCount
    private lateinit var mPaymentDetails: OneOrMoreIDsWithTitle;
    private lateinit var pilotsAssociated: CardItemWithCount

    /**
     * Both view models are scoped to this fragment and built with the factory provided by the base
     * class.
     */
    private val viewModel: OPUaopVM by viewModels { baseViewModelFactory }
    private val downloadVM: DownloadVM by viewModels { baseViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe-args class reads the "application" argument. It may be null, hence the null
        // check before the application is extracted.
        mUAOPDataDetails = UAOPApplicationDetailsFgArgs.fromBundle(requireArguments()).application
        if (mUAOPDataDetails != null) {
            application = mUAOPDataDetails?.application!!
        }
    }

    /**
     * This initializer runs when the object is constructed, before onCreate, so its later position
     * in the class does not overwrite the value assigned there.
     */
    private var mUAOPDataDetails: UAOPDataDetails? = null


    override fun initialize(baseView: View) {
        mProgressView = baseView.findViewById(R.id.progress_bar)
        mTextProgress = baseView.findViewById(R.id.pbText)
        mTextProgress.setText(getString(R.string.please_wait))
        applicationHeader = baseView.findViewById(R.id.application_header)
        mFormDetails = baseView.findViewById(R.id.form_details)
        // The form stays hidden until populateScreen runs after a successful load.
        mFormDetails.gone()
        uinsIssued = baseView.findViewById(R.id.uins_issued)
        uinsIssued.header().text = getString(R.string.uin_issued_label) + " " + getString(
            R.string.dynamic_doc_number,
            6
        )
        uinsIssued.setOnClickListener {
        }
        pilotsAssociated = baseView.findViewById(R.id.pilots_associated)

        mPaymentDetails = baseView.findViewById(R.id.payment_details)


        operatorDocuments = baseView.findViewById(R.id.operator_documents)

        // The views are bound before the base initialize runs, so any base-class call to
        // getApplicationHeader returns a bound view.
        super.initialize(baseView)
        // Starts the load. The result comes back through uaopDataResponse, which is observed in
        // onViewCreated.
        viewModel.setUAOPId(application.applicationID)
    }

    /**
     * Runs on each successful UAOP data load. It shows the form, adds the payment rows, sets the
     * document count and its click handler, and requests the associated pilots.
     */
    private fun populateScreen() {
        mFormDetails.visible()

        val mPaymentDetailsData = mUAOPData.payment
        // Payment rows are added only when payment is present. Otherwise the payment section
        // receives no child views.
        mPaymentDetailsData?.let {
            with(requireContext()) {
                // Inside apply, context refers to the card's own context. The card is created with
                // the fragment's context from the enclosing with block.
                SingleCardTitleSubtitle(this, null).apply {
                    initiateComponents(
                        context.getString(R.string.payment_reference_id),
                        it.transactionReference
                    )
                }.apply {
                    mPaymentDetails.addViewID(this)
                }
                SingleCardTitleSubtitle(this, null).apply {
                    initiateComponents(context.getString(R.string.payment_amount), "${it.amount}")
                }.apply {
                    mPaymentDetails.addViewID(this)
                }
                SingleCardTitleSubtitle(this, null).apply {
                    initiateComponents(
                        context.getString(R.string.payment_date_time),
                        it.transactionDate
                    )
                }.apply {
                    mPaymentDetails.addViewID(this)
                }
                SingleCardTitleSubtitle(this, null).apply {
                    initiateComponents(
                        context.getString(R.string.purpose_of_operation),
                        it.purpose
                    )
                }.apply {
                    mPaymentDetails.addViewID(this)
                }
            }
        }


        // A null document list gives a count of 0. For example, three documents produce the label
        // followed by dynamic_doc_number formatted with 3.
        val docs = mUAOPData.documents?.size
        val yes = getString(R.string.operator_related_documents) + " " + getString(
            R.string.dynamic_doc_number,
            docs ?: 0
        )
        operatorDocuments.header().text = yes
        // The click handler is attached only when documents is non-null. This is what lets
        // loadOperatorDocs dereference the list with !!.
        mUAOPData.documents?.let {
            operatorDocuments.setOnClickListener {
                loadOperatorDocs()
            }
        }

        // Pilots are fetched only when both the operator and its id are present. Their result
        // arrives in AssociatedPilotsObserver.
        mUAOPData.operator?.let {
            it.id?.let {
                viewModel.getAssociatedPilots(it)
            }
        }

    }


    /**
     * The menu is rebuilt after each successful load because of invalidateOptionsMenu. Until the
     * data exists, the certificate item keeps the visibility it has in the menu resource.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.menu_message, menu)
        if (::mUAOPData.isInitialized) {
            menu.findItem(R.id.action_uaop_document).isVisible =
                viewModel.isUAOPDocument(mUAOPData, DocumentType.UAOP_CERTIFICATE.type)
        }

    }

    /**
     * Only the certificate action is handled here. Every other item falls through to the base
     * implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_uaop_document -> {
                goToUAOPDocDownload(DocumentType.UAOP_CERTIFICATE.type)
                return true
            }
        }
        return super.onOptionsItemSelected(item)

    }

    /**
     * The view model looks up the document of the given type. A download starts only when both the
     * document and its documentId are non-null; otherwise the tap does nothing.
     */
    private fun goToUAOPDocDownload(docType: String) {
        val document = viewModel.getUAOPDocument(mUAOPData, docType)
        if (document != null) {
            document.documentId?.let { documentId ->
                downloadVM.setDocID(
                    documentId,
                    document
                )
            }
        }
    }

    override fun getApplicationHeader(): ApplicationDetailHeaderWithActions {
        return applicationHeader
    }

    /**
     * The button texts and dialog texts are empty because onApplicationUpdate hides both header
     * buttons.
     */
    override fun getApplicationHeaderData(): ApplicationHeaderData =
        ApplicationHeaderData(
            application = application,
            viewType = StatusViewType.UAOP,
            approveBtnText = "",
            rejectBtnText = "",
            dialogTitle = "",
            rejectMessage = "",
            approveMessage = "",
            applicationAction = ApplicationAction.PILOT_ASSOCIATION_APPROVAL,
            type = ApplicationType.UAOP
        )

    /**
     * Clears the existing info rows first, so repeated updates do not pile up duplicate rows. It
     * then refills the header from the application and branches on application.status, not on the
     * status parameter.
     */
    override fun onApplicationUpdate(status: Status) {
        applicationHeader.clearInfo()
        applicationHeader.applicationBtn1().gone()
        applicationHeader.applicationBtn2().gone()
        // Falls back to the na string when no UAOP number is present.
        applicationHeader.firstText().text = mUAOPDataDetails?.uaop ?: getString(R.string.na)
        applicationHeader.secondText().text = application.applicant
        applicationHeader.thirdText().text = application.submittedDate
        applicationHeader.addInfo(getString(R.string.applicant), application.applicant)
        if (application.applicantRole != null) {
            applicationHeader.addInfo(
                getString(R.string.applicant_type),
                application.applicantRole!!
            )
        }
        applicationHeader.addInfo(getString(R.string.application_no), application.applicationID)
        applicationHeader.addInfo(getString(R.string.applied_on), application.submittedDate)
        when (application.status) {
            // A pending application has no UAOP number to show, so the first text line is hidden.
            Status.PENDING -> {
                applicationHeader.firstText().gone()
            }
            Status.REJECTED -> {
                if (application.approverName != null) {
                    applicationHeader.addInfo(
                        getString(R.string.rejected_by),
                        application.approverName!!
                    )
                }
                applicationHeader.applicationBtn1().gone()
                applicationHeader.applicationBtn2().gone()
            }
            // A verified application shows its UAOP number again and names the issuer when
            // approverName is present.
            Status.VERIFIED -> {
                if (application.approverName != null) {
                    applicationHeader.addInfo(
                        getString(R.string.issued_by),
                        application.approverName!!
                    )
                }
                applicationHeader.firstText().visible()
                applicationHeader.applicationBtn1().gone()
                applicationHeader.applicationBtn2().gone()
            }
            else -> {}
        }
    }

    /**
     * Wraps each document in a DocumentWithActions with no action and passes the array to the
     * document list screen. It is reached only through the listener set in populateScreen.
     */
    private fun loadOperatorDocs() {
        findNavController().navigate(
            NavGraphDirections.loadDocumentsList(
                mUAOPData.documents!!.toTypedArray().map { DocumentWithActions(it, null) }.toTypedArray()
            )
        )
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed. The subtitle is the application ID.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.uaop_application), application.applicationID)
        viewModel.uaopDataResponse.observe(viewLifecycleOwner, UAOPDataObserver().observer)
        downloadVM.downloadResponse.observe(viewLifecycleOwner, DownloadObserver().observer)
        viewModel.pilotsResponse.observe(viewLifecycleOwner, AssociatedPilotsObserver().observer)
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_uaop_application_details
    }

    /**
     * A successful load with null data is ignored. An error shows an alert only when a message is
     * present, and the alert's OK button just dismisses it.
     */
    inner class UAOPDataObserver :
        EventResourceObserver<UAOPData>(handler = this@UAOPApplicationDetailsFg) {
        override fun success(data: UAOPData?) {
            super.success(data)
            if (data != null) {
                mUAOPData = data
                // Rebuilds the menu now that mUAOPData is set, so the certificate item's
                // visibility can be worked out.
                requireActivity().invalidateOptionsMenu()
                populateScreen()
            }
        }

        override fun error(msg: String?, data: UAOPData?, ex: Throwable?) {
            super.error(msg, data, ex)
            msg?.let {
                showAlert(msg, R.string.ok, DialogInterface.OnClickListener { _, _ ->
                })
            }
        }
    }

    /**
     * A downloaded file is opened in the PDF viewer through its file URI, with the response passed
     * along. A null result shows a red toast instead.
     */
    private inner class DownloadObserver :
        EventResourceObserver<DownloadResponse>(handler = this@UAOPApplicationDetailsFg) {
        override fun success(data: DownloadResponse?) {
            super.success(data)
            if (data != null) {
                val uri = Uri.fromFile(data.file)
                val action =
                    UAOPApplicationDetailsFgDirections.renderPDFDocument(
                        uri, true, data
                    )
                findNavController().navigate(action)
            } else {
                ToastExtension.createRedToast(
                    this@UAOPApplicationDetailsFg.context,
                    getString(R.string.preview_error, getString(R.string.uaop))
                )
            }
        }
    }

    /**
     * Writes the pilot count into the header, for example the label followed by dynamic_doc_number
     * formatted with 2 for two pilots. A tap opens the pilot list with that same data.
     */
    inner class AssociatedPilotsObserver :
        EventResourceObserver<List<OpGetAllPilots>>(handler = this@UAOPApplicationDetailsFg) {
        override fun success(data: List<OpGetAllPilots>?) {
            super.success(data)
            if (data != null) {
                // This local value shadows the field of the same name, which is why the next lines
                // qualify the field with this@UAOPApplicationDetailsFg.
                val pilotsAssociated =
                    getString(R.string.pilots_associated) + " " + getString(
                        R.string.dynamic_doc_number,
                        data.size
                    )
                this@UAOPApplicationDetailsFg.pilotsAssociated.header().text = pilotsAssociated
                this@UAOPApplicationDetailsFg.pilotsAssociated.setOnClickListener {
                    findNavController().navigate(
                        UAOPApplicationDetailsFgDirections.loadAssociatedPilots(data.toTypedArray())
                    )
                }
            } else {
                // A null pilot list shows the same preview error toast used for downloads.
                ToastExtension.createRedToast(
                    this@UAOPApplicationDetailsFg.context,
                    getString(R.string.preview_error, getString(R.string.uaop))
                )
            }
        }
    }

}
