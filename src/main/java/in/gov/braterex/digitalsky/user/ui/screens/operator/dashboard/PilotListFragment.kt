/*
 * Shows the operator's pilots in a view pager with three pages: associated, requested and
 * rejected. Each page's items and count-bearing title come from the Koin-injected OPDashboardFgVM.
 * The fragment is its own page-change and item-click listener. On a page switch it replaces the
 * shared filter list with that page's filter, refreshes the menu and pushes the page's items to
 * the list. The floating add button opens the pilot search destination.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.OPStatus
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseViewPagerFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.ViewPagerData
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.PageChangeListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.OperatorPilotAssociationItemHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorPilotAssociation

import org.koin.android.ext.android.inject

class PilotListFragment : BaseViewPagerFragment<OperatorPilotAssociation>(),
    HorizontalListItemClickListener<OperatorPilotAssociation>, PageChangeListener {

    /**
     * Injected lazily through Koin. The selected tab, page counts and page items are all read from
     * it on each call, so the fragment keeps no copy of the pilot lists.
     */
    private val mDashboardVM by inject<OPDashboardFgVM>()
    /**
     * Returned by reference from getGenericFilterList, so whoever holds that list sees the
     * contents that onPageChange clears and refills in place.
     */
    private val genericFilterList = mutableListOf<GenericFilter>()

    override fun initialize(baseView: View) {
        super.initialize(baseView)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.pilot))
    }

    override fun getGenericFilterList(): List<GenericFilter> {
        return genericFilterList

    }

    /**
     * The unchecked cast holds only when T is OperatorPilotAssociation. The holder wraps a bare
     * View made from the fragment's context, not an inflated layout.
     */
    override fun <T> getHolder(): BaseViewHolder<T> {
        @Suppress("UNCHECKED_CAST")
        return OperatorPilotAssociationItemHolder(View(requireContext())) as BaseViewHolder<T>
    }

    override fun getSelectedTab(): DashboardStatus {
        return mDashboardVM.getSelectedPilotTab()
    }

    override fun searchHint(): String {
        return getString(R.string.search)
    }

    override fun textForEmpty(): String {
        return getString(R.string.no_record_found)
    }

    override fun getListItemClickListener(): HorizontalListItemClickListener<OperatorPilotAssociation> {
        return this
    }

    /**
     * The position indexes a list that getPagerList rebuilds on this call: 0 is associated, 1
     * requested, 2 rejected, and any other value throws IndexOutOfBoundsException. For position 1,
     * the filters become that page's filter, or stay empty when it is null, and the list shows
     * getRequestedPilot().
     */
    override fun onPageChange(position: Int) {
        getPagerList()[position].apply {
            genericFilterList.clear()
            filter?.let(genericFilterList::addAll)
            updateMenu()
            updateList(itemList)
        }

    }

    override fun getPageChangeCallback(): BaseRecyclerListener {
        return this
    }


    /**
     * Builds a fresh list on every call and reads each view model list twice, once for the title
     * count and once for the items. With 4 associated pilots, the first title is
     * op_associated_pilot formatted with 4. The order here fixes the positions onPageChange relies
     * on.
     */
    override fun getPagerList(): List<ViewPagerData<OperatorPilotAssociation>> {
        return mutableListOf<ViewPagerData<OperatorPilotAssociation>>().apply {
            add(
                ViewPagerData(
                    title = getString(
                        R.string.op_associated_pilot,
                        mDashboardVM.getAssociatedPilot().size
                    ),
                    itemList = mDashboardVM.getAssociatedPilot(), OPStatus.ACTIVE
                )
            )
            add(
                ViewPagerData(
                    title = getString(
                        R.string.op_requests_pilot,
                        mDashboardVM.getRequestedPilot().size
                    ),
                    itemList = mDashboardVM.getRequestedPilot(), OPStatus.SUBMITTED
                )
            )
            add(
                ViewPagerData(
                    title = getString(
                        R.string.op_rejects_pilot,
                        mDashboardVM.getRejectedPilot().size
                    ),
                    itemList = mDashboardVM.getRejectedPilot(), OPStatus.REJECTED
                )
            )
        }
    }


    override fun onCopyClick(item: OperatorPilotAssociation) {

    }

    override fun onMoreClick(item: OperatorPilotAssociation, userRole: UserRole) {

    }

    override fun onInfoClick(item: OperatorPilotAssociation) {

    }

    override fun onMessageClick(item: OperatorPilotAssociation, userRole: UserRole) {

    }

    override fun onItemClick(item: OperatorPilotAssociation, userRole: UserRole) {

    }

    /**
     * The add button is always shown, and its click runs addPilotAction through the fabClicked
     * lambda.
     */
    override fun showFabAdd(): Boolean = true
    override fun fabClickListener(): (() -> Unit)? = fabClicked
    private val fabClicked: () -> Unit = {
        addPilotAction()
    }

    private fun addPilotAction() {
        // Uses the searchPilot action, which PilotListFragmentDirections forwards to the app-wide
        // NavGraphDirections.
        findNavController().navigate(PilotListFragmentDirections.searchPilot())
    }

}
