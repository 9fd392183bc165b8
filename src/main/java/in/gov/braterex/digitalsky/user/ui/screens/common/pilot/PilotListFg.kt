/*
 * Shows the pilots associated with an operator as a list screen built on BaseListFragment, which
 * calls back into this class for the title, row holder, items, search hint and empty-list text.
 * The items come from the fragment's arguments bundle, which PilotListFgArgs decodes. Each pilot
 * is marked isAdocPilot before it is returned. The screen offers no filters, and clicking a row
 * does nothing.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.pilot

import android.os.Bundle
import android.view.View
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder.ChoosePilotHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener

class PilotListFg : BaseListFragment<OpGetAllPilots>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setScreenTitleAndSubTitle(getString(R.string.pilots_associated))
    }

    override fun getGenericFilterList(): List<GenericFilter> {
        return ArrayList()
    }

    override fun <T> getHolder(): BaseViewHolder<T> {
        // Each call wraps a new plain View on the fragment's context, and the cast to
        // BaseViewHolder<T> is unchecked, so T must be the item type the base list supplies.
        return ChoosePilotHolder(View(requireContext())) as BaseViewHolder<T>
    }

    override fun getListItemClickListener(): ItemClickListener<OpGetAllPilots> {
        return object : ItemClickListener<OpGetAllPilots> {
            override fun onItemClick(item: OpGetAllPilots) {

            }
        }
    }

    /**
     * If there is no arguments bundle, the list is empty. If there is a bundle without the
     * associatedPilots key, fromBundle throws.
     */
    override fun <T> getList(): List<T> {
        return arguments?.let {
            val pilots = PilotListFgArgs.fromBundle(it).associatedPilots.toList()
            // toList copies only the references, so the flag is set on the same pilot objects the
            // bundle produced.
            pilots.forEach { item -> item.isAdocPilot = true }
            pilots as List<T>
        } ?: kotlin.run { emptyList() }
    }

    override fun searchHint(): String {
        return getString(R.string.search_type, getString(R.string.pilot))
    }

    override fun textForEmpty(): String {
        return getString(R.string.no_associated_pilots)
    }
}
