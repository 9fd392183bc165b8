/*
 * Shows a pilot as a card row with full name and id, hides the row's checkbox, and reports taps on
 * the card to the item click listener. It also supplies the adapter's search, a case-insensitive
 * substring match on the pilot's full name. from inflates list_card_pilot into a new holder, and
 * bind fills and wires an existing one.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.utils.gone
import java.util.ArrayList
import java.util.Locale

class SearchPilotListHolder(itemView: View) : BaseViewHolder<OpGetAllPilots>(itemView) {

    private val txtPilotName = itemView.findViewById<TextView>(R.id.txt_pilot_name)
    private val txtPilotId = itemView.findViewById<TextView>(R.id.txt_pilot_id)
    private val cbPilot = itemView.findViewById<CheckBox>(R.id.cb_pilot)
    private val cardPilot = itemView.findViewById<CardView>(R.id.card_pilot)

    override fun from(parent: ViewGroup): BaseViewHolder<OpGetAllPilots> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_card_pilot, parent, false)
        return SearchPilotListHolder(view)
    }

    override fun bind(clickListener: BaseRecyclerListener, data: OpGetAllPilots) {
        // Throws ClassCastException if the listener is not an ItemClickListener; the type argument
        // is not checked.
        clickListener as ItemClickListener<OpGetAllPilots>
        cardPilot.setOnClickListener {
            (clickListener as ItemClickListener<OpGetAllPilots>).onItemClick(data)
        }
        val resources: Resources = itemView.context.resources
        txtPilotName.text = data.getFullName()
        txtPilotId.text = data.id
        // The checkbox gets the same call on every bind, so a recycled row does not carry its
        // state over from an earlier pilot.
        cbPilot.gone()
    }

    override fun search(mItemList: List<OpGetAllPilots>, searchString: String): List<OpGetAllPilots> {
        val filteredList = ArrayList<OpGetAllPilots>()
        for (item in mItemList) {
            // If getFullName returns null the safe-call chain yields null, and null == true is
            // false, so that pilot is dropped. For example, "Asha Rao" is kept for the search
            // "RAO", because both sides are lowercased with Locale.ROOT.
            if (item.getFullName()?.lowercase(Locale.ROOT)?.contains(searchString.lowercase(Locale.ROOT)) == true) {
                filteredList.add(item)
            }
        }
        return filteredList
    }
}
