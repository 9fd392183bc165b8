/*
 * Shows an operator as a card row with name, id, type and a status badge, and reports taps on the
 * card to the item click listener. bind turns the operator's status text into a Status through
 * getStatus and passes it to the StatusView. from inflates list_card_operator into a new holder,
 * so the holder it is called on acts only as a factory.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.pilot.op_associated_pilot.OperatorListItem
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.StatusView
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType

class OperatorHolder(itemView: View) : BaseViewHolder<OperatorListItem>(itemView) {

    private val txtOperatorName: TextView = itemView.findViewById(R.id.txt_operator_name)
    private val txtOperatorId: TextView = itemView.findViewById(R.id.txt_operator_id)
    private val txtOperatorType: TextView = itemView.findViewById(R.id.txt_operator_type)
    private val mCardOperator: CardView = itemView.findViewById(R.id.card_operator)
    /**
     * The id comes from the aero.aai.digitalskyplatform R class, unlike the other views here.
     */
    private val mStatus: StatusView = itemView.findViewById(aero.aai.digitalskyplatform.R.id.statusView)

    override fun bind(clickListener: BaseRecyclerListener, data: OperatorListItem) {
        clickListener as ItemClickListener<OperatorListItem>
        val resources: Resources = itemView.context.resources

        // The listener is replaced on each bind, so a recycled card reports its current operator.
        mCardOperator.setOnClickListener {
            (clickListener as ItemClickListener<OperatorListItem>).onItemClick(data)
        }

        txtOperatorName.text = data.name
        txtOperatorId.text = data.id
        txtOperatorType.text = data.type
        mStatus.setDocStatus(getStatus(data.status), StatusViewType.NONE)
    }

    override fun from(parent: ViewGroup): BaseViewHolder<OperatorListItem> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_card_operator, parent, false)
        return OperatorHolder(view)
    }

    /**
     * Matching is exact and case-sensitive: "SUSPENDED" and "CANCELLED" both map to CANCELLED,
     * while "active" or any unknown text maps to NONE.
     */
    private fun getStatus(status: String): Status{
        return when(status){
            "ACTIVE" -> Status.VERIFIED
            "SUSPENDED" -> Status.CANCELLED
            "CANCELLED" -> Status.CANCELLED
            else -> Status.NONE
        }
    }
}
