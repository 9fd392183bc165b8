/*
 * Fills a document row of a form preview from a FormDocumentViewType. bind writes only when the
 * row type is DOCUMENT_DETAILS_WITH_ACTION, so the adapter must pair this holder with that type.
 * On each bind the icon, both texts and the click target are set from the data.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.previewform

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import java.util.ArrayList

/**
 * An uploaded document in a form preview: its icon, type and file name, and a view action that
 * calls the row's itemClickListener.
 */
class PreviewVHDocumentDetails(itemView: View) : RecyclerView.ViewHolder(itemView),
    GenericAdapter.Binder<PreviewFormParent.FormDocumentViewType> {

    /**
     * Each view is null when the inflated layout lacks its id, and bind then skips it.
     */
    private val pItemIconView = itemView.findViewById<ImageView>(R.id.formDocIconView)
    private val pItemDocTypeView = itemView.findViewById<TextView>(R.id.formDocTypeView)
    private val pItemFileNameView = itemView.findViewById<TextView>(R.id.formDocFileNameView)
    private val pItemActionView = itemView.findViewById<TextView>(R.id.formDocActionView)

    override fun bind(data: PreviewFormParent.FormDocumentViewType) {
        if (data.rowType == PreviewRowType.DOCUMENT_DETAILS_WITH_ACTION) {
            pItemIconView?.apply {
                // The when covers the enum and null. A null icon type hides the icon, so a
                // recycled row does not keep a previous document's icon.
                when (data.leftIconType) {
                    LeftDocumentIcon.GREEN_FILE_ICON -> {
                        setImageResource(R.drawable.ic_file_upload_done)
                        visibility = View.VISIBLE
                    }
                    null -> visibility = View.GONE
                }
            }
            pItemDocTypeView?.text = data.document.documentType
            pItemFileNameView?.text = data.document.fileName
            pItemActionView?.setOnClickListener(data.itemClickListener)
        }
    }

    override fun bindWithMultipleListeners(
        data: PreviewFormParent.FormDocumentViewType,
        listener: ArrayList<View.OnClickListener>
    ) {

    }

}
