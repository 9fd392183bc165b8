/*
 * Binds a DocumentWithActions to a document card in a list row: the card shows the document type
 * and status text, and tapping view hands the bound item to the adapter's click listener.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.DocumentCardItemWithStatus

class DocumentViewHolder(itemView: View) : BaseViewHolder<DocumentWithActions>(itemView) {
    private val documentView =
        itemView.findViewById<DocumentCardItemWithStatus>(R.id.document_item)

    override fun bind(clickListener: BaseRecyclerListener, data: DocumentWithActions) {
        // The file name is blank, the status fixed at verified, the document status string fills
        // the submitted-date slot and the adapter position is passed as doc_type.
        documentView.initialize(fileName = "",
            documentType = data.document.documentType ?: "",
            onView = {
                (clickListener as ItemClickListener<DocumentWithActions>).onItemClick(data)
            },
            submittedDate = data.document.documentStatus ?: "",
            doc_type = adapterPosition,
            status = Status.VERIFIED)
    }

    override fun from(parent: ViewGroup): DocumentViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.document_list_item, parent, false)
        return DocumentViewHolder(view)
    }
}
