/*
 * Shows one entry of the "more" menu as a row whose title comes from a string resource, and
 * reports taps on the row to the item click listener. from inflates list_card_more_item into a new
 * holder, and bind fills and wires an existing one.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.dashboardfactory.BottomMenuData

class MoreHolder(itemView: View) : BaseViewHolder<BottomMenuData>(itemView) {

    private val clMoreHolder = itemView.findViewById<ConstraintLayout>(R.id.cl_more)
    /**
     * The id comes from the aero.aai.digitalskyplatform R class, not from this app's R.
     */
    private val title = itemView.findViewById<TextView>(aero.aai.digitalskyplatform.R.id.txt_title)

    override fun from(parent: ViewGroup): BaseViewHolder<BottomMenuData> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_card_more_item, parent, false)
        return MoreHolder(view)
    }

    override fun bind(clickListener: BaseRecyclerListener, data: BottomMenuData) {
        val resources: Resources = itemView.context.resources

        // Throws ClassCastException if the listener is not an ItemClickListener; the type argument
        // is not checked.
        clickListener as ItemClickListener<BottomMenuData>
        // titleRes must be a string resource id, otherwise getString throws
        // Resources.NotFoundException.
        title.text  = resources.getString(data.titleRes)

        clMoreHolder.setOnClickListener {
            (clickListener as ItemClickListener<BottomMenuData>).onItemClick(data)
        }
    }
}
