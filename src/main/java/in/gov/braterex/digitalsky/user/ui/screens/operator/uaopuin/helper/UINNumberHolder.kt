/*
 * Shows one UINItem as a list row built around a UINItemWithHorizontalStatus view, and sends taps
 * on that view to the adapter's listener. The adapter calls from() to inflate uin_list_item and
 * create a holder. It then calls bind() each time the row is reused, which replaces the click
 * handler and the values shown.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.UINItemWithHorizontalStatus
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.md.UINItem

class UINNumberHolder(itemView: View) : BaseViewHolder<UINItem>(itemView) {

    private val uinItem: UINItemWithHorizontalStatus = itemView.findViewById(R.id.uinItem)

    override fun bind(clickListener: BaseRecyclerListener, data: UINItem) {
        uinItem.setOnClickListener {
            // The cast assumes the adapter was given an ItemClickListener; any other
            // BaseRecyclerListener throws ClassCastException when the row is tapped.
            val listener = clickListener as ItemClickListener<UINItem>
            listener.onItemClick(data)
        }
        uinItem.initialize(null,null, data,
            data.uinNumber,
            itemView.context.getString(R.string.uin_number),
            data.opSpecsIssued
            )

    }

    override fun from(parent: ViewGroup): BaseViewHolder<UINItem> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.uin_list_item, parent, false)
        return UINNumberHolder(view)
    }



}
