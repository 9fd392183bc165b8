/*
 * Shows the operator's flight plans in six tabs, all filled from the Koin-injected
 * OPDashboardFgVM, with each tab title carrying its plan count. When the user changes tab,
 * onPageChange rebuilds the pager data, copies that tab's filters into the shared filter list, and
 * then refreshes the menu and the list. Tapping a plan that is not a draft opens its details. The
 * more button only opens a popup menu when the plan has a permission artefact id.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseViewPagerFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.ViewPagerData
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.PageChangeListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.ItemClickMsgsAndMoreListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.FlightPlanItemHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanTab
import org.koin.android.ext.android.inject

/**
 * The operator's flight-plan tab: the plans of the dashboard by state (draft, submitted, approved,
 * rejected, cancelled, completed). A plan opens its details; a plan with a permission artefact
 * offers its flight logs.
 */
class FlightPlanListFragment : BaseViewPagerFragment<FlightPlanData>(), ItemClickMsgsAndMoreListener<FlightPlanData>, PageChangeListener {
    /**
     * Injected through Koin and read on every getPagerList call, so each tab build reflects
     * whatever dashboard data the view model holds at that moment.
     */
    private val mDashboardVM: OPDashboardFgVM by inject()
    /**
     * The one list object handed out by getGenericFilterList; onPageChange refills it in place
     * rather than replacing it.
     */
    private val genericFilterList: MutableList<GenericFilter> = arrayListOf()

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The title is set once saved state has been restored.
        setScreenTitleAndSubTitle(getString(R.string.flight_plan))
    }

    override fun getListItemClickListener() = this
    override fun textForEmpty() = getString(R.string.no_record_found)
    override fun searchHint() = getString(R.string.search)
    override fun getTabMode(): Int = TabLayout.MODE_SCROLLABLE
    @Suppress("UNCHECKED_CAST")
    override fun <T> getHolder(): BaseViewHolder<T> = FlightPlanItemHolder(View(requireContext())) as BaseViewHolder<T>
    override fun getGenericFilterList(): List<GenericFilter> = genericFilterList

    /**
     * Builds a new list from the view model on every call. The order of the adds fixes the tab
     * positions: 0 draft, 1 submitted, 2 approved, 3 rejected, 4 cancelled, 5 completed. Each
     * title formats its string with the list size, so three drafts give draft_tab formatted with
     * 3.
     */
    override fun getPagerList(): MutableList<ViewPagerData<FlightPlanData>> {
        return arrayListOf<ViewPagerData<FlightPlanData>>().apply {
            mDashboardVM.getDraftFlightPlan().let { add(ViewPagerData(getString(R.string.draft_tab, it.size), it)) }
            mDashboardVM.getSubmittedFlightPlan().let { add(ViewPagerData(getString(R.string.submitted, it.size), it)) }
            mDashboardVM.getApprovedFlightPlan().let { add(ViewPagerData(getString(R.string.approved_tab, it.size), it)) }
            mDashboardVM.getRejectedFlightPlan().let { add(ViewPagerData(getString(R.string.rejected, it.size), it)) }
            mDashboardVM.getCancelledFlightPlan().let { add(ViewPagerData(getString(R.string.cancelled, it.size), it)) }
            mDashboardVM.getCompletedFlightPlan().let { add(ViewPagerData(getString(R.string.completed_tab, it.size), it)) }
        }
    }

    override fun getPageChangeCallback(): BaseRecyclerListener = this
    override fun onPageChange(position: Int) {
        // Re-queries all six lists and then indexes them by position, so position has to fall in
        // 0..5.
        getPagerList()[position].run {
            // Cleared first so filters from the previously selected tab do not pile up with the
            // new tab's filters.
            genericFilterList.clear()
            // A tab with a null filter leaves the list empty.
            filter?.run { genericFilterList.addAll(this) }
            // The menu is rebuilt only after the filter list holds this tab's filters.
            updateMenu()
            updateList(itemList)
        }
    }

    override fun onItemClick(item: FlightPlanData) {
        // Drafts are continued from the creation screens, not shown as details.
        if (item.flightType == FlightPlanTab.DRAFT.ordinal) return
        findNavController().navigate(FlightPlanListFragmentDirections.loadFlightPlanDetails(item))
    }

    /**
     * Message clicks do nothing on this screen.
     */
    override fun onMsgsClick(item: FlightPlanData) {}

    /** A plan with a permission artefact offers the flight logs its pilots uploaded (read only). */
    override fun onMoreClick(item: FlightPlanData, anchor: View) {
        // Nothing is shown when the plan has no flightLogStatus or its permissionArtifactId is
        // null.
        val permissionArtifactId = item.flightLogStatus?.permissionArtifactId ?: return
        PopupMenu(requireContext(), anchor).apply {
            menuInflater.inflate(R.menu.menu_pilot_log_actions, menu)
            // The upload and update entries are removed from the shared pilot-log menu, so only
            // the entries that read logs stay.
            menu.removeItem(R.id.action_upload)
            menu.removeItem(R.id.action_update_flight_logs)
            setOnMenuItemClickListener {
                // Every remaining menu item leads to the same flight-log list for this artefact
                // and plan id.
                findNavController().navigate(FlightPlanListFragmentDirections.listAllFlightLogs(permissionArtifactId, item.id, false))
                true
            }
            show()
        }
    }
}
