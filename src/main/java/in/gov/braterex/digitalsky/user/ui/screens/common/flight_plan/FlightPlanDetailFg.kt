/*
 * Shows one flight plan and drives its header actions. onCreate builds an Application from the
 * navigation argument, so the header has an id, applicant and date before the server answers.
 * onViewCreated registers the observers, then hands the id to FlightPlanDetailVM, whose responses
 * drive the rest. A detail response replaces the status, rebuilds the header and fills the rows,
 * and then requests the UIN's RPA details. Header button 1 downloads an existing permission
 * artefact or starts its generation for a pilot; button 2 cancels the plan after a confirmation
 * with a remark.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.api.createflightplan.FlightPlanResponse
import `in`.gov.braterex.digitalsky.user.api.createflightplan.pilot.FlightPlanPilot
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.UINDetailsResponse
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.download.DownloadVM
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.ApplicationDetailHeaderWithActions
import `in`.gov.braterex.digitalsky.user.ui.custom.CardItemWithCount
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleSubtitle
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.ui.custom.helpers.ApplicationHeaderData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ApplicationAction
import `in`.gov.braterex.digitalsky.user.ui.screens.common.BaseApplicationDetailsFg
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.ifNullOrEmpty
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * A flight plan's details (loaded from the server by the id of the plan passed in): header with its
 * status, the flight details, the area on a map and the annexure. An approved plan offers the
 * permission artefact: generate it for one of the plan's pilots, then download it. Operators can
 * cancel a plan that has not been flown.
 */
class FlightPlanDetailFg : BaseApplicationDetailsFg() {

    /**
     * Both view models are created on first access with baseViewModelFactory, through producers
     * built from this fragment.
     */
    internal val mFlightPlanVM: FlightPlanDetailVM by createViewModelLazy(
        FlightPlanDetailVM::class,
        FlightPlanDetailFgStoreProducer(FlightPlanDetailFgOwnerProducer(this))
    ) { baseViewModelFactory }
    private val mDownloadVM: DownloadVM by createViewModelLazy(
        DownloadVM::class,
        FlightPlanDetailFgStoreProducer(FlightPlanDetailFgOwnerProducer(this))
    ) { baseViewModelFactory }

    /**
     * mCurrentFlightPlan and application are set in onCreate. mFlightPlanResponse is set only by a
     * successful detail response, and permissionArtifactID only once an artefact id is known.
     * Reading either of the last two earlier throws, so the code checks isInitialized first.
     */
    internal lateinit var mCurrentFlightPlan: FlightPlanData
    internal lateinit var application: Application
    internal lateinit var mFlightPlanResponse: FlightPlanResponse
    internal lateinit var permissionArtifactID: String

    private lateinit var mApplicationHeader: ApplicationDetailHeaderWithActions
    private lateinit var mFormDetails: ScrollView
    private lateinit var mFlightDetails: OneOrMoreIDsWithTitle
    private lateinit var mRPADetails: OneOrMoreIDsWithTitle
    private lateinit var mFlightArea: CardItemWithCount
    private lateinit var mAnnexure: CardItemWithCount

