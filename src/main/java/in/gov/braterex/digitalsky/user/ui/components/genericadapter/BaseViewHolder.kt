/*
 * Base for row holders that also serve BaseAdapter as a row factory through from() and as the
 * source of its search and category matching.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * By default search and filter return an empty list, so a subclass that overrides neither
     * shows no rows once a non-empty search or any category is applied.
     */
    open fun search(
        mItemList: List<T>,
        searchString: String
    ): List<T>{
        return emptyList()
    }

    open fun filter(
        mItemList: List<T>,
        categoryList: List<String>
    ): List<T>{
        return emptyList()
    }

    abstract fun from(parent: ViewGroup) : BaseViewHolder<T>

    abstract fun bind(clickListener: BaseRecyclerListener, data: T)
}
