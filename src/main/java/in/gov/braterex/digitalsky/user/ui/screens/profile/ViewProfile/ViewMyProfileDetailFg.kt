/*
 * Shows a pilot profile as a read-only detail screen: either the signed-in user's own profile or,
 * when the current profile is not found, a previous one. The profile response comes in as a
 * navigation argument, and initialize hands a pilot id to ProfileDetailsVM. The pilot response
 * from that view model is observed in onViewCreated, and each successful result is stored in
 * mPilotData and passed to populateScreen, which rebuilds the contact cards, the training record
 * cards and the header status. getApplicationHeaderData and onApplicationUpdate supply the
 * header's content from mPilotData, and taps or finished downloads navigate to a detail or PDF
 * screen.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile.viewprofile

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.dashboard.EntityStatus
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails.Pilot
import `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails.TrainingData
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileStatus
import `in`.gov.braterex.digitalsky.user.featuredata.userinfo.UserProfileData
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.download.DownloadVM
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.ApplicationDetailHeaderWithActions
import `in`.gov.braterex.digitalsky.user.ui.custom.CardItemWithCount
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleSubtitle
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeTitleSubtitleCardItemStatus
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.ui.custom.helpers.ApplicationHeaderData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ApplicationAction
import `in`.gov.braterex.digitalsky.user.ui.screens.common.BaseApplicationDetailsFg
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DocUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible
import org.koin.android.ext.android.inject

class ViewMyProfileDetailFg : BaseApplicationDetailsFg() {

    /**
     * Both view models below are scoped to this fragment and built through the base class's
     * baseViewModelFactory.
     */
    private val profileData by inject<UserProfileData>()
    private val viewModel by viewModels<ProfileDetailsVM> { baseViewModelFactory }
    private val downloadVM by viewModels<DownloadVM> { baseViewModelFactory }

    /**
     * Holds the last pilot received; it stays null until the first successful response, so the
     * header methods must cope with null.
     */
    private var mPilotData: Pilot? = null
    private lateinit var mContactDetails: OneOrMoreIDsWithTitle
    /**
     * Reset to zero and recounted on every populateScreen call.
     */
    private var mPendingTrainingRecords = 0
    private lateinit var mTrainingRecords: CardItemWithCount
    private lateinit var mTrainingRecordsList: LinearLayoutCompat
    private lateinit var mFormDetails: ScrollView
    private lateinit var mProgressBarText: TextView
    private lateinit var applicationHeader: ApplicationDetailHeaderWithActions
    private lateinit var mDocumentsSubmitted: CardItemWithCount
    private lateinit var mDocumentsSubmittedList: LinearLayoutCompat
    private var mProfileResponse: ProfileResponse? = null

    override fun getLayoutId() = R.layout.fg_view_my_profile_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was opened without arguments; the value is read
        // before super.onCreate, so it is already set for anything the base class's onCreate
        // triggers.
        mProfileResponse = ViewMyProfileDetailFgArgs.fromBundle(requireArguments()).STATUS
        super.onCreate(savedInstanceState)
    }

    override fun initialize(baseView: View) {
        // Views are bound before super.initialize, so a base-class call to getApplicationHeader
        // finds applicationHeader set; reading a lateinit field earlier throws
        // UninitializedPropertyAccessException.
        initViews(baseView)
        super.initialize(baseView)
        // A previous profile is loaded only when the status is NOT_FOUND and a previous profile
        // exists; if its profileId is null, no id is set. A null mProfileResponse falls through to
        // the else branch.
        if(mProfileResponse?.profileStatus == ProfileStatus.NOT_FOUND.status && mProfileResponse?.previousProfile != null) {
            mProfileResponse?.previousProfile?.run {
                this.profileId?.let { viewModel.setPilotId(it) }
            }
        } else {
            // Otherwise the signed-in user's own id is loaded. The double-bang throws if its _id
            // is null.
            viewModel.setPilotId(profileData.getUserDetails()._id!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.pilot_profile))
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and attached again when it is recreated.
        viewModel.pilDataResponse.observe(viewLifecycleOwner, PILDataObserver().observer)
        downloadVM.downloadResponse.observe(viewLifecycleOwner, DownloadObserver().observer)
    }

    override fun getApplicationHeader(): ApplicationDetailHeaderWithActions {
        return applicationHeader
    }

    /**
     * Rebuilt from mPilotData on each call: a pilot whose status equals APPROVED's status shows
     * VERIFIED, and any other status, or a null pilot, shows UNDER_REVIEW.
     */
    override fun getApplicationHeaderData(): ApplicationHeaderData {
        return ApplicationHeaderData(
            application = Application(
                applicationID = "",
                applicationType = ApplicationType.PROFILE,
                submittedDate = "",
                applicant = "",
                status = if(mPilotData?.status == ApplicationStatus.APPROVED.status) Status.VERIFIED else Status.UNDER_REVIEW,
                updatedOn = "",
                referenceId = ""
            ),
            viewType = StatusViewType.PILOT,
            approveBtnText = "",
            rejectBtnText = "",
            dialogTitle = "",
            rejectMessage = "",
            approveMessage = "",
            applicationAction = ApplicationAction.PILOT_ASSOCIATION_APPROVAL,
            type = ApplicationType.UAOP
        )
    }

    /**
     * The header info is cleared first, so repeated updates do not stack entries. The remarks
     * label is set only when remarks exist, while the third text falls back to the no-remarks
     * string.
     */
    override fun onApplicationUpdate(status: Status) {
        applicationHeader.clearInfo()
        with(applicationHeader) {
            applicationBtn1().gone()
            applicationBtn2().gone()
            infoButton().gone()
            firstText().gone()
            if (mPilotData != null && mPilotData?.remarks != null) secondText().text =
                getString(R.string.remarks)
            thirdText().text = mPilotData?.remarks ?: context.getString(R.string.no_remarks)
            secondText().visible()
            mPilotData?.id?.let { addInfo(getString(R.string.application_id), it) }
            addInfo(getString(R.string.name), "${mPilotData?.firstName} ${mPilotData?.lastName}")
            if (mPilotData?.remarks != null) addInfo(
                getString(R.string.remarks),
                mPilotData?.remarks!!
            )
        }
    }


    private fun initViews(baseView: View) {
        mFormDetails = baseView.findViewById(R.id.form_details)
        // Hidden until the first successful response; populateScreen makes it visible.
        mFormDetails.gone()
        mProgressBarText = baseView.findViewById(R.id.pbText)
        mProgressBarText.text = getString(R.string.loading_details)
        applicationHeader = baseView.findViewById(R.id.application_header)
        mTrainingRecordsList = baseView.findViewById(R.id.training_records_list)
        mTrainingRecords = baseView.findViewById(R.id.trainingLogsHeaderLabel)
        mTrainingRecords.endIcon().gone()
        mIdentityProofs = baseView.findViewById(R.id.identity_proofs)
        mContactDetails = baseView.findViewById(R.id.contact_details)
        mContactDetails.title().header().text = getString(R.string.pilot_contact_details)
    }

    /**
     * Fills the screen from one pilot response and may run many times, so each section clears its
     * old views before adding new ones.
     */
    private fun populateScreen(data: Pilot) {
        mFormDetails.visible()
        // Without this, every later success response would append a second set of contact cards.
        mContactDetails.removeDocsAndViews()
        mContactDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
            initiateComponents(
                getString(R.string.name),
                "${data.firstName} ${data.lastName}"
            )
        })
        mContactDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
            initiateComponents(
                getString(R.string.emailID),
                data.email
            )
        })
        mContactDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
            initiateComponents(
                getString(R.string.mobile_number),
                data.mobile
            )
        })
        mContactDetails.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
            initiateComponents(
                getString(R.string.street_address),
                AppUtils.getCompleteAddressAsString(data.address)
            )
        })
        // Runs after the observer has assigned mPilotData, so the header status reflects this
        // response.
        updateApplicationHeaderData(getApplicationHeaderData())
        if (mPilotData != null && mPilotData!!.trainingData != null) {
            mTrainingRecords.visible()
            mTrainingRecordsList.visible()
            mTrainingRecordsList.removeAllViews()
            mPendingTrainingRecords = 0
            // In the observer flow mPilotData is the same object as data, so each record is
            // matched against its own list by id; with duplicate ids, find returns the first
            // match.
            for (trainingData in mPilotData!!.trainingData!!) {
                val tData = data.trainingData?.find { t -> t.id == trainingData.id }
                if (tData != null) {
                    val view = ThreeTitleSubtitleCardItemStatus(requireContext(), null)
                    view.initialize(
                        getString(R.string.certificate_number),
                        tData.certificateNumber,
                        getString(R.string.rpa_model),
                        "",
                        "",
                        "",
                        "",
                        "",
                        DocUtils.getDocumentStatus(tData.status),
                        null,
                        trainingRecordClickCallback
                    )
                    // The generated id is what trainingRecordClickCallback looks the card up by,
                    // and the tag carries the record it will open.
                    view.id = View.generateViewId()
                    view.tag = tData
                    // drafts are counted but not listed
                    if (tData.status != "DRAFT") {
                        mTrainingRecordsList.addView(view)
                    }
                    // Counted whether or not the card was listed, so a pending draft still adds to
                    // mPendingTrainingRecords.
                    if (DocUtils.getDocumentStatus(tData.status) == Status.PENDING) {
                        mPendingTrainingRecords++
                    }
                }
            }
            // The count is childCount, which covers listed cards only: for three records with one
            // DRAFT, the header shows 2.
            mTrainingRecords.header().text = String.format(
                getString(R.string.training_records_logs),
                mTrainingRecordsList.childCount
            )
        } else {
            mTrainingRecords.gone()
            mTrainingRecordsList.visible()
        }
        // Statuses not listed here leave the header status as it was. For CREATED with one
        // non-draft record the header shows UNDER_REVIEW; with only drafts or no records it shows
        // SAVED.
        when (data.status) {
            EntityStatus.SUSPENDED.name -> applicationHeader.setStatus(Status.SUSPENDED)
            EntityStatus.CANCELLED.name -> applicationHeader.setStatus(Status.CANCELLED)
            EntityStatus.ACTIVE.name -> applicationHeader.setStatus(Status.ACTIVE)
            EntityStatus.CREATED.name -> if (mTrainingRecordsList.childCount > 0) applicationHeader.setStatus(
                Status.UNDER_REVIEW
            ) else applicationHeader.setStatus(Status.SAVED)
            EntityStatus.REJECTED.name -> applicationHeader.setStatus(Status.REJECTED)
        }
        // Documents are taken from mPilotData, which the observer has just set to this response.
        mPilotData?.let { pilotData ->
            parseAndDisplayDocuments(pilotData.documents)
        }
    }

    /**
     * Bound to this fragment as its handler; success ignores a null payload, so the screen keeps
     * its previous state.
     */
    inner class PILDataObserver : EventResourceObserver<Pilot>(handler = this@ViewMyProfileDetailFg) {
        override fun success(data: Pilot?) {
            super.success(data)
            data?.let {
                mPilotData = data
                populateScreen(data)
            }
        }

        /**
         * A null message shows nothing; otherwise an alert appears whose OK button only dismisses
         * it.
         */
        override fun error(msg: String?, data: Pilot?, ex: Throwable?) {
            super.error(msg, data, ex)
            msg?.let { showAlert(it, R.string.ok, DialogInterface.OnClickListener { _, _ ->

            }) }
        }

    }

    /**
     * The Int is used as a view id within this fragment's view, matching the ids generated in
     * populateScreen. The cast throws if that view is missing or its tag is not a TrainingData.
     */
    private val trainingRecordClickCallback: (Int) -> Unit = {
        val data = view?.findViewById<ThreeTitleSubtitleCardItemStatus>(it)?.tag as TrainingData
        findNavController().navigate(ViewMyProfileDetailFgDirections.trainingRecordDetail(data))
    }

    /*** Download View Response observer*/
    private inner class DownloadObserver : EventResourceObserver<DownloadResponse>(handler = this@ViewMyProfileDetailFg) {
        /**
         * The downloaded file is wrapped in a file Uri and passed, together with the whole
         * response, to the PDF rendering destination.
         */
        override fun success(data: DownloadResponse?) {
            super.success(data)
            data?.let {
                val file = Uri.fromFile(it.file)
                val navDirections = NavGraphDirections.renderPDFDocument(file, false, it)
                findNavController().navigate(navDirections)
            }
        }
    }

}
