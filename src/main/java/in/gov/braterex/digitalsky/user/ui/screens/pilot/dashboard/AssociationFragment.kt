/*
 * Shows association entries as three pager tabs (approved, pending and rejected), each built from
 * a list held by a view model shared across the pilot dashboard navigation graph. The base pager
 * fragment asks this class for its pages, filters, holder and listeners. When a tab is selected,
 * onPageChange copies that tab's filters into the list the base reads, refreshes the menu, then
 * swaps in the tab's items. Tapping an item navigates to the request approval screen with that
 * item as the argument.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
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

class AssociationFragment : BaseViewPagerFragment<PendingOPAssociationData>() ,
    ItemClickListener<PendingOPAssociationData>, PageChangeListener {

    private val genericFilterList: MutableList<GenericFilter> = mutableListOf()
    /**
     * Scoped to pilot_dashboard_graph, so this fragment reads the same view model instance as the
     * other destinations in that graph rather than its own copy.
     */
    private val mViewModel : PIDashboardVM by navGraphViewModels(R.id.pilot_dashboard_graph)
    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(getString(R.string.association))
        super.initialize(baseView)
    }

    override fun getGenericFilterList(): List<GenericFilter> = genericFilterList

    override fun searchHint(): String = getString(R.string.search)

    override fun getListItemClickListener(): ItemClickListener<PendingOPAssociationData> = this

    override fun onItemClick(item: PendingOPAssociationData) {
        findNavController().navigate(
            AssociationFragmentDirections.moveAssociationToRequestApprovalFg(item)
        )
    }

    override fun onPageChange(position: Int) {
        // The pages are rebuilt from the view model on every call, so the tab data reflects the
        // current lists. Position 0 is approved, 1 is pending and 2 is rejected; any other index
        // throws.
        val data : ViewPagerData<PendingOPAssociationData> = getPagerList()[position]
        // Cleared first so the previous tab's filters do not linger; a tab whose filter is null
        // ends up with no filters.
        genericFilterList.clear()
        data.filter?.let { genericFilterList.addAll(it) }
        updateMenu()
        updateList(data.itemList)
    }

    override fun getPageChangeCallback(): BaseRecyclerListener?  = this

    override fun getPagerList(): List<ViewPagerData<PendingOPAssociationData>> {

        val pagerData = mutableListOf<ViewPagerData<PendingOPAssociationData>>()
        // Each tab title fills its string resource with the list size; for example, four approved
        // entries give approved_tab formatted with 4.
        pagerData.add(ViewPagerData(
            getString(R.string.approved_tab, mViewModel.getApprovedAssociated().size),
            mViewModel.getApprovedAssociated()
        ))

        pagerData.add(ViewPagerData(
            getString(R.string.pending_tab, mViewModel.getPendingOperatorAssociationList().size),
            mViewModel.getPendingOperatorAssociationList()
        ))

        pagerData.add(ViewPagerData(
            getString(R.string.rejected, mViewModel.getRejectedAssociated().size),
            mViewModel.getRejectedAssociated()
        ))
        return pagerData
    }

    override fun <T> getHolder(): BaseViewHolder<T>
    {
        // A new blank View built from requireContext is passed in, so this needs the fragment to
        // be attached to a context.
        return PIOpAssociationListHolder(View(requireContext())) as BaseViewHolder<T>
    }

    override fun textForEmpty(): String = getString(R.string.no_record_found)

}
