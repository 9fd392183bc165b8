/*
 * Shows a drone as a card row with its model name, type, id and an image loaded through AppUtils,
 * and reports taps on the card to the item click listener. It also supplies the adapter's two list
 * narrowing rules: a case-insensitive substring search on the drone name and an exact match of
 * drone type against a category list. from inflates a fresh row and returns a new holder that owns
 * it, so the holder it is called on serves only as a factory.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers.DroneListItem
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import java.util.ArrayList
import java.util.Locale

class DroneHolder(itemView: View) : BaseViewHolder<DroneListItem>(itemView) {

    private val mCardRpas: CardView = itemView.findViewById(R.id.rpasCard)
    private val mTxtModelName: TextView = itemView.findViewById(R.id.txt_mode_name)
    private val mTxtType: TextView = itemView.findViewById(R.id.txt_type)
    private val mTxtUin: TextView = itemView.findViewById(R.id.txt_uin)
    private val mImgRpas: AppCompatImageView = itemView.findViewById(R.id.img_rpas_image)

    override fun bind(clickListener: BaseRecyclerListener, data: DroneListItem) {
        val resources = itemView.context.resources
        // The cast throws ClassCastException unless the listener is an ItemClickListener; the type
        // argument is erased, so it is not checked.
        clickListener as ItemClickListener<DroneListItem>
        // Every bind sets a new listener that replaces the old one, so a recycled row reports the
        // item it now shows.
        mCardRpas.setOnClickListener {
            (clickListener as ItemClickListener<DroneListItem>).onItemClick(data)
        }
        mTxtModelName.text = data.droneName
        mTxtType.text = data.droneType
        mTxtUin.text = data.droneId
        AppUtils.loadImage(itemView.context, mImgRpas, data.drawableId)
    }

    /**
     * attachToRoot is false, so the row gets the parent's layout params but is left for the caller
     * to add.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<DroneListItem> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.rpas_list_item, parent, false)
        return DroneHolder(view)
    }

    override fun search(mItemList: List<DroneListItem>, searchString: String): List<DroneListItem> {
        val filteredList = ArrayList<DroneListItem>()
        for (item in mItemList) {
            // Both sides are lowercased with Locale.ROOT, e.g. "Mini Mavic" matches "MAV". Items
            // with a null name are always dropped, and an empty search string keeps every named
            // item.
            if (item.droneName != null && item.droneName!!.lowercase(Locale.ROOT)
                    .contains(searchString.lowercase(Locale.ROOT))
            ) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    override fun filter(mItemList: List<DroneListItem>, categoryList: List<String>): List<DroneListItem> {
        val filteredList = ArrayList<DroneListItem>()
        for (item in mItemList) {
            // The match is exact and case-sensitive, so an empty category list returns an empty
            // list.
            if (categoryList.contains(item.droneType))
                filteredList.add(item)
        }
        return filteredList

    }

}
