/*
 * Displays one row of CSV upload results in a generic recycler list: a uuid, a serial number and
 * remarks. from inflates the mf_csv_error_holder layout and wraps it in a new holder. That holder
 * looks up its three TextViews once, when it is constructed. bind then fills them with formatted
 * resource strings.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers.CSVUploadStatusData

class CSVUploadDataViewHolder(itemView: View): BaseViewHolder<CSVUploadStatusData>(itemView) {

    /**
     * These views are resolved once per holder, so bind can reuse them for each item without
     * searching the view tree.
     */
    val uuidhead = itemView.findViewById<TextView>(R.id.uuidhead)
    val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
    val remarks = itemView.findViewById<TextView>(R.id.remarks)

    /**
     * This is called on an existing holder but returns a new one. Passing false for attach leaves
     * adding the inflated view to the RecyclerView.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<CSVUploadStatusData> {
        val layoutInflater  = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.mf_csv_error_holder,parent,false)
        return CSVUploadDataViewHolder(
            view
        )
    }

    override fun bind(clickListener: BaseRecyclerListener, data: CSVUploadStatusData) {
        // The cast throws ClassCastException if the list is set up with any listener type other
        // than ItemClickListener.
        val listener = clickListener as ItemClickListener<*>

        // Each value is inserted into a string resource with a placeholder, so the label wording
        // comes from resources and not from this code.
        uuidhead.text = itemView.context.getString(R.string.csv_uuid_txt,data.uuid)
        serialNo.text = itemView.context.getString(R.string.csv_serial_no_txt,data.serialNumber)
        remarks.text = itemView.context.getString(R.string.csv_remarks_txt,data.remarks)

    }
}
