/*
 * Shows a section's main header text in a form preview when the row is a HEADER_SECTION.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.previewform

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import java.util.ArrayList

/**
 * The main header of a section in a form preview.
 */
class PreviewVHHeader(itemView: View) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<PreviewFormParent.FormHeaderType> {

    private val pItemHeaderView = itemView.findViewById<TextView>(R.id.formTxtMainHeadView)

    /**
     * Other row types are ignored and the view's text stays unchanged; the null-safe call skips a
     * layout without the header id.
     */
    override fun bind(data: PreviewFormParent.FormHeaderType) {
        if (data.rowType == PreviewRowType.HEADER_SECTION) {
            pItemHeaderView?.text = data.mainHeaderTextValue
        }
    }

    override fun bindWithMultipleListeners(
        data: PreviewFormParent.FormHeaderType,
        listener: ArrayList<View.OnClickListener>
    ) {

    }

}
