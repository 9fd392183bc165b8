package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard

import android.os.Bundle
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.tabs.TabLayout
import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.FlightLogStatus
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogUploadResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseViewPagerFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.ViewPagerData
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.PageChangeListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.ItemClickMsgsAndMoreListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.FlightPlanItemHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan.FlightLogUtils
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanTab
import `in`.gov.braterex.digitalsky.user.ui.screens.flightlog.FlightLogStatusEnum
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.vm.PIDashboardVM
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.getNavigationResult

/**
 * Shows the pilot's flight plans in five tabs that read from the dashboard view model. For
 * approved plans it opens a popup of flight-log actions, and which entries appear depends on the
 * log's status. Results returned by the upload and log-list screens update the completed tab.
 */
class PIFlightPlanListFg : BaseViewPagerFragment<FlightPlanData>(), ItemClickMsgsAndMoreListener<FlightPlanData>, PageChangeListener {

    /**
     * Scoped to the pilot dashboard nav graph, so the flight plan lists are shared with the other
     * screens in that graph and stay alive while the graph is on the back stack.
     */
    private val mDashboardVM: PIDashboardVM by navGraphViewModels(R.id.pilot_dashboard_graph)

    /**
     * Holds only the current tab's filters. onPageChange refills this same instance on each tab
     * switch, and getGenericFilterList returns it directly rather than a copy.
     */
    private val genericFilterList: MutableList<GenericFilter> = mutableListOf()
    override fun getGenericFilterList(): List<GenericFilter> = genericFilterList

    /**
     * Clears the old filters before adding the new tab's, so a tab whose filter is null ends with
     * no filters instead of keeping the previous tab's. The menu is refreshed after the filters
     * change and before the list is swapped.
     */
    override fun onPageChange(position: Int) {
        // position indexes the five tabs from getPagerList, in the order submitted, approved,
        // rejected, cancelled, completed. Because that list is rebuilt on each call, the page
        // shows the view model's current list.
        val data = getPagerList()[position]
        genericFilterList.clear()
        data.filter?.let {
            genericFilterList.addAll(it)
        }
        updateMenu()
        updateList(data.itemList)
    }

