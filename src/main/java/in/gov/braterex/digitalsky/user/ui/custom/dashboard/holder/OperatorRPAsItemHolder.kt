/*
 * Binds one operator RPAS record into a card with its serial number, type, model and applied-on
 * date, plus a status badge. The badge depends on two things: rpasTab compared with the
 * RPAsTab.Linked ordinal, and whether the record carries an application. Card and more-button taps
 * go back to the listener tagged with UserRole.OPERATOR. search filters a list by text found in
 * the model, type or serial number.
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
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.RPAsTab
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class OperatorRPAsItemHolder(itemView: View) : BaseViewHolder<OperatorRPAs>(itemView) {
    private val cardItem = itemView.findViewById<CardView>(com.galvivio.sdk.R.id.cardView)
    private val colorRibbon = itemView.findViewById<View>(aero.aai.digitalskyplatform.R.id.color_ribbon)
    private val mTxtApplicationID = itemView.findViewById<TextView>(R.id.txt_application_id)
    private val mTxtModel = itemView.findViewById<TextView>(R.id.txt_model)
    private val mTxtType = itemView.findViewById<TextView>(R.id.txt_type)
    private val mTxtDate = itemView.findViewById<TextView>(R.id.txt_date)
    private val actionMore = itemView.findViewById<ImageButton>(aero.aai.digitalskyplatform.R.id.action_more)
    private val statusView = itemView.findViewById<StatusView>(aero.aai.digitalskyplatform.R.id.statusView)

    override fun bind(clickListener: BaseRecyclerListener, data: OperatorRPAs) {
        // A listener of the wrong type fails this cast during bind, before any tap.
        clickListener as HorizontalListItemClickListener<OperatorRPAs>

        cardItem.setOnClickListener {
            (clickListener as HorizontalListItemClickListener<OperatorRPAs>).onItemClick(data, UserRole.OPERATOR)
        }

        actionMore.setOnClickListener {
            (clickListener as HorizontalListItemClickListener<OperatorRPAs>).onMoreClick(data, UserRole.OPERATOR)
        }

        data.apply {
            mTxtApplicationID.text = serialNo
            mTxtType.text = rpasType
            mTxtModel.text = model
            mTxtDate.text = appliedOn

            // Linked items never show the badge. On other tabs, the badge shows the application's
            // status as a UIN status, and only when an application exists. Each branch sets
            // visibility explicitly because bind can run again on the same holder for a different
            // item.
            if(rpasTab == RPAsTab.Linked.ordinal) {
                statusView.gone()
            } else{
                if(data.application != null) {
                    statusView.visible()
                    statusView.setDocStatus(data.application.status, StatusViewType.UIN)
                } else {
                    statusView.gone()
                }

            }

        }
    }

    /**
     * Inflates without attaching so the list can place the row, and wraps the view in a new
     * holder.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<OperatorRPAs> {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.operator_rpas_item, parent, false)
        return OperatorRPAsItemHolder(view)
    }

    /**
     * The match ignores case and keeps an item if any one of model, rpasType or serialNo contains
     * the text; appliedOn is not searched. An empty searchString keeps every item, since every
     * string contains it.
     */
    override fun search(mItemList: List<OperatorRPAs>, searchString: String): List<OperatorRPAs> {
        return mItemList.filter {
            val data = it as OperatorRPAs
            data.model.contains(searchString, true) ||
                    data.rpasType.contains(searchString, true) ||
                    data.serialNo.contains(searchString, true)
        }
    }
}
