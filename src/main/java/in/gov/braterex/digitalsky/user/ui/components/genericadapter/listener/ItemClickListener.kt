package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener

/**
 * A tap on a list item.
 */
interface ItemClickListener<T> : BaseRecyclerListener {
    fun onItemClick(item: T)
}
