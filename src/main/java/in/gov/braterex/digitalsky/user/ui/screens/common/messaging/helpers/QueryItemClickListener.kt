/*
 * Adds a callback for a tapped item's document button to the base recycler listener.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers

import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener

interface QueryItemClickListener<QueryItem> : BaseRecyclerListener {
  fun onViewDocClick(item: QueryItem)
}
