/*
 * Callbacks for a list item's body, its messages action and its more action, each given the item;
 * the more callback also receives a View.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers

import android.view.View

import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener

interface ItemClickMsgsAndMoreListener<T> : BaseRecyclerListener {
    fun onItemClick(item: T)

    fun onMsgsClick(item: T)

    fun onMoreClick(item: T, anchor: View)
}
