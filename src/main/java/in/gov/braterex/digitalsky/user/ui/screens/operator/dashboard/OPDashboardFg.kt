/*
 * Receives the DashboardResponse through getDashboardData and stores it in the shared
 * OPDashboardFgVM before doing anything else, because every count and list query reads it from
 * there. It then chooses between a registration timeline and the main dashboard. The timeline is
 * built by four step builders: the profile step decides whether the drone, pilot and UAOP steps
 * can start, and those three decide the final ready-to-fly step. The main dashboard replaces the
 * timeline with count ribbons, horizontal lists and a floating button; these open
 * bottom-navigation tabs, flight-plan creation, pilot search or the occurrence report. onCreate
 * reads the navigation flags, and initialize fixes the company or individual route before any
 * continue-registration navigation.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomnavigation.BottomNavigationView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardResponse
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture.RPAStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.OPStatus
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileStatus
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.components.commondashboard.BaseBottomDashboardFragment
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.NumberOfApplicationsRibbon
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.HorizontalApplicationsList
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.FlightPlanHorizontalItemHolder
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.OperatorPilotAssociationItemHolder
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.OperatorRPAsItemHolder
import `in`.gov.braterex.digitalsky.user.ui.custom.fab.FloatingActionButton
import `in`.gov.braterex.digitalsky.user.ui.custom.fab.FloatingBarAction
import `in`.gov.braterex.digitalsky.user.ui.custom.fab.IFloatingActionListener
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OPCommonData
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorPilotAssociation
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.RPAsTab
import `in`.gov.braterex.digitalsky.user.ui.timeline.DataForContainer
import `in`.gov.braterex.digitalsky.user.ui.timeline.DataForTimeLineLayout
import `in`.gov.braterex.digitalsky.user.ui.timeline.Status
import `in`.gov.braterex.digitalsky.user.ui.timeline.TimeLineContainer
import `in`.gov.braterex.digitalsky.user.ui.timeline.childlayout.TLTwoTextAndButtonLayout
import `in`.gov.braterex.digitalsky.user.ui.timeline.steps.TimeLineStepsOperator
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.ifNullOrEmpty
import `in`.gov.braterex.digitalsky.user.utils.visible

import org.koin.android.ext.android.inject

/**
 * The operator dashboard (individual and company). Until the operator is ready to fly it shows the
 * timeline: profile, RPAS with a UIN, an associated pilot, the UAOP and its fee, ready to fly. Then
 * it shows the counts, the RPAS, pilot and flight-plan lists and the floating actions. The view
 * model is the single one the RPAS and pilot tabs read.
 */
class OPDashboardFg : BaseBottomDashboardFragment(), IFloatingActionListener {

    /**
     * setDashboardData has to run before any count or list is read from this view model, because
     * those readings come from that data.
     */
    private val mDashboardVM: OPDashboardFgVM by inject()

    /**
     * Comes from the navigation arguments. initialize uses it once and then clears it.
     */
    private var continueReg = false
    /**
     * Comes from the navigation arguments. When true, a ready operator goes straight to the main
     * dashboard without the stored success-message check.
     */
    private var registrationComplete = false
    private var isCompanyOperator = false
    /**
     * Null until the first getDashboardData call. Until then, createdOn, loadUAOPDetails and the
     * flight-plan action fall back to "--", do nothing, or navigate.
     */
    private var mDashboardResponse: DashboardResponse? = null

    private lateinit var mProgressView: LinearLayoutCompat
    private lateinit var mTextProgress: TextView
    private lateinit var mTimelineContainer: TimeLineContainer
    private lateinit var mFabButton: FloatingActionButton
    private lateinit var mLLSecondDashboard: LinearLayoutCompat
    private lateinit var mApplicationsByType: LinearLayoutCompat
    private lateinit var mVerticalListContainer: LinearLayoutCompat

    override fun getLayoutId(): Int = R.layout.fg_op_dashboard

    override fun progressIndicator(): View = mProgressView

    override fun showErrorMessage(message: String) {
    }

