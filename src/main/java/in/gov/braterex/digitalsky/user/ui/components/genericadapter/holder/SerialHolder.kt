/*
 * Binds one SerialData to a serial-number row and filters lists of them for the generic adapter.
 * bind formats each field through string resources and hands a tap on the row to the adapter's
 * listener. from inflates a new row. search returns the matching items in their original order.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.SerialData
import java.util.Locale

/**
 * Row holder for an RPA's serial numbers: serial number, identifier, date of manufacture, status.
 * search() matches the serial number or identifier, ignoring case.
 */
class SerialHolder(itemView: View) : BaseViewHolder<SerialData>(itemView) {

    /**
     * Nullable because findViewById returns null when the layout lacks the id; bind then skips
     * that field.
     */
    private val mTxtSerialNumber: TextView? = itemView.findViewById(R.id.txt_serial_number)
    private val mTxtIdentifier: TextView? = itemView.findViewById(R.id.txt_identifier)
    private val mTxtDate: TextView? = itemView.findViewById(R.id.txt_date_of_manufacture)
    private val mTxtStatus: TextView? = itemView.findViewById(R.id.txt_status)

    override fun bind(clickListener: BaseRecyclerListener, data: SerialData) {
        val context = itemView.context
        mTxtSerialNumber?.text = context.getString(R.string.mf_serial_row_serial, data.serialNumber)
        mTxtIdentifier?.text = context.getString(R.string.mf_serial_row_identifier, data.identifier)
        mTxtDate?.text = context.getString(R.string.mf_serial_row_date, data.dateOfManufacture)
        mTxtStatus?.text = data.status
        // The listener must be an ItemClickListener<SerialData>. Any other type throws
        // ClassCastException when the row is tapped, not when it is bound.
        itemView.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (clickListener as ItemClickListener<SerialData>).onItemClick(data)
        }
    }

    /**
     * attachToRoot is false, so RecyclerView adds the row to parent, not the inflater.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<SerialData> =
        SerialHolder(LayoutInflater.from(parent.context).inflate(R.layout.serial_list_item, parent, false))

    override fun search(mItemList: List<SerialData>, searchString: String): List<SerialData> {
        // Locale.ROOT keeps the lowercasing independent of the device language. For example, the
        // query "AB" matches the serial "xab-12". An empty query matches every item.
        val query = searchString.lowercase(Locale.ROOT)
        return mItemList.filter {
            it.serialNumber.lowercase(Locale.ROOT).contains(query) || it.identifier.lowercase(Locale.ROOT).contains(query)
        }
    }
}
