/*
 * Shows an operator's RPAs in a three-tab pager filled from the injected dashboard view model, and
 * routes item taps to detail screens. The base pager fragment calls back here for tab data, the
 * item holder, filters and clicks. On each page change the tab data is rebuilt, its filters are
 * copied into a shared list, and the menu and list are refreshed.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseViewPagerFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.ViewPagerData
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.PageChangeListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.OperatorRPAsItemHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.RPAsTab
import org.koin.android.ext.android.inject

class OperatorRPASListFg : BaseViewPagerFragment<OperatorRPAs>(), HorizontalListItemClickListener<OperatorRPAs>, PageChangeListener {
    private val mDashboardVM : OPDashboardFgVM by inject()
    /**
     * Kept as one instance because the base class reads it through getGenericFilterList, so
     * onPageChange refills it in place instead of replacing it.
     */
    private val genericFilterList : MutableList<GenericFilter> = arrayListOf()

    override fun initialize(baseView: View) {
        super.initialize(baseView)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reapplied whenever view state is restored, so the title is set again after the view is
        // recreated.
        setScreenTitleAndSubTitle(getString(R.string.rpas))
    }

    override fun getListItemClickListener() = this
    override fun textForEmpty() = getString(R.string.no_record_found)
    override fun searchHint() = getString(R.string.search_serial_no)
    /**
     * Wraps a bare View from the current context. The cast is unchecked because T is erased, so it
     * relies on T being OperatorRPAs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getHolder() : BaseViewHolder<T> = OperatorRPAsItemHolder(View(requireContext())) as BaseViewHolder<T>
    override fun getSelectedTab() : DashboardStatus = mDashboardVM.getSelectedRPAsTab()

    /**
     * Builds a fresh list from the view model on each call, so items and counts match its current
     * data. Each tab title embeds its size: for example, 4 UIN RPAs formats op_uin with 4. The add
     * order UIN, application, linked fixes each tab's position.
     */
    override fun getPagerList() : MutableList<ViewPagerData<OperatorRPAs>> {
        return arrayListOf<ViewPagerData<OperatorRPAs>>().apply {
            val rpaList = mDashboardVM.getUINRPAs()
            add(ViewPagerData(getString(R.string.op_uin, rpaList.size), rpaList, RPAsTab.UIN))
            val applicationList = mDashboardVM.getApplicationRPAs()
            add(ViewPagerData(getString(R.string.op_application, applicationList.size), applicationList, RPAsTab.ApplicationRPAs))
            val linkedList = mDashboardVM.getLinkedRPAs()
            add(ViewPagerData(getString(R.string.op_linked, linkedList.size), linkedList, RPAsTab.Linked))
        }
    }
    override fun getGenericFilterList() : List<GenericFilter> = genericFilterList


    /** Methods related to list interaction from main {@link BaseViewPagerFragment} part. */

    override fun getPageChangeCallback() = this
    /**
     * Rebuilds the pager list and takes the entry at position, which must be 0 to 2. A tab with a
     * null filter leaves the filter list empty.
     */
    override fun onPageChange(position: Int) {
        getPagerList()[position].run {
            genericFilterList.clear()
            filter?.run { genericFilterList.addAll(this) }
            updateMenu()
            updateList(itemList)
        }
    }


    /** Methods related to list interaction from below part. */

    override fun onItemClick(item: OperatorRPAs, userRole: UserRole) {
        // Matches on the tab ordinal stored on the item. Linked items open the UIN screen with the
        // item alone. UIN and application items also pass item.application, which must be non-null
        // for them. Any other ordinal does nothing.
        when {
            item.rpasTab == RPAsTab.Linked.ordinal ->
                findNavController().navigate(OperatorRPASListFgDirections.movetouin(item))
            item.rpasTab == RPAsTab.UIN.ordinal || item.rpasTab == RPAsTab.ApplicationRPAs.ordinal ->
                findNavController().navigate(OperatorRPASListFgDirections.loadUINApplicationDetails(item.application!!, item))
        }
    }

    /**
     * The copy, info, message and more actions do nothing on this screen.
     */
    override fun onCopyClick(item: OperatorRPAs) {}
    override fun onInfoClick(item: OperatorRPAs) {}
    override fun onMessageClick(item: OperatorRPAs, userRole: UserRole) {}
    override fun onMoreClick(item: OperatorRPAs, userRole: UserRole) {}
}