    /**
     * The flags are read before super.onCreate, which starts the dashboard request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        OPDashboardFgArgs.fromBundle(requireArguments()).let {
            continueReg = it.CONTINUEREGISTRATION
            registrationComplete = it.REGISTRATIONCOMPLETE
        }
        super.onCreate(savedInstanceState)
    }

    override fun initialize(baseView: View) {
        mProgressView = baseView.findViewById(R.id.progress_bar)
        mTextProgress = baseView.findViewById(R.id.pbText)
        // The progress text is set as soon as the view is bound.
        mTextProgress.text = getString(R.string.setting_dashboard)
        mTimelineContainer = baseView.findViewById(R.id.container)
        mFabButton = baseView.findViewById(R.id.fabItem)
        mLLSecondDashboard = baseView.findViewById(R.id.ll_secondDashboard)
        mApplicationsByType = baseView.findViewById(R.id.applicationsByType)
        mVerticalListContainer = baseView.findViewById(R.id.horizontalListContainer)
        // Set before registrationContinueAction, which picks the company or individual route.
        isCompanyOperator = compareUserType(UserAccountType.COMPANY_OPERATOR)
        // Also copied to the shared OPCommonData object, so code outside this fragment can read
        // the operator type.
        OPCommonData.isCompanyOperator = isCompanyOperator
        if (continueReg) {
            registrationContinueAction()
            // Cleared because the fragment instance outlives its view; if the view is initialized
            // again, the registration screen is not reopened.
            continueReg = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen title is set after the base class has handled view creation.
        setScreenTitleAndSubTitle(getString(R.string.dashboard))
    }

    /**
     * The main dashboard is shown once every step is done and the completion message was already
     * shown for this profile (or the registration just completed); otherwise the timeline is drawn.
     */
    override fun getDashboardData(data: DashboardResponse) {
        mDashboardResponse = data
        // Must come before isReadyToFly, whose counts read the view model.
        mDashboardVM.setDashboardData(data)
        if (isReadyToFly()) {
            // A ready operator whose registration just completed, or whose success message was
            // shown for this same profile, gets the main dashboard directly. Any other ready
            // operator gets the timeline, where all steps are done, so it shows the completion
            // dialog and then the main dashboard.
            if (registrationComplete || (isSuccessMsgShown() && profile() == mProfileId)) {
                // In every branch, the flag passed to saveTimelineData equals the isReadyToFly
                // result.
                saveTimelineData(true)
                setupSecondDashboard()
            } else {
                saveTimelineData(true)
                setUpTimeLineDashboard()
            }
        } else {
            // A not-ready operator always has at least one step that is not CREATED, so the
            // timeline never reaches the completion dialog.
            saveTimelineData(false)
            setUpTimeLineDashboard()
        }
    }

    override fun getUserData() {
        // Only builds the timeline when no profile is created; otherwise this method does nothing.
        if (!mIsProfileCreated) setUpTimeLineDashboard()
    }

    /**
     * Cancelled and suspended profiles count as active here. The flight-plan action blocks them
     * separately.
     */
    private fun isProfileActive() = mProfileStatus == ProfileStatus.ACTIVE.status ||
            mProfileStatus == ProfileStatus.CANCELLED.status || mProfileStatus == ProfileStatus.SUSPENDED.status

    private fun isUAOPDone() = mDashboardVM.isUAOPApplicationApproved() == ApplicationStatus.APPROVED

    /**
     * These four checks match the CREATED conditions of the four step builders, so being ready to
     * fly is the same as every timeline step being CREATED.
     */
    private fun isReadyToFly() = isProfileActive() && mDashboardVM.uinActiveCount() > 0 &&
            mDashboardVM.pilotAssociatedCount() > 0 && isUAOPDone()

    /**
     * The profile step decides whether the others start; the last step is done when all are.
     */
    private fun setUpTimeLineDashboard() {
        // Each builder adds its step as a side effect, so this call order is the order in which
        // steps reach the container. The profile step must run first because its result gates the
        // other three.
        val profileStatus = getProfileStatus()
        val droneStatus = getDroneStatus(profileStatus)
        val pilotStatus = getPilotStatus(profileStatus)
        val feeStatus = getUAOPStatus(profileStatus)
        // The profile is not checked here directly: any profile status other than CREATED already
        // makes all three of these NOT_STARTED.
        if (droneStatus == Status.CREATED && pilotStatus == Status.CREATED && feeStatus == Status.CREATED) {
            mTimelineContainer.addToContainer(getString(R.string.op_step_ready_to_fly),
                TimeLineStepsOperator.READY_TO_FLY.ordinal, Status.CREATED, null, true)
            // Once the completion message is dismissed, the callback swaps the timeline for the
            // main dashboard.
            showDialogAfterSomeDelay(getString(R.string.op_timeline_completed)) { setupSecondDashboard() }
        } else {
            mTimelineContainer.addToContainer(getString(R.string.op_step_ready_to_fly),
                TimeLineStepsOperator.READY_TO_FLY.ordinal, Status.NOT_STARTED, null, true)
        }
    }

