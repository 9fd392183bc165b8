/*
 * Builds a pilot's dashboard screen in one of two modes. While registration is incomplete it shows
 * a three-step timeline: profile, training record, then the approval step. Once registration is
 * done it shows a main dashboard with a floating action menu, a pending-association count ribbon
 * and horizontal card lists. The overridden hooks getDashboardData, getUserData and initialize are
 * the entry points. getDashboardData stores the response, passes it to the graph-scoped
 * PIDashboardVM, and chooses the mode from the view model's profile and training-record checks. In
 * the timeline, each step's computed Status decides how the next step is drawn.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import com.google.android.material.bottomnavigation.BottomNavigationView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardResponse
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.api.dashboard.pilot.PilotStatus
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileStatus
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.components.commondashboard.BaseBottomDashboardFragment
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.NumberOfApplicationsRibbon
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.HorizontalApplicationsList
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.FlightPlanHorizontalItemHolder
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.PilotVerticalListHolder
import `in`.gov.braterex.digitalsky.user.ui.custom.fab.FloatingActionButton
import `in`.gov.braterex.digitalsky.user.ui.custom.fab.FloatingBarAction
import `in`.gov.braterex.digitalsky.user.ui.custom.fab.IFloatingActionListener
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers.PendingOPAssociationData
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.vm.PIDashboardVM
import `in`.gov.braterex.digitalsky.user.ui.timeline.DataForContainer
import `in`.gov.braterex.digitalsky.user.ui.timeline.DataForTimeLineLayout
import `in`.gov.braterex.digitalsky.user.ui.timeline.Status
import `in`.gov.braterex.digitalsky.user.ui.timeline.TimeLineContainer
import `in`.gov.braterex.digitalsky.user.ui.timeline.childlayout.TLTwoTextAndButtonLayout
import `in`.gov.braterex.digitalsky.user.ui.timeline.steps.PilotStepsForTimeLine
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.ifNullOrEmpty
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * Acts as the floating action menu listener and as the card click listener for pending operator
 * association items. Of the card callbacks, only onItemClick has a body.
 */
