package `in`.gov.braterex.digitalsky.user.ui.components.previewform

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import java.io.File
import java.util.ArrayList

/**
 * A single image in a form preview: a picture taken with the in-app camera (a file path) or any
 * other image URI.
 */
class PreviewVHImageOnly(itemView: View) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<PreviewFormParent.FormImageOnlyType> {

    private val pItemImageView = itemView.findViewById<ImageView>(R.id.formImageView)

    override fun bind(data: PreviewFormParent.FormImageOnlyType) {
        if (data.rowType == PreviewRowType.IMAGE_ONLY) {
            val path = data.cameraImageFilePath
            pItemImageView?.setImageURI(
                if (data.isFromCamera && path != null) Uri.fromFile(File(path)) else data.imageURI
            )
        }
    }

    override fun bindWithMultipleListeners(
        data: PreviewFormParent.FormImageOnlyType,
        listener: ArrayList<View.OnClickListener>
    ) {

    }

}