    private fun getProfileStatus(): Status {
        return when (mProfileStatus) {
            // For an active, cancelled or suspended profile, the step shows the creation date as
            // completed and its button still continues registration.
            ProfileStatus.ACTIVE.status, ProfileStatus.CANCELLED.status, ProfileStatus.SUSPENDED.status -> {
                addStep(TimeLineStepsOperator.PROFILE, R.string.profile_creation,
                    DataForTimeLineLayout(getString(R.string.created_on, createdOn()), getString(R.string.completed)),
                    Status.CREATED) { registrationContinueAction() }
                Status.CREATED
            }
            // A profile under review is drawn as CREATED with the profile application's message,
            // but it returns NOT_STARTED, so the later steps stay locked until approval.
            ProfileStatus.CREATED.status, ProfileStatus.DOCUMENT_VERIFIED.status -> {
                addStep(TimeLineStepsOperator.PROFILE, R.string.profile_creation,
                    DataForTimeLineLayout(getString(R.string.application_submitted, createdOn()),
                        getString(R.string.in_review_label), displayMessage = true,
                        application = mDashboardVM.getApplication(ApplicationType.PROFILE)),
                    Status.CREATED) { registrationContinueAction() }
                Status.NOT_STARTED
            }
            ProfileStatus.NOT_FOUND.status -> {
                // The start date comes from mProfileCreatedOn, not from the dashboard response.
                val formattedStartedOn = DateUtil.getFormattedDate(mProfileCreatedOn, "dd MMM yyyy hh:mm aaa")
                // A previous profile means the earlier application was rejected: show why, offer re-apply.
                val data = mProfileResponse?.previousProfile?.let {
                    DataForTimeLineLayout(
                        "${getString(R.string.application_rejected, formattedStartedOn)}\n\n" +
                                "${getString(R.string.rejection_reason)} ${it.rejectedReason.ifNullOrEmpty()}",
                        getString(R.string.rejected_label), getString(R.string.re_apply))
                } ?: DataForTimeLineLayout(getString(R.string.account_created, formattedStartedOn),
                    getString(R.string.pending), getString(R.string.complete_your_profile))
                // Both the rejected form and the never-completed form mark the step PENDING and
                // continue registration.
                addStep(TimeLineStepsOperator.PROFILE, R.string.profile_creation, data, Status.PENDING) {
                    registrationContinueAction()
                }
                Status.PENDING
            }
            else -> {
                // Any other status draws an empty step whose button does nothing.
                addStep(TimeLineStepsOperator.PROFILE, R.string.profile_creation, DataForTimeLineLayout(), Status.NOT_STARTED) {}
                Status.NOT_STARTED
            }
        }
    }

    /**
     * Done with one active UIN; pending while UIN applications are under way or none was made.
     */
    private fun getDroneStatus(profileStatus: Status): Status {
        // Same gate as in the pilot and UAOP steps: no progress is shown until the profile step is
        // CREATED.
        if (profileStatus != Status.CREATED) {
            addStep(TimeLineStepsOperator.ADD_A_DRONE, R.string.op_step_add_drone, DataForTimeLineLayout(), Status.NOT_STARTED) {}
            return Status.NOT_STARTED
        }
        return when {
            // An active UIN takes precedence over pending applications; for example, 1 active and
            // 2 in review gives CREATED with the count 1.
            mDashboardVM.uinActiveCount() > 0 -> {
                addStep(TimeLineStepsOperator.ADD_A_DRONE, R.string.op_step_add_drone,
                    DataForTimeLineLayout(getString(R.string.op_uin_active_count, mDashboardVM.uinActiveCount()),
                        getString(R.string.completed)), Status.CREATED) { goToTab(R.id.operatorRPASListFg) }
                Status.CREATED
            }
            mDashboardVM.uinApplicationCount() > 0 -> {
                addStep(TimeLineStepsOperator.ADD_A_DRONE, R.string.op_step_add_drone,
                    DataForTimeLineLayout(getString(R.string.op_uin_application_count, mDashboardVM.uinApplicationCount()),
                        getString(R.string.in_review_label)), Status.PENDING) { goToTab(R.id.operatorRPASListFg) }
                Status.PENDING
            }
            else -> {
                addStep(TimeLineStepsOperator.ADD_A_DRONE, R.string.op_step_add_drone,
                    DataForTimeLineLayout(getString(R.string.op_step_add_drone_info), getString(R.string.pending),
                        getString(R.string.op_apply_uin)), Status.PENDING) {
                    // With no UIN work at all, the Linked tab is chosen in the shared view model
                    // before switching, so the RPAS tab opens on linked RPAs.
                    mDashboardVM.selectedRPAsTab(RPAsTab.Linked)
                    goToTab(R.id.operatorRPASListFg)
                }
                Status.PENDING
            }
        }
    }

