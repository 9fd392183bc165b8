package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener

/**
 * The selected page of a view pager changed.
 */
interface PageChangeListener : BaseRecyclerListener {
    fun onPageChange(position: Int)
}
