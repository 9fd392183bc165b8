/*
 * Binds a flight plan into a list card with its id, UIN and date, an optional flight-log status
 * badge and a conditional more button, and filters plan lists by text. bind routes card taps and
 * more-button taps to an ItemClickMsgsAndMoreListener, calling setMoreVisibility so the button
 * state matches the current item. Both the badge wording and the button rule depend on
 * AppUtils.userType, which is read at bind time.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.galvivio.sdk.R
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.ItemClickMsgsAndMoreListener
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan.FlightLogUtils
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanTab
import `in`.gov.braterex.digitalsky.user.ui.screens.flightlog.FlightLogStatusEnum
import `in`.gov.braterex.digitalsky.user.ui.screens.flightlog.FlightLogStatusView
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class FlightPlanItemHolder(itemView: View) : BaseViewHolder<FlightPlanData>(itemView) {
    private val cardItem = itemView.findViewById<CardView>(R.id.cardView)
    private val mTxtApplicationID = itemView.findViewById<TextView>(`in`.gov.braterex.digitalsky.user.R.id.txt_flight_id)
    private val mTxtDate = itemView.findViewById<TextView>(`in`.gov.braterex.digitalsky.user.R.id.txt_date)
    private val mTxtUin = itemView.findViewById<TextView>(`in`.gov.braterex.digitalsky.user.R.id.txt_uin)
    private val actionMore = itemView.findViewById<ImageButton>(aero.aai.digitalskyplatform.R.id.action_more)
    private val flightPlanStatus = itemView.findViewById<FlightLogStatusView>(aero.aai.digitalskyplatform.R.id.statusView)

    override fun bind(clickListener: BaseRecyclerListener, data: FlightPlanData) {
        // Any other listener type makes this cast throw ClassCastException.
        val listener = clickListener as ItemClickMsgsAndMoreListener<FlightPlanData>
        cardItem.setOnClickListener {
            listener.onItemClick(data)
        }
        setMoreVisibility(data)
        actionMore.setOnClickListener {
            // The tapped button view is passed on along with the item.
            listener.onMoreClick(data, it)
        }
        mTxtApplicationID.text = data.id
        mTxtUin.text = data.uin
        mTxtDate.text = data.date

        // Both branches set the badge's visibility, so a recycled holder never keeps the badge
        // from a previous item.
        data.flightLogStatus?.let {
            flightPlanStatus.visible()
            // Pilot accounts pass true to the status lookup and all other account types pass
            // false; the returned name must match a FlightLogStatusEnum constant, or valueOf
            // throws IllegalArgumentException.
            val enumName = when (AppUtils.userType) {
                UserAccountType.INDIAN_PILOT, UserAccountType.FOREIGN_PILOT-> FlightLogUtils.getFlightLogStatus(it, true)
                else-> FlightLogUtils.getFlightLogStatus(it, false)
            }
            flightPlanStatus.updateFlightLogStatus(
                FlightLogStatusEnum.valueOf(
                    enumName
                )
            )
        } ?: flightPlanStatus.gone()
    }

    /**
     * The button shows only for plans whose flightType equals the COMPLETED tab's ordinal and that
     * have a log status; operator accounts then lose it once that status is FLIGHTLOG_UPLOADED.
     * For example, a completed, uploaded plan shows the button to a pilot but hides it from an
     * individual operator.
     */
    private fun setMoreVisibility(flightPlanData: FlightPlanData) {
        if (flightPlanData.flightType == FlightPlanTab.COMPLETED.ordinal && flightPlanData.flightLogStatus != null) {
            actionMore.visible()
            val isOperator = when (AppUtils.userType) {
                UserAccountType.COMPANY_OPERATOR, UserAccountType.INDIVIDUAL_OPERATOR-> true
                else-> false
            }
            if (isOperator && flightPlanData.flightLogStatus?.flightLogStatus == FlightLogStatusEnum.FLIGHTLOG_UPLOADED.name)
                actionMore.gone()
        } else {
            actionMore.gone()
        }
    }

    override fun from(parent: ViewGroup): BaseViewHolder<FlightPlanData> {
        val view = LayoutInflater.from(parent.context).inflate(`in`.gov.braterex.digitalsky.user.R.layout.flight_plan_item, parent, false)
        return FlightPlanItemHolder(view)
    }

    /**
     * Keeps, in input order, each item whose id or UIN contains the search text ignoring case, and
     * returns them in a new list; an empty search string matches every item, and the input list is
     * not modified.
     */
    override fun search(
        mItemList: List<FlightPlanData>,
        searchString: String
    ): List<FlightPlanData> {
        val filteredList: MutableList<FlightPlanData> = ArrayList()
        for (item in mItemList) {
            if (item.id.contains(
                    searchString,
                    ignoreCase = true
                ) || item.uin.contains(searchString, ignoreCase = true)
            ) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

}