    private fun getPilotStatus(profileStatus: Status): Status {
        if (profileStatus != Status.CREATED) {
            addStep(TimeLineStepsOperator.ADD_A_PILOT, R.string.op_step_add_pilot, DataForTimeLineLayout(), Status.NOT_STARTED) {}
            return Status.NOT_STARTED
        }
        // One associated pilot is enough to complete this step.
        return if (mDashboardVM.pilotAssociatedCount() > 0) {
            addStep(TimeLineStepsOperator.ADD_A_PILOT, R.string.op_step_add_pilot,
                DataForTimeLineLayout(null, getString(R.string.completed)), Status.CREATED) { goToTab(R.id.pilotListFragment) }
            Status.CREATED
        } else {
            addStep(TimeLineStepsOperator.ADD_A_PILOT, R.string.op_step_add_pilot,
                DataForTimeLineLayout(getString(R.string.op_step_add_pilot_info), getString(R.string.pending),
                    getString(R.string.str_add_pilot)), Status.PENDING) {
                // When no pilot is associated, the button opens pilot search instead of the pilot
                // tab.
                findNavController().navigate(OPDashboardFgDirections.searchPilot())
            }
            Status.PENDING
        }
    }

    /**
     * The UAOP and its fee: apply while no UAOP application is under way, then follow it to approval.
     */
    private fun getUAOPStatus(profileStatus: Status): Status {
        if (profileStatus != Status.CREATED) {
            addStep(TimeLineStepsOperator.PAY_THE_FEE, R.string.op_step_uaop, DataForTimeLineLayout(), Status.NOT_STARTED) {}
            return Status.NOT_STARTED
        }
        // Read before the branches, and it may be null; applicationDate shows "--" in that case.
        val application = mDashboardVM.getApplication(ApplicationType.UAOP)
        return when {
            // Approval is checked first. Otherwise showUAOPButton decides between offering to
            // apply and showing the submitted application under review.
            isUAOPDone() -> {
                addStep(TimeLineStepsOperator.PAY_THE_FEE, R.string.op_step_uaop,
                    DataForTimeLineLayout(getString(R.string.op_uaop_number, mDashboardResponse?.profile?.uaopObj?.uaop.ifNullOrEmpty()),
                        getString(R.string.completed), getString(R.string.view_details)), Status.CREATED) { loadUAOPDetails() }
                Status.CREATED
            }
            mDashboardVM.showUAOPButton() -> {
                addStep(TimeLineStepsOperator.PAY_THE_FEE, R.string.op_step_uaop,
                    DataForTimeLineLayout(getString(R.string.op_step_uaop_info), getString(R.string.pending),
                        getString(R.string.apply_for_uaop), application = application), Status.PENDING) {
                    findNavController().navigate(OPDashboardFgDirections.moveToUAOP())
                }
                Status.PENDING
            }
            else -> {
                addStep(TimeLineStepsOperator.PAY_THE_FEE, R.string.op_step_uaop,
                    DataForTimeLineLayout(getString(R.string.op_uaop_submitted_on, applicationDate(application)),
                        getString(R.string.in_review_label), getString(R.string.view_details),
                        displayMessage = true, application = application), Status.PENDING) { loadUAOPDetails() }
                Status.PENDING
            }
        }
    }

    /**
     * Wraps the texts in a TLTwoTextAndButtonLayout, wires its button to action and its message
     * link to the application's message list, and adds it under the step's ordinal as id.
     */
    private fun addStep(step: TimeLineStepsOperator, title: Int, data: DataForTimeLineLayout, status: Status, action: () -> Unit) {
        val container = DataForContainer(getString(title), step.ordinal, data)
        val layout = TLTwoTextAndButtonLayout(requireContext())
        layout.updateData(container.dataForLayout, status)
        layout.setListener { action() }
        layout.setMessageListener { messageClickListener(it) }
        mTimelineContainer.addToContainer(container.header, container.id, status, layout)
    }

