/*
 * Drives a RecyclerView list whose rows, search matching and category matching all come from one
 * prototype view holder passed in. The caller first gives the full list and a count callback
 * through setListAndListenerForSearch. After that, getFilter searches that list and categoryFilter
 * narrows or resets the result by category names. Each result goes to submitList, which diffs it
 * with GenericDiffCallback, and the callback then receives the number of items shown.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.ListAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener

/**
 * holder is never bound itself: onCreateViewHolder calls its from() to make each row, and both
 * filters call its search and filter methods.
 */
open class BaseAdapter<T>(
    private val clickListener: BaseRecyclerListener,
    val holder: BaseViewHolder<T>
) : ListAdapter<T, BaseViewHolder<T>>(GenericDiffCallback<T>()),Filterable {
    private var searchChar = ""

    /**
     * mItemList keeps the full list, while mItemFilterList keeps the latest search result that
     * categoryFilter narrows further.
     */
    private lateinit var mItemList: List<T>
    private lateinit var mItemFilterList: List<T>
    private var mCategoryFilterList: List<T> = emptyList()
    private var mCategories: List<String> = emptyList()
    /**
     * These lateinit fields must be set by setListAndListenerForSearch before getFilter or
     * categoryFilter runs, or reading them throws.
     */
    private lateinit var mListener: (Int) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return holder.from(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val item = getItem(position)
        holder.bind(clickListener, item)
    }

    fun setListAndListenerForSearch(list: List<T>, myCallback: (Int) -> Unit){
        updateListForSearch(list)
        this.mListener = myCallback
    }

    fun updateListForSearch(list: List<T>){
        this.mItemList = list
        this.mItemFilterList = list
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // The search text is remembered so that categoryFilter can rerun the same search
                // once categories are cleared.
                searchChar = constraint.toString()
                // With categories chosen, the search runs over the full list's items of those
                // categories.
                val filtered = if (mCategories.isNotEmpty()){
                    holder.search(holder.filter(mItemList, mCategories), searchChar)
                }else{
                    if (searchChar.isEmpty()) {
                        mItemList
                    } else {
                        holder.search(mItemList, searchChar)
                    }
                }
                mItemFilterList = filtered
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results?.values != null) {
                    val filtered = results?.values as List<T>
                    mItemFilterList = filtered
                    submitList(filtered)
                    mListener.invoke(filtered.size)
                }
            }
        }
    }

    fun categoryFilter(list: List<String>){
        mCategories = list.toList()
        // Example: a search for "x" leaves five items, so choosing ["A"] keeps those of the five
        // in category A, and clearing the categories reruns the "x" search on the full list.
        if (list.isNotEmpty()){
            mCategoryFilterList = holder.filter(mItemFilterList, list) as List<T>
            submitList(mCategoryFilterList)
            mListener.invoke(mCategoryFilterList.size)
        }
        else{
            mCategoryFilterList = emptyList()
            if (searchChar.isNotEmpty()){
                filter.filter(searchChar)
            }else{
                filter.filter("")
            }
        }
    }
}
