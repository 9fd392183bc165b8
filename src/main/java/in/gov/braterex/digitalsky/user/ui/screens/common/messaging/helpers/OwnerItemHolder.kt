/*
 * Shows an owner in a list card and filters owners by display name. bind sets a row click that
 * reports the owner to the listener. from inflates a fresh holder, and search returns the owners
 * that match a query string.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOne
import `in`.gov.braterex.digitalsky.user.utils.visible

class OwnerItemHolder(itemView: View) : BaseViewHolder<Owner>(itemView) {
  private val ownerCardItem: ListCardItemOne = itemView.findViewById(R.id.ownerCard)

  override fun bind(clickListener: BaseRecyclerListener, data: Owner) {
    // The adapter must pass an ItemClickListener here; any other listener type makes this cast
    // throw.
    val listener = clickListener as ItemClickListener<Owner>
    itemView.setOnClickListener { listener.onItemClick(data) }
    val headerView = ownerCardItem.header()
    headerView.text = data.ownerNameDisplay
    headerView.visible()
  }

  override fun from(parent: ViewGroup): BaseViewHolder<Owner> {
    val holder = LayoutInflater.from(parent.context)
        .inflate(R.layout.owner_list_item, parent, false)
    return OwnerItemHolder(holder)
  }

  override fun search(mItemList: List<Owner>, searchString: String): List<Owner> {
    val qp: MutableList<Owner> = mutableListOf()
    mItemList.forEach {
      // Case-insensitive substring match that keeps list order: 'pha' keeps 'Alpha', and an empty
      // search string keeps every owner.
      if (it.ownerNameDisplay.contains(searchString, ignoreCase = true)) {
        qp.add(it)
      }
    }
    return qp
  }
}