    /**
     * Reformats the profile's ISO-style timestamp for display, or returns "--" when the response,
     * profile or date is missing.
     */
    private fun createdOn(): String = mDashboardResponse?.profile?.createdOn?.let {
        DateUtil.getFormattedDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy hh:mm aaa")
    } ?: "--"

    private fun applicationDate(application: Application?): String = application?.submittedDate?.let {
        DateUtil.getFormattedDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy hh:mm aaa")
    } ?: "--"

    private fun messageClickListener(application: Application) {
        AppUtils.navigateToMessageList(findNavController(), application)
    }

    /**
     * The UAOP application as the profile shows it; nothing to open before the server lists it.
     */
    private fun loadUAOPDetails() {
        // Navigates only when there is a response and the base view model finds UAOP data in it;
        // otherwise nothing opens.
        mDashboardResponse?.let { mViewModel.getUAOPData(it) }?.let {
            findNavController().navigate(OPDashboardFgDirections.loadUAOPDetails(it))
        }
    }

    private fun registrationContinueAction() {
        // Relies on isCompanyOperator having been set in initialize.
        findNavController().navigate(
            if (isCompanyOperator) OPDashboardFgDirections.opDashboardToCompanyRegistration()
            else OPDashboardFgDirections.continueOPRegistration()
        )
    }

    private fun goToTab(itemId: Int) {
        // Selecting the item on the activity's bottom navigation switches tabs, so the host
        // activity must have nav_view.
        requireActivity().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = itemId
    }

    /**
     * Replaces the timeline by the counts, the lists and the floating actions.
     */
    private fun setupSecondDashboard() {
        mTimelineContainer.gone()
        mLLSecondDashboard.visible()
        mFabButton.visible()
        setupFAB()
        // Cleared first because this can run more than once, for example on every dashboard
        // response, and should not duplicate ribbons or lists.
        mApplicationsByType.removeAllViews()
        mVerticalListContainer.removeAllViews()
        // Ribbons are added left to right in this order: active UINs, UIN applications, associated
        // pilots.
        addRibbon(mDashboardVM.uinActiveCount(), RPAStatus.ACTIVE) { goToTab(R.id.operatorRPASListFg) }
        addRibbon(mDashboardVM.uinApplicationCount(), RPAStatus.SUBMITTED) {
            // The applications count opens the RPAS tab on its application list rather than the
            // default one.
            mDashboardVM.selectedRPAsTab(RPAsTab.ApplicationRPAs)
            goToTab(R.id.operatorRPASListFg)
        }
        addRibbon(mDashboardVM.pilotAssociatedCount(), OPStatus.ACTIVE) { goToTab(R.id.pilotListFragment) }
        // Each "view all" link opens the tab that owns that list.
        addList(R.string.uin_issued_label, mDashboardVM.getUINRPAs(), rpasListener, OperatorRPAsItemHolder(View(requireContext()))) {
            goToTab(R.id.operatorRPASListFg)
        }
        addList(R.string.pilots_associated, mDashboardVM.getAssociatedPilot(), pilotListener,
            OperatorPilotAssociationItemHolder(View(requireContext()))) { goToTab(R.id.pilotListFragment) }
        // The horizontal flight-plan holder is cast to the typed holder that addList expects.
        @Suppress("UNCHECKED_CAST")
        addList(R.string.upcoming, mDashboardVM.getUpComing(), flightPlanListener,
            FlightPlanHorizontalItemHolder(View(requireContext())) as BaseViewHolder<FlightPlanData>) {
            goToTab(R.id.createFlightListFragment)
        }
    }

