/*
 * Shows the pilot's operator invitations as three swipeable tabs (approved, pending, rejected),
 * using lists held by a view model shared across the pilot dashboard navigation graph. The base
 * pager fragment asks this class for tab data, the row holder, the filters and the click and
 * page-change listeners. On a page change the fragment rebuilds the tab list, swaps in that tab's
 * filters and refreshes the menu and list. Tapping a pending invitation opens the approval screen
 * for it.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseViewPagerFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.ViewPagerData
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.PageChangeListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.PIOpAssociationListHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers.PendingOPAssociationData
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.vm.PIDashboardVM

class InvitationFragment : BaseViewPagerFragment<PendingOPAssociationData>(), ItemClickListener<PendingOPAssociationData>, PageChangeListener {

    /**
     * Scoped to the pilot_dashboard_graph back-stack entry, so every fragment in that graph gets
     * the same instance and the invitation lists live as long as the graph does.
     */
    private val mViewModel : PIDashboardVM by navGraphViewModels(R.id.pilot_dashboard_graph)
    /**
     * Handed to the base class by reference and refilled in place on each page change, so the base
     * always sees the current tab's filters.
     */
    private  val genericFilterList : MutableList<GenericFilter> = mutableListOf()

    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(getString(R.string.invitation))
        super.initialize(baseView)
    }

    override fun searchHint(): String = getString(R.string.search)


    override fun textForEmpty(): String = getString(R.string.no_record_found)

    @Suppress("UNCHECKED_CAST")
    override fun <T> getHolder(): BaseViewHolder<T> = PIOpAssociationListHolder(View(requireContext())) as BaseViewHolder<T>

    override fun getPagerList(): MutableList<ViewPagerData<PendingOPAssociationData>> {
        return mutableListOf<ViewPagerData<PendingOPAssociationData>>().apply {
            // Tab order here (approved 0, pending 1, rejected 2) is what onPageChange indexes by
            // position; titles embed the current list size, e.g. four pending items format the
            // pending title with 4.
            add(ViewPagerData(getString(R.string.approved_tab,mViewModel.approvedInvitation.size),mViewModel.approvedInvitation))
            add(ViewPagerData(getString(R.string.pending_tab,mViewModel.pendingOperatorInvitationList.size),mViewModel.pendingOperatorInvitationList))
            add(ViewPagerData(getString(R.string.rejected,mViewModel.rejectedInvitation.size),mViewModel.rejectedInvitation))
        }
    }

    override fun getPageChangeCallback(): BaseRecyclerListener = this

    override fun getGenericFilterList(): MutableList<GenericFilter> {
        return genericFilterList
    }

    override fun onPageChange(position: Int) {
        // Rebuilds the tabs from the view model, so counts and items are fresh; a position outside
        // 0..2 throws IndexOutOfBoundsException.
        val itemData = getPagerList()[position]
        // Cleared first so filters from the previous tab don't pile up; a tab with a null filter
        // leaves the list empty.
        genericFilterList.clear()
        itemData.filter?.apply { genericFilterList.addAll(this) }
        updateMenu()
        updateList(itemData.itemList)
    }


    override fun getListItemClickListener(): ItemClickListener<PendingOPAssociationData> {
        return this
    }

    override fun onItemClick(item: PendingOPAssociationData) {
        // Approved and rejected invitations have no follow-up action, so clicks on them do
        // nothing.
        if (item.status == Status.PENDING) {
            findNavController().navigate(InvitationFragmentDirections.moveInvitationToRequestApprovalFg(item))
        }
    }

}
