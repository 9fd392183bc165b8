/*
 * Displays one FTOListItem row in the generic recycler adapter and filters those rows for search.
 * from inflates the row layout and returns a new holder. bind puts the FTO name in the card header
 * and sends row clicks to the adapter's listener. search keeps the items whose name or id contains
 * the query, ignoring case.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.FTOListItem
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOne

class FTOItemHolder(itemView: View) : BaseViewHolder<FTOListItem>(itemView) {

    private val _FTOName = itemView.findViewById<ListCardItemOne>(R.id.fto_name)

    override fun bind(
        clickListener: BaseRecyclerListener,
        data: FTOListItem
    ) {
        // The bare cast makes bind throw at once if the listener is not an ItemClickListener.
        // Because of generic erasure, only the listener class is checked, not its item type.
        clickListener as ItemClickListener<FTOListItem>
        _FTOName.header().setText(data.name)
        itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                (clickListener as ItemClickListener<FTOListItem>).onItemClick(data)
            }
        })
    }

    /**
     * Acts as a factory: it ignores this holder's own view. Passing false for attachToRoot leaves
     * adding the row view to the RecyclerView.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<FTOListItem> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fto_list_item, parent, false
        )
        return FTOItemHolder(view)
    }

    /**
     * For example, the query "aero" keeps an item named "AeroFly" or one with the id "AERO-12". An
     * empty query keeps every item, because contains("") is always true.
     */
    override fun search(mItemList: List<FTOListItem>, searchString: String): List<FTOListItem> {
        return mItemList.filter {
            (it as FTOListItem).name.contains(searchString, ignoreCase = true)
                    || it.id.contains(searchString, ignoreCase = true)
        }
    }
}
