/*
 * Shows a flight plan's id, UIN and date on a horizontal dashboard card and reports card taps to
 * the list's listener. The view lookups depend on the card layout that from inflates. bind expects
 * the adapter to pass a HorizontalListItemClickListener and sets the text fresh on every bind, so
 * recycled cards never show stale values.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.galvivio.sdk.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData

class FlightPlanHorizontalItemHolder(itemView: View) : BaseViewHolder<FlightPlanData>(itemView) {
    private val mCardView = itemView.findViewById<CardView>(R.id.cardView)
    private val mTxtId = itemView.findViewById<TextView>(aero.aai.digitalskyplatform.R.id.applicationID)
    private val mTxtUin = itemView.findViewById<TextView>(`in`.gov.braterex.digitalsky.user.R.id.txt_uin)
    private val mTxtDate = itemView.findViewById<TextView>(`in`.gov.braterex.digitalsky.user.R.id.txt_date)

    override fun bind(
        clickListener: BaseRecyclerListener,
        data: FlightPlanData
    ) {
        // Any other listener type makes this cast throw ClassCastException; after the cast,
        // clickListener itself is smart-cast, which lets the click handler below call onItemClick
        // on it.
        val listener = clickListener as HorizontalListItemClickListener<FlightPlanData>
        mCardView.setOnClickListener {
            // Every tap from this holder reports the operator role, whatever the signed-in account
            // type is.
            clickListener.onItemClick(
                data,
                UserRole.OPERATOR
            )
        }

        mTxtId.text = data.id
        mTxtUin.text = data.uin
        mTxtDate.text = data.date
    }

    override fun from(parent: ViewGroup): BaseViewHolder<FlightPlanData> {
        // Attach is false because the list adds the returned view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            `in`.gov.braterex.digitalsky.user.R.layout.dashboard_horizontal_flight_plan_with_ribbon,
            parent,
            false
        )
        return FlightPlanHorizontalItemHolder(view)
    }
}
