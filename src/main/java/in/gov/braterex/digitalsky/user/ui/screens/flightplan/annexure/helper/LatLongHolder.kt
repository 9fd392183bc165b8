/*
 * Shows one LatLongItem in a list row with its name, latitude and longitude, plus edit and delete
 * buttons that hand the row's item back to the listener. The init block looks up the row's views
 * once, and bind then fills them with text and click handlers each time a row is reused for
 * another item. The from method inflates a fresh row and wraps it in a new holder.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure.helper

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.TwoButtonClickListener

class LatLongHolder(itemView: View) : BaseViewHolder<LatLongItem>(itemView) {
    private val mTxtName:TextView
    private val mTxtLat:TextView
    private val mTxtLong:TextView
    private val mBtnEdit:Button
    private val mBtnDelete:Button

    init {
        mTxtName = itemView.findViewById(R.id.txt_name)
        mTxtLat = itemView.findViewById(R.id.txt_lat)
        mTxtLong = itemView.findViewById(R.id.txt_long)
        // The layout's two action buttons serve as edit and delete
        mBtnEdit = itemView.findViewById(R.id.continue_action)
        mBtnDelete = itemView.findViewById(R.id.do_later_action)
    }
    /**
     * Only the parent's context is used, not this holder's state, and passing attachToRoot false
     * leaves it to the RecyclerView to attach the row.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<LatLongItem> {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.lat_long_item, parent, false)

        return LatLongHolder(view)
    }

    /**
     * Any listener that is not a TwoButtonClickListener throws ClassCastException here, but a
     * wrong type argument slips past this check because generics are erased at runtime.
     */
    override fun bind(clickListener: BaseRecyclerListener, data: LatLongItem) {
        val context: Context = itemView.context
        val resources: Resources = context.resources
        @Suppress("UNCHECKED_CAST")
        val listener = clickListener as TwoButtonClickListener<LatLongItem>

        mBtnEdit.text = resources.getString(R.string.edit)
        // The click handlers are replaced on every bind, so a reused row reports the item it
        // currently shows rather than an earlier one.
        mBtnEdit.setOnClickListener {
            listener.onButtonOneClick(data)
        }

        mBtnDelete.text = resources.getString(R.string.delete)
        mBtnDelete.setOnClickListener {
            listener.onButtonTwoClick(data)
        }

        mTxtName.text=data.name
        // Double.toString is used, so 28.6 shows as "28.6" but 0.0001 shows as "1.0E-4".
        mTxtLat.text=data.latitude.toString()
        mTxtLong.text=data.longitude.toString()
    }
}