    override fun initialize(baseView: View) {
        super.initialize(baseView)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.flight_plan))
    }

    override fun <T> getHolder(): BaseViewHolder<T> {
        // The holder is created around a plain View made from the fragment context and then cast,
        // unchecked, to the generic type the base class asks for.
        return FlightPlanItemHolder(View(requireContext())) as BaseViewHolder<T>
    }

    override fun searchHint(): String {
        return getString(R.string.search)
    }

    override fun textForEmpty(): String = getString(R.string.no_record_found)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Receives the result that the single document upload screen leaves for this destination
        // under this key. The Triple holds the upload action, the upload responses and a
        // permission artifact id that onFlightLogsUploaded matches against the completed plans.
        getNavigationResult<Triple<SingleDocUploadAction, List<FlightLogUploadResponse>, String>>(
            R.id.PIFlightPlanListFg,
            "SINGLE_DOC_UPLOAD_RETURN_DATA"
        ) {
            onFlightLogsUploaded(it)
        }

        // Receives the new flight log status and the permission artifact id from the flight log
        // list screen. onFlightLogsUpdated changes nothing unless both values are non-null.
        getNavigationResult<Pair<FlightLogStatusEnum?, String?>>(R.id.PIFlightPlanListFg, "FLIGHT_LOG_LIST_RETURN") {
            onFlightLogsUpdated(it)
        }
    }

    override fun getListItemClickListener(): ItemClickMsgsAndMoreListener<FlightPlanData> {
        return this
    }

    override fun getTabMode(): Int = TabLayout.MODE_SCROLLABLE

    override fun getPageChangeCallback(): BaseRecyclerListener = this

    /**
     * Builds a fresh list on every call, with each title formatted from its list's size; for
     * example, three submitted plans give the submitted string filled with 3. The completed tab is
     * always added last, and the result handlers locate it by lastIndex.
     */
    override fun getPagerList(): MutableList<ViewPagerData<FlightPlanData>> {
        val list = mutableListOf<ViewPagerData<FlightPlanData>>()
        list.add(
            ViewPagerData(
                getString(R.string.submitted, mDashboardVM.submittedFlightPlan.size),
                mDashboardVM.submittedFlightPlan
            )
        )
        list.add(
            ViewPagerData(
                getString(R.string.approved_tab, mDashboardVM.approvedFlightPlan.size),
                mDashboardVM.approvedFlightPlan
            )
        )
        list.add(
            ViewPagerData(
                getString(R.string.rejected, mDashboardVM.rejectedFlightPlan.size),
                mDashboardVM.rejectedFlightPlan
            )
        )

        list.add(
            ViewPagerData(
                getString(R.string.cancelled, mDashboardVM.cancelledFlightPlan.size),
                mDashboardVM.cancelledFlightPlan
            )
        )

        list.add(
            ViewPagerData(
                getString(R.string.completed_tab, mDashboardVM.completedFlightPlan.size),
                mDashboardVM.completedFlightPlan
            )
        )

        return list
    }

    override fun onItemClick(item: FlightPlanData) {
        // flightType is compared with the DRAFT ordinal, so tapping a draft plan does nothing.
        if(item.flightType == FlightPlanTab.DRAFT.ordinal){
            return
        }
        findNavController().navigate(
            NavGraphDirections.loadFlightPlanDetails(item)
        )
    }

    /**
     * Tapping the messages control on a flight plan has no effect on this screen.
     */
    override fun onMsgsClick(item: FlightPlanData) {

    }

    override fun onMoreClick(item: FlightPlanData, view: View) {
        // Only approved plans open the popup. Taps on plans with any other status, or on approved
        // plans whose flightLogStatus is null, are ignored.
        if (item.flightPlanStatus != ApplicationStatus.APPROVED.status) {
            return
        }
        val flightLogStatus = item.flightLogStatus
        flightLogStatus?.run {
            showPopup(view, this, item)
        }
    }

    private fun showPopup(v: View, flightLog: FlightLogStatus, item: FlightPlanData) {

        // With no permission artifact id, none of the menu actions could navigate, so an alert is
        // shown instead. This early return is what keeps the later !! assertions from failing.
        if (flightLog.permissionArtifactId == null) {
            AlertDialogUtils.showDefaultAlertWithOkButton(
                requireContext(),
                getString(R.string.permission_artifact_error)
            )
            return
        }

        val popupMenu = PopupMenu(requireContext(), v)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {

                    // Upload opens the zip upload screen for the artifact id. View and update both
                    // open the log list with the artifact id and the plan id; the last argument is
                    // false for view and true for update.
                    R.id.action_upload -> {
                        findNavController().navigate(NavGraphDirections.uploadFlighLogZipFile(flightLog.permissionArtifactId!!))
                        true
                    }
                    R.id.action_view_flight_logs -> {
                        findNavController().navigate(
                            NavGraphDirections.listAllFlightLogs(
                                flightLog.permissionArtifactId!!,
                                item.id,
                                false
                            )
                        )
                        true
                    }
                    R.id.action_update_flight_logs -> {
                        findNavController().navigate(
                            NavGraphDirections.listAllFlightLogs(
                                flightLog.permissionArtifactId!!,
                                item.id,
                                true
                            )
                        )
                        true
                    }
                    else -> return false
                }

            }

        })

        // The full menu is inflated first, then trimmed by status before it is shown.
        val inflater: MenuInflater = popupMenu.menuInflater
        inflater.inflate(R.menu.menu_pilot_log_actions, popupMenu.menu)
        showOrHideMenuItems(flightLog, popupMenu)

        popupMenu.show()
    }

    private fun showOrHideMenuItems(flightLog: FlightLogStatus, popupMenu: PopupMenu) {
        // The string from FlightLogUtils must exactly match an enum constant name, because valueOf
        // throws IllegalArgumentException for any other value.
        val flightLogStatus =
            FlightLogStatusEnum.valueOf(FlightLogUtils.getFlightLogStatus(flightLog, true))
        when (flightLogStatus) {
            // Upload is pending, so only the upload action is left.
            FlightLogStatusEnum.FLIGHTLOG_UPLOAD_PENDING -> {
                popupMenu.menu.removeItem(R.id.action_view_flight_logs)
                popupMenu.menu.removeItem(R.id.action_update_flight_logs)
            }
            // Only the update action is left for these two statuses.
            FlightLogStatusEnum.LOGBOOK_PENDING, FlightLogStatusEnum.FLIGHTLOG_UPLOADED -> {
                popupMenu.menu.removeItem(R.id.action_view_flight_logs)
                popupMenu.menu.removeItem(R.id.action_upload)
            }
            // Only the view action is left.
            FlightLogStatusEnum.LOGBOOK_UPDATED, FlightLogStatusEnum.LOGBOOK_APPROVAL_PENDING -> {
                popupMenu.menu.removeItem(R.id.action_update_flight_logs)
                popupMenu.menu.removeItem(R.id.action_upload)

            }
            // Same trimming as the previous branch: only the view action is left.
            FlightLogStatusEnum.LOGBOOK_APPROVED -> {
                popupMenu.menu.removeItem(R.id.action_update_flight_logs)
                popupMenu.menu.removeItem(R.id.action_upload)

            }
            // Only the update action is left, so a rejected logbook can be edited again.
            FlightLogStatusEnum.LOGBOOK_REJECTED -> {
                popupMenu.menu.removeItem(R.id.action_view_flight_logs)
                popupMenu.menu.removeItem(R.id.action_upload)
            }
            else -> {

            }
        }
    }

    /**
     * Acts only on FILE_UPLOADED results and searches only the completed list. The first plan
     * whose permission artifact id equals the returned id gets a copy with its log marked
     * FLIGHTLOG_UPLOADED. If no plan matches, nothing changes.
     */
    private val onFlightLogsUploaded: (Triple<SingleDocUploadAction, List<FlightLogUploadResponse>, String>) -> Unit =
        onFlightLogsUploaded@{ returnData ->
            if (returnData.first != SingleDocUploadAction.FILE_UPLOADED) {
                return@onFlightLogsUploaded
            }
            // The view model's list is copied, changed and then stored back in the view model, so
            // rebuilt pages keep the change.
            val list = mDashboardVM.completedFlightPlan.toMutableList()
            list.find { it.flightLogStatus?.permissionArtifactId == returnData.third }?.run {
                // indexOf uses equals, so it finds the position of the element that find just
                // returned; copy then produces a new value instead of changing that element in
                // place.
                val index = list.indexOf(this)
                list[index] = this.copy(
                    flightLogStatus = this.flightLogStatus?.copy(
                        flightLogStatus = FlightLogStatusEnum.FLIGHTLOG_UPLOADED.name
                    )
                )
                mDashboardVM.completedFlightPlan = list
                // Refreshes the page that is currently shown with the patched list, whichever tab
                // that is.
                updateList(list)
                getPagerList()[getPagerList().lastIndex] = getPagerList().last().copy(
                    itemList = list
                )
            }
        }


    /**
     * Does nothing unless both the status and the artifact id are present. Inside the nested run
     * blocks, this in the find lambda is the artifact id string, so a plan is matched when its
     * permission artifact id equals the returned id.
     */
    private val onFlightLogsUpdated: (Pair<FlightLogStatusEnum?, String?>) -> Unit =
        { updatedStatus ->
            updatedStatus.first?.run {
                updatedStatus.second?.run {
                    val list = mDashboardVM.completedFlightPlan.toMutableList()
                    list.find { it.flightLogStatus?.permissionArtifactId == this }?.run {
                        val index = list.indexOf(this)
                        // The matched plan's log status is replaced with the returned enum's name;
                        // for example, a LOGBOOK_UPDATED result stores the string LOGBOOK_UPDATED.
                        list[index] = this.copy(
                            flightLogStatus = this.flightLogStatus?.copy(
                                flightLogStatus = updatedStatus.first?.name ?: ""
                            )
                        )
                        // As with uploads, the copied list is written back to the view model so
                        // that tabs rebuilt later show the new status.
                        mDashboardVM.completedFlightPlan = list
                        updateList(list)
                        getPagerList()[getPagerList().lastIndex] = getPagerList().last().copy(
                            itemList = list
                        )
                    }
                }
            }
        }
}
