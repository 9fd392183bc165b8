/*
 * Binds a text-only entry of the preview form into a RecyclerView row by copying its onlyTextValue
 * into a single TextView; the listener-based bind is empty.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.previewform

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import java.util.ArrayList

class PreviewVHTextOnly(itemView: View) : RecyclerView.ViewHolder(itemView),GenericAdapter.Binder<PreviewFormParent.FormTextOnlyType> {

    private val pItemTextOnlyView = itemView.findViewById<TextView>(R.id.formTxtOnlyView)

    override fun bind(data: PreviewFormParent.FormTextOnlyType) {
        // Only TEXT_ONLY_SECTION entries are written; others leave the recycled row's previous
        // text in place.
        if (data.rowType == PreviewRowType.TEXT_ONLY_SECTION){
            pItemTextOnlyView?.text = data.onlyTextValue
        }
    }

    override fun bindWithMultipleListeners(
        data: PreviewFormParent.FormTextOnlyType,
        listener: ArrayList<View.OnClickListener>
    ) {

    }

}
