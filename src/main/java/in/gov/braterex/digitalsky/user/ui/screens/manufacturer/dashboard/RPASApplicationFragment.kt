/*
 * Lists the manufacturer's RPAS applications in two pager tabs, in review and rejected, using
 * lists held in a view model scoped to the mf_dashboard_graph navigation graph. The fragment fills
 * the hooks of BaseViewPagerFragment (pages, item holder, click and page-change listeners, hint
 * and empty text) and returns itself as both listeners. On each page change it swaps in that
 * page's filters, refreshes the menu and shows that page's items. Tapping an item with status
 * UNDER_REVIEW or REJECTED opens its detail screen.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.dashboard

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture.RPAStatus
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseViewPagerFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.ViewPagerData
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.PageChangeListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.RPAsItemHolder
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData

class RPASApplicationFragment : BaseViewPagerFragment<RPAsData>(), HorizontalListItemClickListener<RPAsData>, PageChangeListener{

    /**
     * Scoped to the navigation graph, so the pending and rejected lists live as long as that graph
     * stays on the back stack.
     */
    private val mDashboardVM: MFDashboardFgVM by navGraphViewModels(R.id.mf_dashboard_graph)

    /**
     * Returned by reference from getGenericFilterList, so the clear-and-refill in onPageChange
     * changes the same list the base class reads.
     */
    private val genericFilterList = mutableListOf<GenericFilter>()

    override fun initialize(baseView: View) {
        super.initialize(baseView)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The title is set on every view-state restore.
        setScreenTitleAndSubTitle(getString(R.string.application))
    }

    override fun getGenericFilterList(): MutableList<GenericFilter> {
        return genericFilterList
    }

    override fun <T> getHolder(): BaseViewHolder<T> {
        // The holder wraps a bare View from the fragment context, and the cast to the generic type
        // is unchecked.
        return RPAsItemHolder(View(requireContext())) as BaseViewHolder<T>
    }

    override fun getListItemClickListener(): HorizontalListItemClickListener<RPAsData> {
        return this
    }

    override fun searchHint(): String {
        return getString(R.string.search)
    }

    override fun textForEmpty(): String {
        return getString(R.string.no_record_found)
    }

    /**
     * A new list is built on every call, and the order sets the tab positions: 0 is in review, 1
     * is rejected. The titles embed counts, so 3 pending RPAs format R.string.in_review with 3.
     * Only the first page passes RPAStatus.SUBMITTED.
     */
    override fun getPagerList(): MutableList<ViewPagerData<RPAsData>> {
        val list = mutableListOf<ViewPagerData<RPAsData>>()
        list.add(ViewPagerData(getString(R.string.in_review, mDashboardVM.pendingRPAs.size),mDashboardVM.pendingRPAs, RPAStatus.SUBMITTED))
        list.add(ViewPagerData(getString(R.string.rejected, mDashboardVM.rejectedRPAs.size),mDashboardVM.rejectedRPAs))
        return list
    }
    override fun getSelectedTab(): DashboardStatus = mDashboardVM.getSelectedRPAsTab()


    override fun onCopyClick(item: RPAsData) {

    }

    override fun onInfoClick(item: RPAsData) {

    }

    override fun onMessageClick(item: RPAsData, userRole: UserRole) {

    }

    override fun onMoreClick(item: RPAsData, userRole: UserRole) {

    }

    override fun onItemClick(item: RPAsData, userRole: UserRole) {
        // Items with any other status do nothing when tapped.
        if(item.status == RPAStatus.UNDER_REVIEW || item.status == RPAStatus.REJECTED){
            findNavController().navigate(RPASApplicationFragmentDirections.loadRPAApplicationDetail(item))
        }
    }


    /**
     * The fragment is its own page-change callback, so onPageChange below receives the tab
     * switches.
     */
    override fun getPageChangeCallback(): BaseRecyclerListener {
        return this
    }

    override fun onPageChange(position: Int) {
        // The position indexes a freshly rebuilt pager list, so position 1 yields the rejected
        // page, and a position past 1 throws IndexOutOfBoundsException.
        val data = getPagerList()[position]
        // Clearing first keeps filters from the previous page from piling up. A page with a null
        // filter leaves the list empty.
        genericFilterList.clear()
        data.filter?.let { genericFilterList.addAll(it) }

        // The menu is refreshed from the new filters before the page's items are shown.
        updateMenu()
        updateList(data.itemList)
    }
}
