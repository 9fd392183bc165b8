/*
 * View holder for ViewPagerData pages that draws nothing per item. The instance given to
 * BaseAdapter acts as a factory: from() inflates empty_list_item and wraps it in a new holder.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.baselist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener

class EmptyViewHolder(itemView: View) : BaseViewHolder<ViewPagerData<Any>>(itemView) {
    override fun from(parent: ViewGroup): BaseViewHolder<ViewPagerData<Any>> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(
            R.layout.empty_list_item, parent, false
        )
        return EmptyViewHolder(view)
    }

    /**
     * Left empty, so each page shows only the inflated layout and the listener goes unused.
     */
    override fun bind(clickListener: BaseRecyclerListener, data: ViewPagerData<Any>) {

    }
}