    override fun getLayoutId() = R.layout.fg_flight_plan_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment is opened without arguments.
        mCurrentFlightPlan = FlightPlanDetailFgArgs.fromBundle(requireArguments()).flightPlan
        // referenceId falls back to the plan id and applicantID to an empty string. The status
        // string is mapped by getStatus.
        application = Application(
            applicationID = mCurrentFlightPlan.id,
            applicationType = ApplicationType.FLIGHT_PLAN,
            applicant = mCurrentFlightPlan.createdBy.ifNullOrEmpty(),
            submittedDate = mCurrentFlightPlan.date,
            status = getStatus(mCurrentFlightPlan.flightPlanStatus),
            referenceId = mCurrentFlightPlan.referenceId ?: mCurrentFlightPlan.id,
            applicantID = mCurrentFlightPlan.applicantId ?: "",
            queries = mCurrentFlightPlan.queriesList,
            _owners = mCurrentFlightPlan.ownersList
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The plan id is the subtitle under the flight plan title.
        setScreenTitleAndSubTitle(getString(R.string.flight_plan), mCurrentFlightPlan.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFlightPlanVM.flightPlanDetailResponse.observe(viewLifecycleOwner, FlightPlanDetailsObserver().observer)
        mFlightPlanVM.uinDetailsResponse.observe(viewLifecycleOwner, UINDetailsResponseObserver().observer)
        mFlightPlanVM.permissionArtifactResponse.observe(viewLifecycleOwner, PermissionArtifactGeneratedObserver().observer)
        mFlightPlanVM.cancelFlightPlanResponse.observe(viewLifecycleOwner, CancelFlightPlanObserver().observer)
        mDownloadVM.permissionDownloadResponse.observe(viewLifecycleOwner, DownloadObserver().observer)
        // Set last, after every response has its observer; everything shown below the header
        // follows from this id.
        mFlightPlanVM.setFlightPlanId(application.applicationID)
    }

    override fun initialize(baseView: View) {
        mApplicationHeader = baseView.findViewById(R.id.application_header)
        // The details stay hidden until populateScreen shows them after a successful response;
        // meanwhile pbText reads loading_details.
        mFormDetails = baseView.findViewById<ScrollView>(R.id.form_details).apply { gone() }
        baseView.findViewById<TextView>(R.id.pbText).text = getString(R.string.loading_details)
        mFlightDetails = baseView.findViewById(R.id.flight_details)
        mRPADetails = baseView.findViewById(R.id.rpa_details)
        mFlightArea = baseView.findViewById(R.id.flight_area)
        mAnnexure = baseView.findViewById(R.id.annexure_details)
        // super.initialize is called only after every lateinit view above has been assigned.
        super.initialize(baseView)
    }

    override fun getApplicationHeader() = mApplicationHeader

    /**
     * Button 1 is labelled as generate here. onApplicationUpdate relabels it as download once the
     * response has an artefact id. Both actions are the lambdas below, and the dialog texts are
     * left empty.
     */
    override fun getApplicationHeaderData(): ApplicationHeaderData = ApplicationHeaderData(
        application = application,
        viewType = StatusViewType.FLIGHT_PLAN,
        approveBtnText = getString(R.string.action_permission_artifact, getString(R.string.generate)),
        rejectBtnText = getString(R.string.cancel_flight_plan),
        approveAction = permissionArtifactAction,
        rejectAction = cancelAction,
        dialogTitle = "",
        rejectMessage = "",
        approveMessage = "",
        applicationAction = ApplicationAction.PILOT_ASSOCIATION_APPROVAL,
        type = ApplicationType.FLIGHT_PLAN
    )

    override fun onApplicationUpdate(status: Status) {
        // The header is reset on each update: info is cleared and both buttons are hidden, then
        // shown again only as the status allows.
        mApplicationHeader.clearInfo()
        mApplicationHeader.applicationBtn1().gone()
        mApplicationHeader.applicationBtn2().gone()
        mApplicationHeader.firstText().text = application.applicationID
        mApplicationHeader.secondText().text = application.applicant
        mApplicationHeader.thirdText().text = application.submittedDate
        // Before the first detail response, only id, applicant and date show, with no buttons.
        if (!this::mFlightPlanResponse.isInitialized) return
        mApplicationHeader.addInfo(getString(R.string.uin_no), mFlightPlanResponse.uin.ifNullOrEmpty())
        mFlightPlanResponse.remarks?.let { mApplicationHeader.addInfo(getString(R.string.remarks), it) }
        // For example, APPROVED with no artifactId shows "generate" on button 1, plus button 2 for
        // a non-pilot. PENDING shows only button 2, and only for a non-pilot. Any other status
        // shows no button.
        when (status) {
            Status.APPROVED -> {
                // An approved plan either offers its permission artefact for download, or to the
                // operator (and its pilots) for generation.
                mApplicationHeader.applicationBtn1().visible()
                mApplicationHeader.applicationBtn1().text = getString(
                    R.string.action_permission_artifact,
                    getString(if (mFlightPlanResponse.artifactId.isNullOrEmpty()) R.string.generate else R.string.download)
                )
                if (!mFlightPlanVM.isPilot) mApplicationHeader.applicationBtn2().visible()
            }
            Status.PENDING -> if (!mFlightPlanVM.isPilot) mApplicationHeader.applicationBtn2().visible()
            else -> {}
        }
    }

    /** Header button 1: download the artefact when there is one, else choose the pilot and generate it. */
    private val permissionArtifactAction: () -> Unit = {
        if (!mFlightPlanResponse.artifactId.isNullOrEmpty()) {
            permissionArtifactID = mFlightPlanResponse.artifactId!!
            downloadPermissionArtifact()
        } else {
            // The number of pilots chooses the path. Two or more open SelectPilotDialog, whose
            // callback gets this fragment. Exactly one goes straight to the generate action. None
            // shows an alert. For example, one plan pilot plus one ad-hoc pilot gives size 2 and
            // the dialog.
            val pilots = getPilots()
            if (pilots.size > 1) {
                SelectPilotDialog(pilots.toTypedArray(), FlightPlanDetailFgPilotSelectionCallback(this))
                    .show(childFragmentManager, SelectPilotDialog::class.java.simpleName)
            } else if (pilots.size == 1) {
                GeneratePermissionArtifactAction(this).invoke()
            } else {
                AlertDialogUtils.showDefaultAlertWithOkButton(requireContext(), getString(R.string.no_pilot_for_flight_plan))
            }
        }
    }

    /**
     * The remark typed in the confirmation is sent with the plan id; the result reaches
     * CancelFlightPlanObserver.
     */
    private val cancelAction: () -> Unit = {
        AlertDialogUtils.showConfirmationAlert(
            requireContext(),
            { _, remark -> mFlightPlanVM.cancelFlightPlan(application.applicationID, remark) },
            true,
            getString(R.string.cancel_flight_plan_confirmation),
            getString(R.string.cancel_flight_plan)
        )
    }

    /** The plan's own pilots and its approved ad-hoc pilots, each once. */
    private fun getPilots(): List<FlightPlanPilot> =
        mFlightPlanResponse.getPilotFilterList().orEmpty() + mFlightPlanResponse.getAdhocPilotFilterList().orEmpty()

    /** Generates the permission artefact for the plan's only pilot (after the confirmation). */
    fun generatePermissionArtefact() {
        // Does nothing before the details load or when there are no pilots; otherwise it sends the
        // first pilot's id.
        if (this::mFlightPlanResponse.isInitialized) {
            getPilots().firstOrNull()?.let {
                mFlightPlanVM.setFlightPlanIDAndPilotID(mCurrentFlightPlan.id, it.id)
            }
        }
    }

    private fun downloadPermissionArtifact() {
        // The id is set either from the response's artifactId or by a generation result. The
        // request names the document type PERMISSION_ARTIFACT with MIME type application/xml, and
        // its result reaches DownloadObserver.
        if (this::permissionArtifactID.isInitialized) {
            mDownloadVM.downloadPermissionArtifact(
                permissionArtifactID,
                DocumentData(permissionArtifactID, "PERMISSION_ARTIFACT", null, "application/xml")
            )
        }
    }

    /**
     * Fills the rows from mFlightPlanResponse. Old rows are removed first, so a reload does not
     * repeat them. Each value passes through ifNullOrEmpty in addRow.
     */
    private fun populateScreen() {
        mFormDetails.visible()
        mFlightDetails.removeDocsAndViews()
        mFlightDetails.title().header().text = getString(R.string.flight_details)
        addRow(mFlightDetails, getString(R.string.uin_no), mFlightPlanResponse.uin)
        addRow(mFlightDetails, getString(R.string.start_date_time), formatDate(mFlightPlanResponse.startTime))
        addRow(mFlightDetails, getString(R.string.end_date_time), formatDate(mFlightPlanResponse.endTime))
        // toInt truncates, so a max altitude of 120.7 shows as "120 ft".
        addRow(mFlightDetails, getString(R.string.max_altitude_label), "${mFlightPlanResponse.maxAltitude.toInt()} ft")
        addRow(mFlightDetails, getString(R.string.operation_type), mFlightPlanResponse.operationType)
        addRow(mFlightDetails, getString(R.string.purpose_of_operation), mFlightPlanResponse.operationPurpose)
        // One line per pilot, as first name and last name, plan pilots before ad-hoc ones.
        addRow(mFlightDetails, getString(R.string.pilots), getPilots().joinToString("\n") { "${it.firstName} ${it.lastName}" })
        mFlightArea.setOnClickListener {
            // The tap reads mFlightPlanResponse when it happens, so it uses the latest response. A
            // null isCircle counts as false.
            findNavController().navigate(
                FlightPlanDetailFgDirections.showFlightArea(mFlightPlanResponse.geom.ifNullOrEmpty(), mFlightPlanResponse.isCircle ?: false)
            )
        }
        val exemption = mFlightPlanResponse.exemption
        // The annexure card shows only when the response has an exemption; it is hidden otherwise,
        // so a reload can hide it again.
        if (exemption != null) {
            mAnnexure.visible()
            mAnnexure.setOnClickListener(ShowAnnexureClickListener(exemption, this))
        } else {
            mAnnexure.gone()
        }
    }

    private fun addRow(parent: OneOrMoreIDsWithTitle, key: String, value: String?) {
        parent.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
            initiateComponents(key, value.ifNullOrEmpty())
        })
    }

    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss" and writes "dd MMM yyyy hh:mm aaa". A null date stays null,
     * and addRow then passes it through ifNullOrEmpty.
     */
    private fun formatDate(date: String?) =
        date?.let { DateUtil.getFormattedDate(it, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy hh:mm aaa") }

    /**
     * Three statuses match their server strings. Any other value is compared with the Status
     * names, ignoring case, so "pending" gives PENDING. A null or unknown value also ends as
     * PENDING.
     */
    private fun getStatus(status: String?): Status = when (status) {
        ApplicationStatus.APPROVED.status -> Status.APPROVED
        ApplicationStatus.REJECTED.status -> Status.REJECTED
        ApplicationStatus.CANCELLED.status -> Status.CANCELLED
        else -> Status.values().firstOrNull { it.name.equals(status, true) } ?: Status.PENDING
    }

    private inner class FlightPlanDetailsObserver :
        EventResourceObserver<FlightPlanResponse>(handler = this@FlightPlanDetailFg) {
        override fun success(data: FlightPlanResponse?) {
            super.success(data)
            // A null payload is ignored, and the screen keeps what it showed.
            data ?: return
            mFlightPlanResponse = data
            // The server's status replaces the one taken from the navigation argument, and the
            // header is rebuilt before the rows are filled.
            application = application.copy(status = getStatus(data.status))
            updateApplicationHeaderData(getApplicationHeaderData())
            populateScreen()
            // RPA details are requested only when the plan has a UIN; they reach
            // UINDetailsResponseObserver.
            data.uin?.let { mFlightPlanVM.setUIN(it) }
        }

        override fun error(msg: String?, data: FlightPlanResponse?, ex: Throwable?) {
            // The base handler gets null, and the message is shown here with a retry that reloads
            // the details.
            super.error(null, data, ex)
            showAlert(msg ?: getString(R.string.doc_download_error), R.string.retry, ReloadFlightPlanDetailsListener(this@FlightPlanDetailFg))
        }
    }

    private inner class UINDetailsResponseObserver :
        EventResourceObserver<ArrayList<UINDetailsResponse>>(handler = this@FlightPlanDetailFg) {
        override fun success(data: ArrayList<UINDetailsResponse>?) {
            super.success(data)
            // Only the first entry is shown; a null or empty list leaves the RPA card as it was.
            val uin = data?.firstOrNull() ?: return
            mRPADetails.removeDocsAndViews()
            mRPADetails.visible()
            mRPADetails.title().header().text = getString(R.string.rpas_details)
            addRow(mRPADetails, getString(R.string.rpas_category), uin.rpaCategory)
            addRow(mRPADetails, getString(R.string.rpas_manufacturer), uin.manufacturerName)
            addRow(mRPADetails, getString(R.string.rpas_model), uin.rpaModel)
            addRow(mRPADetails, getString(R.string.year_of_manufacture), uin.yearOfManufacture)
        }

        override fun error(msg: String?, data: ArrayList<UINDetailsResponse>?, ex: Throwable?) {
            super.error(null, data, ex)
            // Retry asks for the UIN details again through RetryUinDetailsListener.
            showAlert(msg ?: getString(R.string.invalid_uin), R.string.retry, RetryUinDetailsListener(this@FlightPlanDetailFg))
        }
    }

    private inner class PermissionArtifactGeneratedObserver :
        EventResourceObserver<String>(handler = this@FlightPlanDetailFg) {
        override fun success(data: String?) {
            super.success(data)
            data ?: return
            permissionArtifactID = data
            // The plan is read again so the header offers the download of the new artefact.
            showAlert(getString(R.string.permission_artifact_generated), R.string.ok, ReloadFlightPlanDetailsListener(this@FlightPlanDetailFg))
        }
    }

    private inner class CancelFlightPlanObserver :
        EventResourceObserver<Void>(handler = this@FlightPlanDetailFg) {
        override fun success(data: Void?) {
            super.success(data)
            // The alert cannot be cancelled, so the only way on is OK, which pops back to the
            // dashboard.
            showAlert(getString(R.string.flight_plan_cancelled), R.string.ok, { dialog, _ ->
                dialog.dismiss()
                findNavController().navigate(FlightPlanDetailFgDirections.popToDashboard())
            }).setCancelable(false)
        }
    }

    private inner class DownloadObserver :
        EventResourceObserver<DownloadResponse>(handler = this@FlightPlanDetailFg) {
        override fun success(data: DownloadResponse?) {
            super.success(data)
            data ?: return
            // The alert names the downloaded file taken from the response.
            showAlert(getString(R.string.permission_artifact_downloaded, data.file.name), R.string.ok)
        }
    }
}
