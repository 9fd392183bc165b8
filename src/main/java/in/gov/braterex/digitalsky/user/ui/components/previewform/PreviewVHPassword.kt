/*
 * Shows a masked-password entry of the preview form in a RecyclerView row, copying its header text
 * and password into the row's header TextView and TextInputEditText. Nothing is written unless the
 * entry's rowType is PASSWORD_MASKED, and the listener-based bind does nothing.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.previewform

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import java.util.ArrayList

class PreviewVHPassword(itemView: View) : RecyclerView.ViewHolder(itemView),GenericAdapter.Binder<PreviewFormParent.FormPasswordType> {

    private val pItemHeaderView = itemView.findViewById<TextView>(R.id.formTxtHeadView)
    private val pItemPasswordMaskedView = itemView.findViewById<TextInputEditText>(R.id.formPasswordField)

    override fun bind(data: PreviewFormParent.FormPasswordType) {
        // Any other row type leaves the views holding whatever a previous bind put there.
        if (data.rowType == PreviewRowType.PASSWORD_MASKED){
            pItemHeaderView?.text = data.rowHeaderTextValue
            pItemPasswordMaskedView?.setText(data.passwordTxt)
        }
    }

    override fun bindWithMultipleListeners(
        data: PreviewFormParent.FormPasswordType,
        listener: ArrayList<View.OnClickListener>
    ) {

    }

}
