/*
 * Runs the manufacturer dashboard. It first shows a step timeline for profile creation, adding an
 * RPAS model and adding serial numbers. Once every step is done, it switches to a second view with
 * count ribbons and horizontal lists of pending and approved RPAs. Navigation arguments are read
 * in onCreate and onViewCreated, before the base class hands over dashboard or user data.
 * getDashboardData stores the response in the graph-scoped view model, then either builds the
 * timeline through the chain profile status → RPAS status → serial status, or goes straight to the
 * second dashboard. The floating action button, the timeline step buttons, the ribbons and the
 * list items all lead to navigation actions or bottom-tab switches.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.dashboard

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
import `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture.RPAStatus
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileStatus
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.components.commondashboard.BaseBottomDashboardFragment
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.NumberOfApplicationsRibbon
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.HorizontalApplicationsList
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.RPAsHolder
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData
import `in`.gov.braterex.digitalsky.user.ui.custom.fab.FloatingActionButton
import `in`.gov.braterex.digitalsky.user.ui.custom.fab.FloatingBarAction
import `in`.gov.braterex.digitalsky.user.ui.custom.fab.IFloatingActionListener
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.timeline.DataForContainer
import `in`.gov.braterex.digitalsky.user.ui.timeline.DataForTimeLineLayout
import `in`.gov.braterex.digitalsky.user.ui.timeline.Status
import `in`.gov.braterex.digitalsky.user.ui.timeline.TimeLineContainer
import `in`.gov.braterex.digitalsky.user.ui.timeline.childlayout.TLTwoTextAndButtonLayout
import `in`.gov.braterex.digitalsky.user.ui.timeline.steps.MFStepsForTimeLine
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.ifNullOrEmpty
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * Serves as both the floating action listener and the RPAsData list click listener, so it passes
 * itself as `this` to the FAB setup and to each horizontal list.
 */
