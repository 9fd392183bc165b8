/*
 * Binds one company official into a list row with two label/value pairs: the designation, and a
 * name built from the first and last name through a string resource. Both row buttons carry the
 * bound holder as their view tag, so the shared click listeners can tell which official was
 * tapped. Only bindWithMultipleListeners fills the row; the plain bind leaves it unchanged.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.helpers

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter

import java.util.ArrayList

class CompanyOfficialDetailListVH(itemView: View) : RecyclerView.ViewHolder(itemView),
    GenericAdapter.Binder<CompanyOfficialListDataHolder> {
    val desigL = itemView.findViewById<LinearLayoutCompat>(R.id.desigL)
    val nameL = itemView.findViewById<LinearLayoutCompat>(R.id.nameL)
    val editBtn = itemView.findViewById<Button>(R.id.btn_edit)
    val deleteBtn = itemView.findViewById<Button>(aero.aai.digitalskyplatform.R.id.btn_delete)

    override fun bindWithMultipleListeners(
        data: CompanyOfficialListDataHolder,
        listener: ArrayList<View.OnClickListener>
    ) {
        // The label text comes from the holder's K fields, so each row shows whatever label text
        // the caller stored there.
        desigL.findViewById<TextView>(R.id.generalKey).text = data.designationK
        desigL.findViewById<TextView>(R.id.generalValue).text = data.designation
        nameL.findViewById<TextView>(R.id.generalKey).text = data.fnameK
        val name = itemView.context.getString(
            R.string.name_company_official_list,
            data.fname,
            data.lname
        )
        nameL.findViewById<TextView>(R.id.generalValue).text = name
        editBtn.tag = data
        deleteBtn.tag = data
        // Listener order is fixed: index 0 handles edit and index 1 handles delete, so the list
        // must hold at least two entries.
        editBtn.setOnClickListener(listener[0])
        deleteBtn.setOnClickListener(listener[1])

    }

    override fun bind(data: CompanyOfficialListDataHolder) {
    }

}
