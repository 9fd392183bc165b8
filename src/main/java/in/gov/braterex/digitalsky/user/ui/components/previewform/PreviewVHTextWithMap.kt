/*
 * Binds a map entry of the preview form into a RecyclerView row, setting a header TextView and
 * handing the entry's flightPlanModel to a non-interactive map view. Only MAP rows are bound; the
 * listener-based bind is empty.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.previewform

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvivio.sdk.digitalsky.NonInteractiveMapViewPlugin
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import java.util.ArrayList

class PreviewVHTextWithMap(itemView: View) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<PreviewFormParent.FormMapType> {
    private val pHeaderText = itemView.findViewById<TextView>(R.id.formTxtHeadView)
    /**
     * The map view's id comes from the SDK package's R class, not the app's own R.
     */
    private val pMap = itemView.findViewById<NonInteractiveMapViewPlugin>(aero.aai.digitalskyplatform.R.id.map)

    override fun bind(data: PreviewFormParent.FormMapType) {
        if (data.rowType == PreviewRowType.MAP){
            // onCreate runs on every bind, before the header and map data are set.
            pMap?.onCreate()
            pHeaderText?.text = data.rowHeaderTextValue
            pMap?.setNonInterActiveMapData(data.flightPlanModel)
        }
    }

    override fun bindWithMultipleListeners(
        data: PreviewFormParent.FormMapType,
        listener: ArrayList<View.OnClickListener>
    ) {
    }
}