    /**
     * Takes any DashboardStatus, which lets both RPAStatus and OPStatus values be passed in.
     */
    private fun addRibbon(count: Int, status: `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus, onClick: () -> Unit) {
        val ribbon = NumberOfApplicationsRibbon(requireContext(), null)
        // The count is shown as text, so 0 is still displayed as "0".
        ribbon.initialize(count.toString(), status)
        ribbon.setOnClickListener { onClick() }
        mApplicationsByType.addView(ribbon)
    }

    /**
     * A list with no items adds no section at all.
     */
    private fun <T> addList(title: Int, items: List<T>, listener: HorizontalListItemClickListener<T>,
                            holder: BaseViewHolder<T>, viewAll: () -> Unit) {
        if (items.isEmpty()) return
        val list = HorizontalApplicationsList<T>(requireContext(), null)
        list.initialize(getString(title), items, viewAll, listener, holder)
        mVerticalListContainer.addView(list)
    }

    /**
     * The three actions share one icon. Their ids are the ones matched in onActionSelected.
     */
    private fun setupFAB() {
        val actions = mutableListOf(
            FloatingBarAction(ACTION_ID_FLIGHT_PLAN, getString(R.string.create_flight_plan), R.drawable.ic_add_white),
            FloatingBarAction(ACTION_ID_ADD_PILOT, getString(R.string.str_add_pilot), R.drawable.ic_add_white),
            FloatingBarAction(ACTION_ID_OCCURRENCE, getString(R.string.file_occurrence_report), R.drawable.ic_add_white)
        )
        mFabButton.setFloatingActionButton(actions, this, R.drawable.ic_add_white)
    }

    /**
     * A cancelled or suspended profile may not plan flights: an alert gives the authority's remarks.
     */
    override fun onActionSelected(actionId: Int) {
        when (actionId) {
            ACTION_ID_FLIGHT_PLAN -> {
                // Missing remarks become an empty string in the alert.
                val remarks = mDashboardResponse?.profile?.remarks ?: ""
                // Checks the status on the response's profile, not mProfileStatus.
                when (mDashboardResponse?.profile?.status) {
                    ProfileStatus.CANCELLED.status -> showAlert(getString(R.string.profile_cancelled_msg, remarks), R.string.ok)
                    ProfileStatus.SUSPENDED.status -> showAlert(getString(R.string.profile_suspended_msg, remarks), R.string.ok)
                    else -> findNavController().navigate(
                        OPDashboardFgDirections.createFlightplan(mDashboardVM.getOperatorId(), isUAOPDone())
                    )
                }
            }
            // Opens the same pilot search as the timeline's add-pilot button.
            ACTION_ID_ADD_PILOT -> findNavController().navigate(OPDashboardFgDirections.searchPilot())
            ACTION_ID_OCCURRENCE -> findNavController().navigate(OPDashboardFgDirections.moveToAddOccurrenceReport())
        }
    }

    /**
     * Tapping an RPAS item only opens the RPAS tab; every other callback is empty.
     */
    private val rpasListener = object : HorizontalListItemClickListener<OperatorRPAs> {
        override fun onItemClick(item: OperatorRPAs, userRole: UserRole) {
            goToTab(R.id.operatorRPASListFg)
        }
        override fun onInfoClick(item: OperatorRPAs) {}
        override fun onCopyClick(item: OperatorRPAs) {}
        override fun onMessageClick(item: OperatorRPAs, userRole: UserRole) {}
        override fun onMoreClick(item: OperatorRPAs, userRole: UserRole) {}
    }

    /**
     * Tapping a pilot only opens the pilot tab; every other callback is empty.
     */
    private val pilotListener = object : HorizontalListItemClickListener<OperatorPilotAssociation> {
        override fun onItemClick(item: OperatorPilotAssociation, userRole: UserRole) {
            goToTab(R.id.pilotListFragment)
        }
        override fun onInfoClick(item: OperatorPilotAssociation) {}
        override fun onCopyClick(item: OperatorPilotAssociation) {}
        override fun onMessageClick(item: OperatorPilotAssociation, userRole: UserRole) {}
        override fun onMoreClick(item: OperatorPilotAssociation, userRole: UserRole) {}
    }

    private val flightPlanListener = object : HorizontalListItemClickListener<FlightPlanData> {
        override fun onItemClick(item: FlightPlanData, userRole: UserRole) {
            // Unlike the other lists, an upcoming plan opens its details directly instead of
            // switching tabs.
            findNavController().navigate(OPDashboardFgDirections.loadFlightPlanDetails(item))
        }
        override fun onInfoClick(item: FlightPlanData) {}
        override fun onCopyClick(item: FlightPlanData) {}
        override fun onMessageClick(item: FlightPlanData, userRole: UserRole) {}
        override fun onMoreClick(item: FlightPlanData, userRole: UserRole) {}
    }

    companion object {
        /**
         * These ids only need to differ from one another, since onActionSelected matches them
         * exactly.
         */
        private const val ACTION_ID_FLIGHT_PLAN = 1
        private const val ACTION_ID_ADD_PILOT = 2
        private const val ACTION_ID_OCCURRENCE = 3
    }
}
