/*
 * Binds one operator–pilot association record into a card showing the pilot's name, id and trained
 * drone type, with a ribbon colour per tab. The record's pilotTab is compared with
 * PilotAssociationTab ordinals in both bind and search. That value decides which of the record's
 * three pilot entries supplies the text, the colour and the search match. Taps on the card and on
 * the more button go back to the listener tagged with UserRole.OPERATOR. from inflates the row
 * layout and wraps it in a new holder.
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
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorPilotAssociation
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.PilotAssociationTab

class OperatorPilotAssociationItemHolder(itemView: View) : BaseViewHolder<OperatorPilotAssociation>(itemView) {
    private val cardItem = itemView.findViewById<CardView>(com.galvivio.sdk.R.id.cardView)
    private val colorRibbon = itemView.findViewById<View>(aero.aai.digitalskyplatform.R.id.color_ribbon)
    private val mTxtApplicationName = itemView.findViewById<TextView>(R.id.txt_application_name)
    private val mTxtId = itemView.findViewById<TextView>(R.id.txt_id)
    private val mTxtType = itemView.findViewById<TextView>(R.id.txt_type)
    private val actionMore = itemView.findViewById<ImageButton>(aero.aai.digitalskyplatform.R.id.action_more)

    override fun bind(clickListener: BaseRecyclerListener, data: OperatorPilotAssociation) {
        // Casting up front makes a listener of the wrong type fail here, during bind, rather than
        // later on a tap. The type argument is erased, so only the listener interface itself is
        // checked.
        clickListener as HorizontalListItemClickListener<OperatorPilotAssociation>

        cardItem.setOnClickListener {
            (clickListener as HorizontalListItemClickListener<OperatorPilotAssociation>).onItemClick(data, UserRole.OPERATOR)
        }

        // The more button reports the same item and role through onMoreClick, kept separate from
        // the card tap.
        actionMore.setOnClickListener {
            (clickListener as HorizontalListItemClickListener<OperatorPilotAssociation>).onMoreClick(data, UserRole.OPERATOR)
        }

        // pilotTab is an Int, so it is matched against enum ordinals: Association reads
        // acceptedPilot, Request reads pendingPilot and Rejected reads allRequest. Any other value
        // sets neither the texts nor the ribbon.
        when (data.pilotTab) {
            PilotAssociationTab.Association.ordinal -> {
                val acceptedPilot = data.acceptedPilot
                // If the entry for this tab is null, each safe call yields null and all three
                // texts are cleared.
                setData(acceptedPilot?.pilotName, acceptedPilot?.pilotId, acceptedPilot?.trainedForDroneType)
                colorRibbon.setBackgroundColor(itemView.context.getColor(R.color.previewTextGreenColor))
            }
            PilotAssociationTab.Request.ordinal -> {
                val pendingPilot = data.pendingPilot
                setData(pendingPilot?.pilotName, pendingPilot?.pilotId, pendingPilot?.trainedForDroneType)
                colorRibbon.setBackgroundColor(itemView.context.getColor(R.color.pending))
            }
            PilotAssociationTab.Rejected.ordinal -> {
                val allRequest = data.allRequest
                setData(allRequest?.pilotName, allRequest?.pilotId, allRequest?.trainedForDroneType)
                colorRibbon.setBackgroundColor(itemView.context.getColor(R.color.general_type))
            }
        }
    }

    private fun setData(pilotName: String?, pilotId: String?, trainedForDroneType: String?) {
        mTxtApplicationName.text = pilotName
        mTxtType.text = trainedForDroneType
        mTxtId.text = pilotId
    }

    /**
     * Inflating with attachToRoot false lets the parent's layout params apply while the list
     * attaches the row itself.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<OperatorPilotAssociation> {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.operator_pilot_association_item, parent, false)
        return OperatorPilotAssociationItemHolder(view)
    }

    /**
     * Matches on pilot name only, ignoring case. Like bind, this tolerates a null record for the
     * item's tab; such items never match. Items with any other tab value never match.
     */
    override fun search(mItemList: List<OperatorPilotAssociation>, searchString: String): List<OperatorPilotAssociation> {
        return mItemList.filter {
            val data = it as OperatorPilotAssociation
            when (data.pilotTab) {
                PilotAssociationTab.Association.ordinal -> {
                    data.acceptedPilot?.pilotName?.contains(searchString, true) == true
                }
                PilotAssociationTab.Request.ordinal -> {
                    data.pendingPilot?.pilotName?.contains(searchString, true) == true
                }
                PilotAssociationTab.Rejected.ordinal -> {
                    data.allRequest?.pilotName?.contains(searchString, true) == true
                }
                else -> {
                    false
                }
            }
        }
    }
}
