/*
 * Binds one training record into a list row, showing either a drone-model panel or a category card
 * depending on the record's RPA type. bindWithMultipleListeners fills the chosen panel and the
 * shared key/value fields, then attaches the first and second listeners it receives to the edit
 * and delete buttons. The plain bind does nothing, so a row shows content only through the
 * multi-listener path.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import `in`.gov.braterex.digitalsky.user.ui.custom.TextViewKeyValueItem
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class TrainingRecordViewHolder(itemView: View): RecyclerView.ViewHolder(itemView),
    GenericAdapter.Binder<TrainingRecordItem> {

    private val ftoName = itemView.findViewById<TextViewKeyValueItem>(R.id.fto_name)
    private val certificateNumber = itemView.findViewById<TextViewKeyValueItem>(R.id.certificate_number)
    private val certificateExpiry = itemView.findViewById<TextViewKeyValueItem>(R.id.certificate_expiry_date)
    private val certificateCopy = itemView.findViewById<TextViewKeyValueItem>(R.id.certificate_copy)
    private val trainingLogs = itemView.findViewById<TextViewKeyValueItem>(R.id.training_logs)

    private val droneModelView = itemView.findViewById<View>(R.id.drone_model_view)
    private val rpaCard = itemView.findViewById<CardView>(R.id.content_rpa)
    /**
     * Left public; each bind replaces its click listener, so a recycled row keeps no handler from
     * an earlier record.
     */
    val btnDelete = itemView.findViewById<ImageButton>(R.id.btn_delete)
    val btnEdit = itemView.findViewById<ImageButton>(R.id.btn_edit)

    override fun bindWithMultipleListeners(
        data: TrainingRecordItem,
        listener: ArrayList<View.OnClickListener>,
    ) {
        // Both visibility calls run on every bind because a recycled view keeps whatever panel
        // state the previous record left.
        if (data.rpaType == PIRPAType.RPA_MODEL) {
            droneModelView.visible()
            rpaCard.gone()
            // The model panel's texts and image are set only when rpaModel is non-null.
            data.rpaModel?.let {
                droneModelView.findViewById<TextView>(R.id.drone_name).text = it.modelNo
                droneModelView.findViewById<TextView>(R.id.drone_type).text = it.rpaCategory
                droneModelView.findViewById<TextView>(R.id.drone_manufacturer).text = it.manufacturerName
                val imageView: ImageView = droneModelView.findViewById(R.id.drone_image)
                // A null imageUrl passes null to load, which shows the fallback drawable, and a
                // failed load shows the same drawable through error.
                Glide.with(itemView.context)
                    .load(data.rpaModel!!.imageUrl?.let(ApiUtils::getUrlWithHeaders))
                    .fallback(R.drawable.drone)
                    .error(R.drawable.drone)
                    .into(imageView)
            }

        } else {
            rpaCard.visible()
            droneModelView.gone()
            rpaCard.findViewById<TextViewKeyValueItem>(R.id.rpa_name).value().text = data.RPASCatgoryType?.droneTypeName
        }



        ftoName.value().text = data.fto?.name
        certificateNumber.value().text = data.certificateNumber
        certificateExpiry.value().text = data.certificateExpiryDate
        certificateCopy.value().text = data.trainingCertificateDoc?.fileName
        trainingLogs.value().text = data.trainingLogDoc?.fileName
        // Index 0 is edit and index 1 is delete, so a list with fewer than two listeners throws
        // IndexOutOfBoundsException.
        btnEdit.setOnClickListener(listener[0])
        btnDelete.setOnClickListener(listener[1])
    }

    override fun bind(data: TrainingRecordItem) = Unit

}
