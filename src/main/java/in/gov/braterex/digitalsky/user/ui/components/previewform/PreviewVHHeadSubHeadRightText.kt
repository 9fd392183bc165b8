/*
 * Fills a header-and-value row of a form preview. For both text row types, bind writes the header
 * and the value and then decides the right text: it is shown in a mapped colour only when
 * shouldShowRightText is true, and hidden otherwise. Rows of any other type leave the views as
 * they were.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.previewform

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import java.util.ArrayList

/**
 * A header and its value, with an optional coloured text on the right. TEXT_HEAD_SUBHEAD rows use
 * this holder too and show no right text unless they ask for it.
 */
class PreviewVHHeadSubHeadRightText(itemView: View) : RecyclerView.ViewHolder(itemView),
    GenericAdapter.Binder<PreviewFormParent.FormHeaderWithSubHeaderRightTextType> {

    /**
     * Any of these is null when the layout lacks its id, and bind skips it.
     */
    private val pItemHeaderView = itemView.findViewById<TextView>(R.id.formTxtHeadView)
    private val pItemSubHeaderView = itemView.findViewById<TextView>(R.id.formTxtSubHeadView)
    private val pItemRightTextView = itemView.findViewById<TextView>(R.id.formTxtRightView)

    override fun bind(data: PreviewFormParent.FormHeaderWithSubHeaderRightTextType) {
        if (data.rowType == PreviewRowType.TEXT_HEAD_SUBHEAD_RIGHT_TEXT || data.rowType == PreviewRowType.TEXT_HEAD_SUBHEAD) {
            pItemHeaderView?.text = data.rowHeaderTextValue
            pItemSubHeaderView?.text = data.rowSubHeaderTextValue
            pItemRightTextView?.apply {
                // Compared with true, so a null flag counts as false and the view is hidden, which
                // also clears a right text left behind by a recycled row.
                if (data.shouldShowRightText == true) {
                    text = data.rightTextValue
                    // With no colour given, the text falls back to gray; green and blue map to
                    // their own colour resources.
                    val color = when (data.rightTextColor) {
                        RightTextColor.GREEN_COLOR -> R.color.previewTextGreenColor
                        RightTextColor.BLUE_COLOR -> R.color.textAndButtonBlue
                        null -> R.color.previewTextGrayColor
                    }
                    setTextColor(ContextCompat.getColor(context, color))
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun bindWithMultipleListeners(
        data: PreviewFormParent.FormHeaderWithSubHeaderRightTextType,
        listener: ArrayList<View.OnClickListener>
    ) {

    }

}
