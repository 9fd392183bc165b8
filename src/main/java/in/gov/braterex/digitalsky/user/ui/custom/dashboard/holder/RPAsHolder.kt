/*
 * Binds an RPAsData to the HorizontalApplicationItemWithRibbon inside the inflated list item.
 * initialize hands the item the role MANUFACTURE, the listener and the data. setData then fills
 * the id, a title made from model and type, the date and the status. from inflates a new item view
 * for the adapter.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.HorizontalApplicationItemWithRibbon
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData

/**
 * A drone-model application card of the manufacturer dashboard's horizontal lists: reference id, model and
 * type, date, and a ribbon coloured by the model's status.
 */
class RPAsHolder(itemView: View) : BaseViewHolder<RPAsData>(itemView) {
    /**
     * findViewById gives null when the layout has no listItem; bind asserts non-null with !!, so
     * it throws there.
     */
    private val applicationItem: HorizontalApplicationItemWithRibbon? = itemView.findViewById(R.id.listItem)

    override fun bind(clickListener: BaseRecyclerListener, data: RPAsData) {
        @Suppress("UNCHECKED_CAST")
        applicationItem!!.initialize(UserRole.MANUFACTURE, clickListener as HorizontalListItemClickListener<RPAsData>, data)
        // The !! above smart-casts the field, so no assertion is needed here. For example, model
        // "X1" and type "Micro" show as "X1 (Micro)".
        applicationItem.setData(data.appId, "${data.model} (${data.type})", data.date, data.status)
    }

    override fun from(parent: ViewGroup): BaseViewHolder<RPAsData> =
        RPAsHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_horizontal_application_list_item, parent, false))
}
