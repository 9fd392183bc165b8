/*
 * Shows one pilot row with a name, an ID and a selection checkbox, and limits how many pilots can
 * be ticked using a count the caller supplies. That count lives in the file-level mCount, so
 * calling setSelectedCount on any instance, including the factory instance given to BaseAdapter,
 * changes the cap check for every row.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

var mCount = 0
class ChoosePilotHolder(itemView : View) : BaseViewHolder<OpGetAllPilots>(itemView){

    private val txtPilotName = itemView.findViewById<TextView>(R.id.txt_pilot_name)
    private val txtPilotId = itemView.findViewById<TextView>(R.id.txt_pilot_id)
    private val cbPilot = itemView.findViewById<CheckBox>(R.id.cb_pilot)
    override fun bind(clickListener: BaseRecyclerListener, data: OpGetAllPilots) {
        val mListener = clickListener as ItemClickListener<OpGetAllPilots>
        val context = itemView.context
        val resources = context.resources

        txtPilotName.text = data.getFullName()
        txtPilotId.text = data.id

        if (data.isAdocPilot) cbPilot.gone()
        else cbPilot.visible()

        cbPilot.setOnClickListener {
            // Selection is capped at three pilots
            if(mCount < 3)
            {
                // Below the cap, the item's isSelected follows the checkbox.
                data.isSelected = cbPilot.isChecked
                (clickListener as ItemClickListener<OpGetAllPilots>).onItemClick(data)
            }
            else {
                // At the cap the box is forced off. For example, with mCount at 3, tapping an
                // unticked box leaves it unticked and isSelected false. onItemClick is still
                // called, so the caller sees every tap.
                data.isSelected = false
                cbPilot.isChecked = false
                (clickListener as ItemClickListener<OpGetAllPilots>).onItemClick(data)
            }
        }
        // Rows are recycled, so the tick is restored from the item on each bind, and setting
        // isChecked in code does not trigger the click listener above.
        cbPilot.isChecked = data.isSelected
    }

    override fun from(parent: ViewGroup): BaseViewHolder<OpGetAllPilots> {
        return ChoosePilotHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_card_pilot,parent,false))
    }

    /**
     * The caller has to keep this current after each onItemClick, because nothing in this class
     * changes mCount.
     */
    fun setSelectedCount(count: Int){
        mCount = count
    }
}