class PIDashboardFg : BaseBottomDashboardFragment(),
    IFloatingActionListener, HorizontalListItemClickListener<PendingOPAssociationData> {
    /**
     * Scoped to pilot_dashboard_graph rather than to this fragment, so destinations inside that
     * navigation graph get the same instance and the dashboard data set on it.
     */
    private val viewModel: PIDashboardVM by navGraphViewModels(R.id.pilot_dashboard_graph)
    private lateinit var mTimelineContainer: TimeLineContainer
    private lateinit var mFabButton: FloatingActionButton
    /**
     * Null until getDashboardData runs. While it is null, the timeline date texts fall back to
     * "--" and the ribbon count to "0".
     */
    private var mDashboardResponse: DashboardResponse? = null
    private lateinit var mTextProgress: TextView
    private lateinit var mProgressView: LinearLayoutCompat
    /**
     * Read from the navigation arguments in onCreate. When true, initialize navigates straight
     * into registration and then resets it, so a later initialize does not navigate again.
     */
    private var continueReg: Boolean = false
    private var mIsFromLogin: Boolean = false
    /**
     * Decides which registration destination registrationContinueAction opens. It is computed in
     * both initialize and onViewCreated.
     */
    private var foreignPilot: Boolean = false
    private lateinit var mMainDashboardContainer: LinearLayoutCompat
    private lateinit var mNumberApplicationHorizontalList: LinearLayoutCompat
    private lateinit var mVerticalListContainer: LinearLayoutCompat


    override fun getLayoutId(): Int = R.layout.fg_pi_dashboard

    /**
     * The arguments are read before super.onCreate, so continueReg and mIsFromLogin already hold
     * their values during any setup that super.onCreate performs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val pilotDashboardFgArgs = PIDashboardFgArgs.fromBundle(requireArguments())
        continueReg = pilotDashboardFgArgs.CONTINUEREGISTRATION
        mIsFromLogin = pilotDashboardFgArgs.ISFROMLOGIN
        super.onCreate(savedInstanceState)
    }


    /**
     * The main dashboard is shown directly only when three things hold: the profile is active, the
     * training record is approved, and the success message was shown for the same profile id.
     * Every other case draws the timeline instead. For example, with an active profile and an
     * approved record whose message has not yet been shown, saveTimelineData(true) runs and the
     * timeline is drawn. setDGCAStatus then schedules the completion dialog, whose callback
     * switches to the main dashboard.
     */
    override fun getDashboardData(data: DashboardResponse) {
        mDashboardResponse = data
        viewModel.setDashboardData(data)

        if (viewModel.isProfileStatusActive() && viewModel.isTrainingRecordApproved()) {
            if (isSuccessMsgShown() && profile() == mProfileId) {
                configureMainDashboard()
            } else {
                saveTimelineData(true)
                setUpTimeLineDashboard()
            }
        } else {
            saveTimelineData(false)
            setUpTimeLineDashboard()
        }
    }

    /**
     * Draws the timeline only while mIsProfileCreated is false; otherwise the screen is built from
     * getDashboardData.
     */
    override fun getUserData() {
        if (!mIsProfileCreated) {
            setUpTimeLineDashboard()
        }
    }

    /**
     * Binds every view reference used later, so it must run before any timeline or dashboard
     * method touches those lateinit fields.
     */
    override fun initialize(baseView: View) {
        mProgressView = baseView.findViewById(R.id.progress_bar)
        mTextProgress = baseView.findViewById(R.id.pbText)
        mTextProgress.text = getString(R.string.setting_dashboard)
        mTimelineContainer = baseView.findViewById(R.id.container)
        mFabButton = baseView.findViewById(R.id.fabItem)
        mMainDashboardContainer = baseView.findViewById(R.id.ll_secondDashboard)
        mNumberApplicationHorizontalList = baseView.findViewById(R.id.applicationsByType)
        mVerticalListContainer = baseView.findViewById(R.id.horizontalListContainer)
        // Set here so that registrationContinueAction, a few lines below, already sees the right
        // account type.
        foreignPilot = this.compareUserType(UserAccountType.FOREIGN_PILOT)
            if (continueReg) {
            registrationContinueAction()
            clearContinueFlag()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        foreignPilot = this.compareUserType(UserAccountType.FOREIGN_PILOT)
        setScreenTitleAndSubTitle(getString(R.string.dashboard))
    }

    /**
     * Chains the three steps: the profile step's Status gates the training step, and the training
     * step's Status gates the approval step.
     */
    private fun setUpTimeLineDashboard() {
        val profileStatus = getProfileStatus()
        val ftoStatus = getFTOStatus(profileStatus)
        setDGCAStatus(ftoStatus)
    }

    /**
     * Maps mProfileStatus to a timeline row and returns that step's Status. ACTIVE, CANCELLED and
     * SUSPENDED all count as CREATED with a completed label. CREATED also returns CREATED,
     * labelled by training-record progress. NOT_FOUND returns PENDING with a call-to-action
     * button. Any other value gives an empty NOT_STARTED row.
     */
    private fun getProfileStatus(): Status {
        return when (mProfileStatus) {
            ProfileStatus.ACTIVE.status, ProfileStatus.CANCELLED.status, ProfileStatus.SUSPENDED.status -> {
                // createdOn is reformatted from the ISO-style UTC pattern into a display pattern;
                // a missing profile or date becomes "--".
                val createdOn = getString(R.string.created_on, mDashboardResponse?.profile?.createdOn?.let {
                    DateUtil.getFormattedDate(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "dd MMM yyyy hh:mm aaa"
                    )
                } ?: "--")
                val completed = getString(R.string.completed)
                addOrUpdateProfile(DataForTimeLineLayout(createdOn, completed), Status.CREATED)
                Status.CREATED
            }
            ProfileStatus.CREATED.status -> {
                val submittedOn =
                    getString(
                        R.string.application_submitted,
                        mDashboardResponse?.profile?.createdOn?.let {
                            DateUtil.getFormattedDate(
                                it,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "dd MMM yyyy hh:mm aaa"
                            )
                        } ?: "--"
                    )


                // Having a training record added is treated as the profile being submitted. When
                // true, the row shows the in-review label, sets displayMessage, and passes
                // viewModel.application so the message link can open it.
                val setIsProfileSubmitted = viewModel.isTrainingRecordAdded()

                val modName = if (setIsProfileSubmitted)
                    getString(R.string.in_review_label)
                else getString(R.string.saved_label)

                addOrUpdateProfile(
                    DataForTimeLineLayout(
                        submittedOn,
                        modName,
                        displayMessage = setIsProfileSubmitted,
                        application = viewModel.application,
                    ),
                    Status.CREATED
                )
                Status.CREATED
            }
            ProfileStatus.NOT_FOUND.status -> {
                // Uses the two-argument overload, which takes only the output pattern for
                // mProfileCreatedOn.
                val dateFormattedProfile =
                    DateUtil.getFormattedDate(mProfileCreatedOn, "dd MMM yyyy hh:mm aaa")
                // A previous profile means a rejected application. The text joins the rejection
                // date and the reason with a blank line, and the button offers to re-apply.
                // Without a previous profile, the row shows the account creation date and a button
                // to complete the profile.
                val s: DataForTimeLineLayout = if (mProfileResponse?.previousProfile != null) {
                    val accepted = getString(R.string.application_rejected,
                        mProfileResponse!!.previousProfile!!.updatedOn?.let {
                            DateUtil.getFormattedDate(
                                it,
                                "yyyy-MM-dd'T'HH:mm:sssss",
                                "dd MMM yyyy hh:mm aaa"
                            )
                        } ?: "--"
                    )
                    val rejectedReason = "${getString(R.string.rejection_reason)} ${mProfileResponse?.previousProfile?.rejectedReason.ifNullOrEmpty()}"
                    val createdMsg = "$accepted\n\n$rejectedReason"
                    DataForTimeLineLayout(createdMsg,
                        getString(R.string.rejected_label),
                        getString(R.string.re_apply)
                    )
                } else {
                    val createdMsg =
                        getString(R.string.account_created, dateFormattedProfile)
                    DataForTimeLineLayout(
                        createdMsg,
                        getString(R.string.pending),
                        getString(R.string.complete_your_profile)
                    )
                }
                addOrUpdateProfile(s, Status.PENDING)
                Status.PENDING
            }
            else -> {
                addOrUpdateProfile(DataForTimeLineLayout(), Status.NOT_STARTED)
                Status.NOT_STARTED
            }
        }
    }

    /**
     * Builds a TLTwoTextAndButtonLayout from the row data and status, wires its button to
     * myCallback and its message link to messageCallback, then adds it to the timeline container.
     * The header and id come from dataForContainer; the id is the step's PilotStepsForTimeLine
     * ordinal, which is the same on every call for that step.
     */
    private fun addTwoTextAndButtonView(
        dataForContainer: DataForContainer,
        status: Status,
        myCallback: () -> Unit,
        messageCallback: (Application) -> Unit) {

        TLTwoTextAndButtonLayout(requireContext()).apply {
            updateData(dataForContainer.dataForLayout, status)
            setListener {
                myCallback()
            }
            setMessageListener {
                messageCallback(it)
            }
        }.let {
            mTimelineContainer.addToContainer(
                title = dataForContainer.header,
                id = dataForContainer.id,
                status = status,
                childLayout = it
            )
        }
    }

    /**
     * Evaluated only when the profile step is CREATED; otherwise an empty NOT_STARTED row is
     * added. An approved record gives CREATED. An added but unapproved record gives PENDING with
     * no button. No record gives PENDING with an add button. For example, a CREATED profile with a
     * record awaiting approval returns PENDING, so the approval step stays NOT_STARTED.
     */
    private fun getFTOStatus(profileStatus: Status): Status {
        var statusFTO = Status.NOT_STARTED
        if (profileStatus == Status.CREATED) {
            val isRecordApproved = viewModel.isTrainingRecordApproved()
            statusFTO = when {
                isRecordApproved -> {
                    val completed = getString(R.string.completed)
                    addOrUpdateFTO(
                        DataForTimeLineLayout(null, completed),
                        Status.CREATED
                    )
                    Status.CREATED
                }
                viewModel.isTrainingRecordAdded() -> {
                    val pendingApproval = getString(R.string.pending_approval)
                    addOrUpdateFTO(
                        DataForTimeLineLayout(null, pendingApproval),
                        Status.PENDING
                    )
                    Status.PENDING
                }
                else -> {

                    val notApprove = getString(R.string.records_pending)
                    val addLabel = getString(R.string.add)
                    addOrUpdateFTO(
                        DataForTimeLineLayout(null, notApprove, addLabel),
                        Status.PENDING
                    )
                    Status.PENDING
                }
            }
        } else {
            addOrUpdateFTO(DataForTimeLineLayout(), Status.NOT_STARTED)
        }
        return statusFTO
    }

    /**
     * Only a CREATED training step marks the approval step as created and schedules the completion
     * dialog; any other status leaves it NOT_STARTED.
     */
    private fun setDGCAStatus(ftoStatus: Status) {
        if (ftoStatus == Status.CREATED) {
            addOrUpdateDGCA(Status.CREATED)
            val title: String = getString(R.string.pilot_timeline_completed)
            showDialogAfterSomeDelay(title, onTimelineCompleted)
        } else {
            addOrUpdateDGCA(Status.NOT_STARTED)
        }
    }

    /**
     * Kept as a function-typed property so it can be passed to showDialogAfterSomeDelay and run
     * once the dialog finishes.
     */
    private val onTimelineCompleted: () -> Unit = {
        configureMainDashboard()
    }

    /**
     * The profile row's button resumes registration, and its message link opens the application's
     * message list.
     */
    private fun addOrUpdateProfile(data: DataForTimeLineLayout, status: Status) {
        val profileSubmitted = getString(R.string.profile_creation)
        addTwoTextAndButtonView(
            DataForContainer(
                header = profileSubmitted,
                id = PilotStepsForTimeLine.PROFILE_SUBMITTED.ordinal,
                dataForLayout = data),
            status,
            this::registrationContinueAction,
            this::messageClickListener
        )
    }

    /**
     * The training row's button calls addTrainingRecords(false), while the floating action menu
     * passes true.
     */
    private fun addOrUpdateFTO(data: DataForTimeLineLayout, status: Status) {
        val addTrainingRecord = getString(R.string.add_training_record)
        addTwoTextAndButtonView(
            DataForContainer(
                header = addTrainingRecord,
                id = PilotStepsForTimeLine.FTO.ordinal,
                dataForLayout = data),
            status,
            { addTrainingRecords(false) },
            this::messageClickListener
        )
    }

    /**
     * The last step has no child layout, and hideLine = true stops a connector from being drawn
     * after it.
     */
    private fun addOrUpdateDGCA(status: Status) {
        val approvalDGCA = getString(R.string.approval_dgca)
        mTimelineContainer.addToContainer(title = approvalDGCA, id = PilotStepsForTimeLine.DGCA.ordinal, status = status, hideLine = true)
    }

    /**
     * Swaps the timeline for the main dashboard, shows and configures the floating button, and
     * sets the stored response on the view model again. It then appends the ribbon, the pending
     * association list and the upcoming flight plan list.
     */
    private fun configureMainDashboard() {
        mTimelineContainer.gone()
        mMainDashboardContainer.visible()
        mFabButton.visible()
        setupFAB(mFabButton)
        viewModel.setDashboardData(mDashboardResponse)
        setUpHorizontalApplicationStatusList()
        setUpMultipleVerticalLists()
        preparingUpComingList()
    }

    /**
     * The add-training and occurrence-report actions are always present. The flight plan action is
     * appended only when the view model reports an associated operator.
     */
    private fun setupFAB(mFabButton: FloatingActionButton) {
        val listOfAction = mutableListOf(
            FloatingBarAction(
                ACTION_ID_ITEM_ADD_TRAINING,
                getString(R.string.fab_add_training_record),
                R.drawable.ic_add_white,
            ),
            FloatingBarAction(ACTION_ID_ITEM_OCCURRENCE, getString(R.string.file_occurrence_report), R.drawable.ic_add_white)
        )
        if (viewModel.isOperatorAssociatedWithPilot()) {
            listOfAction += FloatingBarAction(
                ACTION_ID_ITEM_FLIGHT_PLAN,
                getString(R.string.create_flight_plan),
                R.drawable.ic_add_white
            )
        }
        mFabButton.setFloatingActionButton(
            listOfAction,
            this,
            R.drawable.ic_add_white
        )
    }

    /**
     * For the flight plan action, a cancelled or suspended profile only shows an alert containing
     * the profile remarks, which are empty if absent. Any other status opens the operator
     * association list. The other two actions navigate directly.
     */
    override fun onActionSelected(actionId: Int) {
        when (actionId) {
            ACTION_ID_ITEM_FLIGHT_PLAN -> {
                val remarks = mDashboardResponse?.profile?.remarks ?: ""
                when (mDashboardResponse?.profile?.status) {
                    ProfileStatus.CANCELLED.status -> {
                        val profileCancelledMsg =
                            getString(R.string.profile_cancelled_msg, remarks)
                        showAlert(profileCancelledMsg, R.string.ok)
                    }
                    ProfileStatus.SUSPENDED.status -> {
                        val profileCancelledMsg =
                            getString(R.string.profile_suspended_msg, remarks)
                        showAlert(
                            profileCancelledMsg,
                            R.string.ok)
                    }
                    else -> {
                        goToOPAssociationWithPilot()
                    }
                }
            }
            ACTION_ID_ITEM_ADD_TRAINING -> {
                addTrainingRecords(true)
            }
            ACTION_ID_ITEM_OCCURRENCE -> {
                val navAction = PIDashboardFgDirections.moveToAddOccurrenceReport()
                findNavController().navigate(navAction)
            }
        }
    }

    // Ribbon with the number of pending operator associations
    private fun setUpHorizontalApplicationStatusList() {
        // Clicking the ribbon switches to the association tab.
        val applicationsRibbon = NumberOfApplicationsRibbon(requireContext(), null)
        applicationsRibbon.setOnClickListener {
            moveToAssociationTab()
        }
        // The pending count is converted with toString, and missing statistics or counts show "0".
        applicationsRibbon.initialize((mDashboardResponse?.statistics?.numberOfOperatorAssociationPending
            ?: "0").toString(), PilotStatus.PENDING)
        mNumberApplicationHorizontalList.addView(applicationsRibbon)
    }


    /**
     * The pending-association card list is added only when the view model returns a non-empty
     * list; its view-all link and card clicks use this fragment's handlers.
     */
    private fun setUpMultipleVerticalLists() {
        val listPendingAssociation = viewModel.getPendingOperatorAssociationList()
        if (listPendingAssociation.isNotEmpty()) {
            val view = HorizontalApplicationsList<PendingOPAssociationData>(requireContext(), null).apply {
                initialize(
                    title = getString(R.string.operator_pending_association),
                    applicationsList = listPendingAssociation,
                    viewAll = viewAllPendingOPAssociation,
                    clickListener = this@PIDashboardFg,
                    viewHolder = getHolder()
                )
            }
            mVerticalListContainer.addView(view)
        }

    }

    /**
     * Function-typed property passed as the list's view-all action; it switches to the association
     * tab.
     */
    private val viewAllPendingOPAssociation: () -> Unit = {
        moveToAssociationTab()
    }


    /**
     * Creates a new PilotVerticalListHolder around an empty View from the current context on each
     * call.
     */
    private fun getHolder() = PilotVerticalListHolder(View(requireContext()))


    /**
     * userRole is ignored; every card opens the same approval screen.
     */
    override fun onItemClick(item: PendingOPAssociationData, userRole: UserRole) {
        handlePendingAssociationCardClick(item)
    }


    override fun onInfoClick(item: PendingOPAssociationData) {

    }

    override fun onCopyClick(item: PendingOPAssociationData) {

    }

    override fun onMessageClick(item: PendingOPAssociationData, userRole: UserRole) {

    }

    override fun onMoreClick(item: PendingOPAssociationData, userRole: UserRole) {

    }

    /**
     * Passes the clicked item as the navigation argument of the request approval destination.
     */
    private fun handlePendingAssociationCardClick(item: PendingOPAssociationData) {
        val navAction = PIDashboardFgDirections.moveAssociationToRequestApprovalFg(item)
        findNavController().navigate(navAction)
    }

    /**
     * Selects the association item on the activity's BottomNavigationView through its
     * selectedItemId, so the tab change goes through the bottom navigation's own item selection.
     */
    private fun moveToAssociationTab() {
        requireActivity().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId =
            R.id.associationFragment
    }

    private fun clearContinueFlag() {
        continueReg = false
    }

    /**
     * registrationCompleted is forwarded as the destination's argument. The timeline row passes
     * false and the floating action menu passes true.
     */
    private fun addTrainingRecords(registrationCompleted: Boolean) {
        val navAction = PIDashboardFgDirections.addTrainingRecords(registrationCompleted)
        findNavController().navigate(navAction)
    }

    private fun goToOPAssociationWithPilot() {
        val navAction = PIDashboardFgDirections.goToOperatorAssociationList()
        findNavController().navigate(navAction)
    }

    /**
     * foreignPilot chooses between the foreign and the standard registration flows.
     */
    private fun registrationContinueAction() {
        val navAction = if (foreignPilot) PIDashboardFgDirections.continueForeignPIRegistration() else PIDashboardFgDirections.continuePIRegistration()
        findNavController().navigate(navAction)
    }


    /**
     * Delegates to AppUtils, passing this fragment's NavController and the application whose
     * messages should be listed.
     */
    private fun messageClickListener(application: Application) {
        AppUtils.navigateToMessageList(findNavController(), application)
    }




    /**
     * Click listener shared by the draft and upcoming flight plan lists.
     */
    private var mFlightPlanListener: HorizontalListItemClickListener<FlightPlanData> =
        object : HorizontalListItemClickListener<FlightPlanData> {
            override fun onItemClick(item: FlightPlanData, userRole: UserRole) {

            }

            override fun onInfoClick(item: FlightPlanData) {

            }

            override fun onCopyClick(item: FlightPlanData) {

            }

            override fun onMessageClick(item: FlightPlanData, userRole: UserRole) {

            }

            override fun onMoreClick(item: FlightPlanData, userRole: UserRole) {

            }

        }

    /**
     * Adds a draft flight plan list only when viewModel.draft is non-empty. Its view-all link
     * switches to the flight plan tab.
     */
    private fun preparingDraftList() {
        val listDraft = viewModel.draft
        if (listDraft.isNotEmpty()) {
            // The holder is cast to BaseViewHolder<FlightPlanData> to match the list's type
            // parameter.
            val view = HorizontalApplicationsList<FlightPlanData>(requireContext(), null).apply {
                initialize(
                    title = getString(R.string.draft_label),
                    applicationsList = listDraft,
                    viewAll = viewAllDraft,
                    clickListener = mFlightPlanListener,
                    viewHolder = getFlightPlanHolder() as BaseViewHolder<FlightPlanData>
                )
            }

            mVerticalListContainer.addView(view)
        }

    }

    /**
     * Adds the upcoming flight plan list only when viewModel.upComing is non-empty;
     * configureMainDashboard calls it last, so the list appears after the association list.
     */
    private fun preparingUpComingList() {
        val upcomingList = viewModel.upComing
        if (upcomingList.isNotEmpty()) {
            val view = HorizontalApplicationsList<FlightPlanData>(requireContext(), null).apply {
                initialize(
                    title = getString(R.string.upcoming),
                    applicationsList = upcomingList,
                    viewAll = viewAllUpcoming,
                    clickListener = mFlightPlanListener,
                    viewHolder = getFlightPlanHolder() as BaseViewHolder<FlightPlanData>
                )
            }
            mVerticalListContainer.addView(view)
        }
    }


    /**
     * Both view-all actions lead to the same flight plan tab.
     */
    private val viewAllDraft: () -> Unit = {
        goToFlightPlanTab()
    }

    private val viewAllUpcoming: () -> Unit = {
        goToFlightPlanTab()
    }

    /**
     * Same tab-switch mechanism as moveToAssociationTab, selecting the flight plan list item
     * instead.
     */
    private fun goToFlightPlanTab() {
        requireActivity().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId =
            R.id.PIFlightPlanListFg
    }

    /**
     * Creates a new FlightPlanHorizontalItemHolder around an empty View on each call.
     */
    private fun getFlightPlanHolder() = FlightPlanHorizontalItemHolder(View(requireContext()))

    /**
     * Action ids passed to FloatingBarAction and matched in onActionSelected; each must stay
     * distinct.
     */
    companion object {
        private const val ACTION_ID_ITEM_FLIGHT_PLAN = 2
        private const val ACTION_ID_ITEM_ADD_TRAINING = 3
        private const val ACTION_ID_ITEM_OCCURRENCE = 4
    }


}
