/*
 * Shows one RPAsListResponse as a list row and narrows lists of them by text search or by
 * category. An adapter built on BaseViewHolder calls from to inflate a holder, then bind to fill
 * the card and wire the row click, and search or filter to pick which items are shown.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.RPAsListResponse
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOneWithImage
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class RPAsListItemHolder(itemView: View) : BaseViewHolder<RPAsListResponse>(itemView) {
    private val rpaItem = itemView.findViewById<ListCardItemOneWithImage>(R.id.drone_item)
    override fun bind(clickListener: BaseRecyclerListener, data: RPAsListResponse) {
        // The caller must pass an ItemClickListener for this type; any other listener makes this
        // cast throw.
        val listener = clickListener as ItemClickListener<RPAsListResponse>
        itemView.setOnClickListener { listener.onItemClick(data) }
        // Rows are recycled, so a null model must clear the header rather than leave the previous
        // item's text on screen.
        if (data.modelNo != null) {
            rpaItem.header().text = data.modelNo
        } else {
            rpaItem.header().text = ""
        }
        rpaItem.subHeader().text = data.rpaCategory
        // Both cases show the drone drawable: Glide uses the fallback when imageUrl is null and
        // the error drawable when a load fails.
        Glide.with(itemView.context).load(data.imageUrl?.let { ApiUtils.getUrlWithHeaders(it) }).fallback(R.drawable.drone)
            .error(R.drawable.drone).into(rpaItem.imageHeader())
    }

    override fun from(parent: ViewGroup): BaseViewHolder<RPAsListResponse> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.drone_list_item, parent, false)
        return RPAsListItemHolder(view)
    }

    override fun search(
        mItemList: List<RPAsListResponse>,
        searchString: String
    ): List<RPAsListResponse> {
        // The match ignores case and checks category, id or model. A null model never matches, and
        // an empty search string keeps every item because every string contains it.
        return mItemList.filter {
            it.rpaCategory.contains(
                searchString,
                true
            ) || it.id.contains(searchString, true) || (it.modelNo?.contains(
                searchString,
                true
            ) ?: false)
        }
    }

    override fun filter(mItemList: List<RPAsListResponse>,categoryList: List<String>): List<RPAsListResponse> {
        // The category match is exact and case-sensitive, so a category list of ["Micro"] drops
        // "MICRO" items, and an empty list returns no items.
        return mItemList.filter {
            categoryList.contains(it.rpaCategory)
        }
    }
}
