/*
 * Binds one RPAsData into a card row and gives the adapter new holders and a search filter. bind
 * routes card taps to the listener with the role MANUFACTURE, hides the more-actions button and
 * fills the texts. The status view is set from rpaStatus, not from the status field. search is a
 * plain filter over the list the caller passes in, so it keeps that list's order and gives an
 * empty list when nothing matches.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.StatusView
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData
import `in`.gov.braterex.digitalsky.user.utils.gone

/**
 * A row of the manufacturer's RPA application and RPA lists: reference id, model, type, date and status.
 */
class RPAsItemHolder(itemView: View) : BaseViewHolder<RPAsData>(itemView) {
    /**
     * Each lookup is nullable, and bind asserts every one with !!, so a layout missing any of
     * these ids throws on the first bind.
     */
    private val cardItem: CardView? = itemView.findViewById(R.id.cardView)
    private val mTxtApplicationID: TextView? = itemView.findViewById(R.id.txt_application_id)
    private val mTxtModel: TextView? = itemView.findViewById(R.id.txt_model)
    private val mTxtType: TextView? = itemView.findViewById(R.id.txt_type)
    private val mTxtDate: TextView? = itemView.findViewById(R.id.txt_date)
    private val actionMore: ImageButton? = itemView.findViewById(R.id.action_more)
    private val statusView: StatusView? = itemView.findViewById(R.id.statusView)

    override fun bind(clickListener: BaseRecyclerListener, data: RPAsData) {
        @Suppress("UNCHECKED_CAST")
        val listener = clickListener as HorizontalListItemClickListener<RPAsData>
        // The lambda captures this bind's data, so a recycled row reports the item it now shows.
        cardItem!!.setOnClickListener { listener.onItemClick(data, UserRole.MANUFACTURE) }
        // Hidden on every bind, so no row of this list offers the button.
        actionMore!!.gone()
        mTxtApplicationID!!.text = data.appId
        mTxtModel!!.text = data.model
        mTxtType!!.text = data.type
        mTxtDate!!.text = data.date
        statusView!!.setDocStatus(data.rpaStatus)
    }

    override fun from(parent: ViewGroup): BaseViewHolder<RPAsData> =
        RPAsItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.mf_rpas_item, parent, false))

    /** Matches the reference id, model or type, ignoring case. */
    override fun search(mItemList: List<RPAsData>, searchString: String): List<RPAsData> =
        mItemList.filter {
            // A row is kept when any one of the three fields contains the text; ignoreCase is
            // true, so "mic" keeps a row whose type is "Micro".
            it.appId.contains(searchString, true) || it.model.contains(searchString, true) || it.type.contains(searchString, true)
        }
}
