/*
 * Binds one pending operator association to a card, and creates new holders for the adapter
 * through from. bind casts the adapter's generic listener to a HorizontalListItemClickListener for
 * this data type and hooks the whole card to it with the role PILOT. It then fills the operator
 * name as is, while the id and request date are put into string resources.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers.PendingOPAssociationData

/**
 * Card of a pending operator association on the pilot dashboard's lists; a tap reports the item as a
 * pilot's.
 */
class PilotVerticalListHolder(itemView: View) : BaseViewHolder<PendingOPAssociationData>(itemView) {
    private val cardView = itemView.findViewById<CardView>(R.id.oppiassociationcard)
    private val txtOPId = itemView.findViewById<TextView>(R.id.opId)
    private val txtOPName = itemView.findViewById<TextView>(R.id.opName)
    private val txtOPReqDate = itemView.findViewById<TextView>(R.id.opreqdate)

    @Suppress("UNCHECKED_CAST")
    override fun bind(clickListener: BaseRecyclerListener, data: PendingOPAssociationData) {
        // Only the listener's class is checked at run time; its type argument is not. A listener
        // of another class throws ClassCastException here on the first bind.
        val listener = clickListener as HorizontalListItemClickListener<PendingOPAssociationData>
        // The lambda captures this bind's data, so a recycled card reports the item it now shows.
        cardView.setOnClickListener { listener.onItemClick(data, UserRole.PILOT) }
        val context = txtOPId.context
        txtOPName.text = data.operatorName
        txtOPId.text = context.getString(R.string.op_id, data.operatorId)
        txtOPReqDate.text = context.getString(R.string.op_reqdate, data.requestDate)
    }

    /**
     * Inflates a fresh pi_op_pending_item with parent for layout params but without attaching it,
     * as RecyclerView needs; this holder's own views are not reused.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<PendingOPAssociationData> =
        PilotVerticalListHolder(LayoutInflater.from(parent.context).inflate(R.layout.pi_op_pending_item, parent, false))
}
