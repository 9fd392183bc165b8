/*
 * Binds one pending operator association request, shown to a pilot, into a card with the
 * operator's name, id and request date. Card taps are reported to an ItemClickListener together
 * with the item.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers.PendingOPAssociationData

class PIOpAssociationListHolder(itemView: View) : BaseViewHolder<PendingOPAssociationData>(itemView) {
    private val cardView = itemView.findViewById<CardView>(R.id.oppiassociationcard)
    private val txtOPId = itemView.findViewById<TextView>(R.id.opId)
    private val txtOPName = itemView.findViewById<TextView>(R.id.opName)
    private val txtOPReqDate = itemView.findViewById<TextView>(R.id.opreqdate)

    override fun bind(clickListener: BaseRecyclerListener, data: PendingOPAssociationData) {
        // A listener of another type fails this cast during bind rather than on a tap.
        clickListener as ItemClickListener<PendingOPAssociationData>
        val context = txtOPId.context
        cardView.setOnClickListener {
            (clickListener as ItemClickListener<PendingOPAssociationData>).onItemClick(data)
        }

        txtOPName.text = data.operatorName
        // The id and date are passed into format strings, so the resources op_id and op_reqdate
        // decide the label text around each value.
        txtOPId.text = context.getString(R.string.op_id, data.operatorId)
        txtOPReqDate.text = context.getString(R.string.op_reqdate, data.requestDate)
    }

    /**
     * Inflates without attaching so the list places the row itself; each call wraps the view in a
     * new holder.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<PendingOPAssociationData> {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pi_op_pending_item, parent, false)
        return PIOpAssociationListHolder(view)
    }
}