class MFDashboardFg : BaseBottomDashboardFragment(), IFloatingActionListener,
    HorizontalListItemClickListener<RPAsData> {

    /**
     * The view model is scoped to the mf_dashboard_graph navigation graph, so other destinations
     * in that graph share the same instance and its dashboard data.
     */
    private val mDashboardVM: MFDashboardFgVM by navGraphViewModels(R.id.mf_dashboard_graph)

    /**
     * Holds the number of RPAS models already added. It is 0 whenever statistics or applications
     * are missing, and it decides whether the RPAS timeline step is CREATED or PENDING.
     */
    private var mRpasAddedCount = 0
    /**
     * Set from the navigation arguments in onCreate, then used once in initialize and cleared
     * right after navigating, so a second initialize does not navigate again.
     */
    private var continueReg = false
    /**
     * Read from the ADDADRONEMODEL argument in onViewCreated and reset to false before the
     * add-drone alert is shown.
     */
    private var navigateToAddDrone = false
    /**
     * Only when this is true can a manufacturer who already has RPAS models skip straight to the
     * second dashboard.
     */
    private var mIsFromLogin = false
    /**
     * Picks which registration destination registrationContinueAction opens. It is computed in
     * both initialize and onViewCreated, so it is set before either can navigate.
     */
    private var foreignMFR = false

    /**
     * The below variable is been used to set the fab button in the dashboard.
     */
    private lateinit var mFabButton: FloatingActionButton

    /**
     * The latest dashboard response. Profile dates, ribbon counts and the view model's RPA lists
     * are all read from it.
     */
    private var mDashboardResponse: DashboardResponse? = null

    /**
     * Progress indicator shown while the dashboard is being set up.
     */
    private lateinit var mProgressView: LinearLayoutCompat
    /**
     * Label inside the progress view; initialize sets its text to the "setting dashboard" string.
     */
    private lateinit var mTextProgress: TextView

    /**
     * Hosts the timeline steps. It is hidden once setupSecondDashboard runs.
     */
    private lateinit var mTimelineContainer: TimeLineContainer

    /**
     * The second dashboard layout stays hidden until the timeline is complete or is skipped.
     */
    private lateinit var mLLSecondDashboard: LinearLayoutCompat
    /**
     * Holds the submitted and approved count ribbons added by settingRibbon.
     */
    private lateinit var mApplicationsByType: LinearLayoutCompat
    /**
     * Holds the pending and approved horizontal lists, even though it is bound to the
     * horizontalListContainer id.
     */
    private lateinit var mVerticalListContainer: LinearLayoutCompat

    /**
     * These ids must match both the FloatingBarAction entries built in setup and the branches in
     * onActionSelected.
     */
    private val ACTION_ID_ITEM_SERIAL = 1
    private val ACTION_ID_ITEM_DRONE = 2

    /**
     * Passed to the completion dialog in setSerialStatus, so closing out the timeline swaps in the
     * second dashboard.
     */
    private val onTimelineCompleted: () -> Unit = {
        setupSecondDashboard()
    }

    override fun getLayoutId(): Int = R.layout.fg_mf_dashboard

    /**
     * The base class shows this view as its progress indicator. It is only valid after initialize
     * has bound mProgressView.
     */
    override fun progressIndicator(): View = mProgressView

    override fun showErrorMessage(message: String) {
    }

    /**
     * Binds every view first, because the continue-registration navigation below and the later
     * dashboard setup both use these fields. foreignMFR is computed before navigating because it
     * chooses the destination.
     */
    override fun initialize(baseView: View) {
        mProgressView = baseView.findViewById(R.id.progress_bar)
        mTextProgress = baseView.findViewById(R.id.pbText)
        mTextProgress.text = getString(R.string.setting_dashboard)
        mTimelineContainer = baseView.findViewById(R.id.container)
        mFabButton = baseView.findViewById(R.id.fabItem)
        mLLSecondDashboard = baseView.findViewById(R.id.ll_secondDashboard)
        mApplicationsByType = baseView.findViewById(R.id.applicationsByType)
        mVerticalListContainer = baseView.findViewById(R.id.horizontalListContainer)

        foreignMFR = compareUserType(UserAccountType.FOREIGN_MANUFACTURER)
        if (continueReg) {
            registrationContinueAction()
            clearContinueFlag()
        }
    }

    /**
     * The arguments are copied into fields before super.onCreate, so anything the base class runs
     * from there already sees continueReg and mIsFromLogin.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MFDashboardFgArgs.fromBundle(requireArguments()).let {
            continueReg = it.CONTINUEREGISTRATION
            mIsFromLogin = it.ISFROMLOGIN
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The argument bundle is cleared after ADDADRONEMODEL is read, so later reads of the arguments
     * no longer see the values passed at navigation time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        foreignMFR = compareUserType(UserAccountType.FOREIGN_MANUFACTURER)
        navigateToAddDrone = MFDashboardFgArgs.fromBundle(requireArguments()).ADDADRONEMODEL
        arguments?.clear()
        setScreenTitleAndSubTitle(getString(R.string.dashboard))
        if(navigateToAddDrone) {
            navigateToAddDrone = false
            addDroneAction()
        }
    }

    /**
     * The view model receives the response before any branching. Example: statistics and
     * applications both present, numOfRpasModelsAdded = 3, mIsFromLogin true. If the success
     * message was already shown for this same profile, the second dashboard opens directly;
     * otherwise timeline data is saved as true and the timeline is built. Every other case (count
     * 0, not from login, or missing statistics or applications) saves false and builds the
     * timeline.
     */
    override fun getDashboardData(data: DashboardResponse) {
        mDashboardResponse = data
        mDashboardVM.setDashboardData(mDashboardResponse)
        if (data.statistics != null && data.applications != null) {
            // A null numOfRpasModelsAdded counts as 0, which leads to the timeline path.
            mRpasAddedCount = data.statistics?.numOfRpasModelsAdded ?: 0
            if (mRpasAddedCount > 0 && mIsFromLogin) {
                if (isSuccessMsgShown() && profile() == mProfileId) {
                    setupSecondDashboard()
                } else {
                    saveTimelineData(true)
                    setUpTimeLineDashboard()
                }
                return
            }
        } else {
            mRpasAddedCount = 0
        }
        saveTimelineData(false)
        setUpTimeLineDashboard()
    }

    /**
     * Builds the timeline only when the base class reports that no profile has been created yet.
     * Otherwise getDashboardData drives the setup.
     */
    override fun getUserData() {
        if (!mIsProfileCreated) setUpTimeLineDashboard()
    }

    /**
     * Both actions share the same icon and differ only by id and label. Passing `this` routes
     * every selection to onActionSelected.
     */
    private fun setup(fabItem: FloatingActionButton) {
        val actionList = listOf(
            FloatingBarAction(
                ACTION_ID_ITEM_SERIAL,
                getString(R.string.fab_add_serial_num),
                R.drawable.ic_add_white
            ),
            FloatingBarAction(
                ACTION_ID_ITEM_DRONE,
                getString(R.string.fab_add_drone),
                R.drawable.ic_add_white
            )
        )
        fabItem.setFloatingActionButton(actionList, this, R.drawable.ic_add_white)
    }

    /**
     * The below callback method is been used to perform some action based on the what option selected
     * from the floating action button.
     */
    override fun onActionSelected(actionId: Int) {
        // Any id other than the two declared action ids is ignored.
        when (actionId) {
            ACTION_ID_ITEM_SERIAL -> openAddSerialNumberAction()
            ACTION_ID_ITEM_DRONE -> addDroneAction()
        }
    }

    /**
     * The below method is used to set up dashboard steps.
     */
    private fun setUpTimeLineDashboard() {
        // The order matters: the profile status feeds the RPAS step and the RPAS status feeds the
        // serial step. Each call also adds its own step, so the steps are added as profile, then
        // RPAS, then serial.
        setSerialStatus(getRpasStatus(getProfileStatus()))
    }

    /**
     * The below function is used to track the status of the user account and setting up the
     * data to the time line container.
     *
     * @return the current step status as [Status]
     */
    private fun getProfileStatus(): Status {
        // Maps the raw profile status string to a timeline Status. ACTIVE shows a completed step
        // and returns CREATED. CREATED (submitted, in review) draws the step as CREATED but
        // returns NOT_STARTED, which keeps the RPAS step locked. NOT_FOUND returns PENDING. Any
        // other value adds an empty NOT_STARTED step.
        val mProfileStatus = when (mProfileStatus) {
            ProfileStatus.ACTIVE.status -> {
                // Converts the UTC timestamp with milliseconds into a display date and time. A
                // missing profile or createdOn shows "--".
                val startedOn = mDashboardResponse?.profile?.createdOn?.let {
                    DateUtil.getFormattedDate(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "dd MMM yyyy hh:mm aaa"
                    )
                } ?: "--"
                addOrUpdateProfile(
                    DataForTimeLineLayout(
                        getString(R.string.created_on, startedOn),
                        getString(R.string.completed)
                    ),
                    Status.CREATED
                )
                Status.CREATED
            }
            ProfileStatus.CREATED.status -> {
                val startedOn = mDashboardResponse?.profile?.createdOn?.let {
                    DateUtil.getFormattedDate(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "dd MMM yyyy hh:mm aaa"
                    )
                } ?: "--"
                // With displayMessage set and the view model's application attached, the step's
                // message listener can open that application's message list.
                addOrUpdateProfile(
                    DataForTimeLineLayout(
                        getString(R.string.application_submitted, startedOn),
                        getString(R.string.in_review_label),
                        application = mDashboardVM.application,
                        displayMessage = true
                    ),
                    Status.CREATED
                )
                Status.NOT_STARTED
            }
            ProfileStatus.NOT_FOUND.status -> {
                // Unlike the other branches, this uses the base class's mProfileCreatedOn with a
                // single output pattern rather than the response's createdOn.
                val formattedStartedOn =
                    DateUtil.getFormattedDate(mProfileCreatedOn, "dd MMM yyyy hh:mm aaa")
                // A previous profile means an earlier application was rejected. The step then
                // shows its rejection reason through ifNullOrEmpty and offers a re-apply button;
                // otherwise it asks the user to complete the profile.
                val dataForTimeLineLayout = if (mProfileResponse?.previousProfile != null) {
                    DataForTimeLineLayout(
                        "${getString(R.string.application_rejected, formattedStartedOn)}\n\n" +
                                "${getString(R.string.rejection_reason)} " +
                                mProfileResponse?.previousProfile?.rejectedReason.ifNullOrEmpty(),
                        getString(R.string.rejected_label),
                        getString(R.string.re_apply)
                    )
                } else {
                    DataForTimeLineLayout(
                        getString(R.string.account_created, formattedStartedOn),
                        getString(R.string.pending),
                        getString(R.string.complete_your_profile)
                    )
                }
                addOrUpdateProfile(dataForTimeLineLayout, Status.PENDING)
                Status.PENDING
            }
            else -> {
                addOrUpdateProfile(DataForTimeLineLayout(), Status.NOT_STARTED)
                Status.NOT_STARTED
            }
        }
        return mProfileStatus
    }

    /**
     * The below function is used to track the status of the user account and setting up the
     * data to the time line container.
     *
     * @param mProfileStatus what current status of the profile is been given as value and based on
     * on that the value of the sub section will be initialized
     *
     * @return the current step status as [Status]
     */
    private fun getRpasStatus(mProfileStatus: Status): Status {
        // The RPAS step only advances when the profile step returned CREATED. Example: CREATED
        // with mRpasAddedCount = 2 gives a completed CREATED step; with 0 it gives a PENDING step
        // with a start button. Any other profile status gives an empty NOT_STARTED step.
        return if (mProfileStatus == Status.CREATED) {
            when {
                mRpasAddedCount > 0 -> {
                    addOrUpdateRPAS(
                        DataForTimeLineLayout(
                            textStatus = getString(R.string.completed)
                        ), Status.CREATED
                    )
                    Status.CREATED
                }
                else -> {
                    addOrUpdateRPAS(
                        DataForTimeLineLayout(
                            textStatus = getString(R.string.pending),
                            buttonLabel = getString(R.string.start_add_rpas_model)
                        ), Status.PENDING
                    )
                    Status.PENDING
                }
            }
        } else {
            addOrUpdateRPAS(
                DataForTimeLineLayout(), Status.NOT_STARTED
            )
            Status.NOT_STARTED
        }
    }

    /**
     * The below method is used to set the status of the serial number for
     * the drone model added at that time.
     */
    private fun setSerialStatus(rpasStatus: Status) {
        // The serial step is always added. Only when the RPAS step is CREATED is the whole
        // timeline treated as done, and the dialog then hands control to onTimelineCompleted.
        if (rpasStatus == Status.CREATED) {
            addOrUpdateAddSerial(Status.CREATED)
            showDialogAfterSomeDelay(
                getString(R.string.timeline_completed), onTimelineCompleted
            )
        } else {
            addOrUpdateAddSerial(Status.NOT_STARTED)
        }
    }

    /**
     * This method is used to set the profile for the time-line container.
     */
    private fun addOrUpdateProfile(dataForTimeLineLayout: DataForTimeLineLayout, status: Status) {
        // The step's button continues registration, and its message link opens the message list
        // for the application it carries.
        addTwoTextAndButtonView(
            DataForContainer(
                getString(R.string.profile_creation),
                MFStepsForTimeLine.PROFILE_CREATED.ordinal,
                dataForTimeLineLayout
            ), status,
            { registrationContinueAction() },
            { messageClickListener(it) }
        )
    }

    private fun messageClickListener(application: Application) {
        AppUtils.navigateToMessageList(findNavController(), application)
    }

    /**
     * This method is used to set the rpas for the time-line container.
     */
    private fun addOrUpdateRPAS(dataForTimeLineLayout: DataForTimeLineLayout, status: Status) {
        // The step's button opens the same NPNT-confirmation flow as the FAB's add-drone action.
        addTwoTextAndButtonView(
            DataForContainer(
                getString(R.string.add_rpas_model),
                MFStepsForTimeLine.RPAS.ordinal,
                dataForTimeLineLayout
            ), status,
            { addDroneAction() },
            { messageClickListener(it) }
        )
    }

    /**
     * This method is used to set add serial for the time-line container.
     */
    private fun addOrUpdateAddSerial(status: Status) {
        // Unlike the other two steps, the serial step is added with no child layout.
        mTimelineContainer.addToContainer(
            getString(R.string.serial_number),
            MFStepsForTimeLine.SERIAL_NO.ordinal, status, null, true
        )
    }

    /**
     * This method is used to add the status to the module containers in time line.
     *
     * @param dataForContainer the data for time line container for adding to the modules title.
     * @param status           the status of the module as per the container status.
     */
    private fun addTwoTextAndButtonView(
        dataForContainer: DataForContainer,
        status: Status,
        myCallback: () -> Unit,
        messageCallback: (Application) -> Unit
    ) {
        // A fresh layout is built on every call. The step is identified in the container by its
        // MFStepsForTimeLine ordinal.
        val layout = TLTwoTextAndButtonLayout(requireContext())
        layout.updateData(dataForContainer.dataForLayout, status)
        layout.setListener { myCallback() }
        layout.setMessageListener { messageCallback(it) }
        mTimelineContainer.addToContainer(
            dataForContainer.header, dataForContainer.id, status, layout
        )
    }

    /**
     * The below method is used to clear the continue registration flag value
     */
    private fun clearContinueFlag() {
        continueReg = false
    }

    /**
     * The below method is used to perform the registration continue action.
     */
    private fun registrationContinueAction() {
        // Foreign manufacturers go to a separate registration flow from all other manufacturers.
        with(findNavController()) {
            if(foreignMFR)
                navigate(MFDashboardFgDirections.continueForeignRegistration())
            else
                navigate(MFDashboardFgDirections.continueRegistration())

        }
    }

    /**
     * The below method is used to perform the add rpas model view details
     */
    private fun openAddSerialNumberAction() {
        with(findNavController()) {
            navigate(MFDashboardFgDirections.listOfDrones(true))
        }
    }

    /**
     * The below method is used to perform the add rpas model action
     */
    private fun addDroneAction() {
        // Asks whether the drone is NPNT compliant. Yes dismisses the alert and opens the
        // add-drone screen. No dismisses it and only shows a second alert saying compliance is
        // required, without navigating.
        showAlert(R.string.npnt_compliant, R.string.yes, R.string.no, { di, _ ->
            di.dismiss()
            with(findNavController()) { navigate(MFDashboardFgDirections.addADrone()) }
        }, { di, _ ->
            di.dismiss()
            showAlert(getString(R.string.npnt_compliant_required), R.string.ok)
        })
    }

    /**
     * The below method is used to set the second dashboard for the mf
     */
    private fun setupSecondDashboard() {
        // Swaps the timeline for the second dashboard, then builds the FAB actions, ribbons and
        // lists.
        mTimelineContainer.gone()
        mLLSecondDashboard.visible()
        mFabButton.visible()
        setup(mFabButton)

        settingRibbon()
        settingApplicationList()
    }

    /**
     * The below method is used to set values to the small ribbon
     */
    private fun settingRibbon() {
        // Each count comes from the stored response's statistics and is shown as text through
        // toString.
        val submittedCount = mDashboardResponse?.statistics?.numrOfRpasModelsSubmitted
        val submittedRibbon = NumberOfApplicationsRibbon(requireContext(), null)
        submittedRibbon.initialize(
            submittedCount.toString(), RPAStatus.SUBMITTED
        )
        // The submitted ribbon sets the view model's selected tab to SUBMITTED before switching
        // tabs, so the applications tab can read that selection from the shared view model.
        submittedRibbon.setOnClickListener {
            mDashboardVM.selectedRPAsTab(RPAStatus.SUBMITTED)
            goToApplicationTab()
        }
        mApplicationsByType.addView(submittedRibbon)

        val approvedRibbon = NumberOfApplicationsRibbon(requireContext(), null)
        val approvedCount = mDashboardResponse?.statistics?.numberOfRpasModelsApproved
        approvedRibbon.initialize(
            approvedCount.toString(), RPAStatus.ACTIVE
        )
        // The approved ribbon only switches to the RPAs list tab and leaves the selected tab in
        // the view model unchanged.
        approvedRibbon.setOnClickListener {
            goToRPAsTab()
        }
        mApplicationsByType.addView(approvedRibbon)
    }

    private fun goToApplicationTab() {
        // Setting selectedItemId on the activity's bottom navigation switches tabs exactly as a
        // user tap would. It relies on the host activity having a nav_view.
        val bottomNavView = requireActivity().findViewById<BottomNavigationView>(R.id.nav_view)
        bottomNavView.selectedItemId = R.id.RPASApplicationFragment
    }

    private fun goToRPAsTab() {
        val bottomNavView = requireActivity().findViewById<BottomNavigationView>(R.id.nav_view)
        bottomNavView.selectedItemId = R.id.RPASListFragment
    }

    private fun settingApplicationList() {

        // Pushes the stored response to the view model again before the pending and approved lists
        // are read from it.
        mDashboardVM.setDashboardData(mDashboardResponse)
        preparingPendingRPAsList()
        preparingApprovedRPAsList()
    }

    private fun preparingPendingRPAsList() {
        val pendingRPAs = mDashboardVM.pendingRPAs
        // An empty pending list adds no section at all.
        if (pendingRPAs.isNotEmpty()) {
            val horizontalApplicationsList =
                HorizontalApplicationsList<RPAsData>(requireContext(), null)
            horizontalApplicationsList.initialize(
                getString(R.string.pending),
                pendingRPAs,
                viewAllPending, this, getHolder()
            )
            mVerticalListContainer.addView(horizontalApplicationsList)
        }
    }

    private fun preparingApprovedRPAsList() {
        val approvedRPAs = mDashboardVM.approvedRPAs
        if (approvedRPAs.isNotEmpty()) {
            val horizontalApplicationsList =
                HorizontalApplicationsList<RPAsData>(requireContext(), null)
            horizontalApplicationsList.initialize(
                getString(R.string.approved), approvedRPAs,
                viewAllApproved, this, getHolder()
            )
            mVerticalListContainer.addView(horizontalApplicationsList)
        }
    }

    /**
     * Behaves the same as a tap on the submitted ribbon: it selects SUBMITTED, then switches to
     * the applications tab.
     */
    private val viewAllPending: () -> Unit = {
        mDashboardVM.selectedRPAsTab(RPAStatus.SUBMITTED)
        goToApplicationTab()
    }

    private val viewAllApproved: () -> Unit = {
        goToRPAsTab()
    }

    /**
     * Each list gets its own new holder built around a bare View.
     */
    private fun getHolder(): RPAsHolder {
        return RPAsHolder(View(requireContext()))
    }

    /**
     * Opens the application detail screen with the tapped RPAsData as its argument. The user role
     * is not used.
     */
    override fun onItemClick(item: RPAsData, userRole: UserRole) {
        findNavController().navigate(
            MFDashboardFgDirections.loadRPAApplicationDetail(item)
        )
    }

    override fun onMessageClick(item: RPAsData, userRole: UserRole) {
    }

    override fun onMoreClick(item: RPAsData, userRole: UserRole) {
    }

    override fun onInfoClick(item: RPAsData) {
    }
    override fun onCopyClick(item: RPAsData) {
    }

}
