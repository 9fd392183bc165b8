/*
 * Shows one drone row with its model, type and UIN, and reports card taps to the listener as
 * ItemClickListener<UinListResponse>. It also supplies the drone search and the type filter that
 * BaseAdapter runs. The instance given to the adapter only creates new rows through from().
 */
package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.uinlist.UinListResponse
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener

class ChooseDroneHolder(itemView : View ) : BaseViewHolder<UinListResponse> (itemView) {
    private val mCardRpas = itemView.findViewById<CardView>(R.id.rpasCard)
    private val mTxtModelName = itemView.findViewById<TextView>(R.id.txt_mode_name)
    private val mTxtType = itemView.findViewById<TextView>(R.id.txt_type)
    private val mTxtUin = itemView.findViewById<TextView>(R.id.txt_uin)

    override fun bind(clickListener: BaseRecyclerListener, data: UinListResponse) {
        val context = itemView.context
        val resources = context.resources
        val mListener = clickListener as ItemClickListener<UinListResponse>

        // A tap passes the bound item to onItemClick, and clickListener must be an
        // ItemClickListener of this type or the cast throws.
        mCardRpas.setOnClickListener {
            (clickListener as ItemClickListener<UinListResponse>).onItemClick(data)
        }

        mTxtModelName.text = data.model
        mTxtType.text = data.rpasType
        mTxtUin.text = data.uin

    }

    override fun from(parent: ViewGroup): BaseViewHolder<UinListResponse> {
        return ChooseDroneHolder(LayoutInflater.from(parent.context).inflate(R.layout.choose_rpas_list_item,parent,false))
    }

    override fun search(
        mItemList: List<UinListResponse>,
        searchString: String
    ): List<UinListResponse> {
        // Keeps items whose model, UIN or type contains the search text, ignoring case. For
        // example, "ab" matches model "XAB-1", and an empty search keeps every item. model, uin
        // and rpasType must be non-null or !! throws, and once model matches, the later fields are
        // not read.
        val filteredList : ArrayList<UinListResponse> = ArrayList<UinListResponse>()

        val lowerCaseSearch = searchString.lowercase()

        mItemList.forEach { data  ->

            if (data.model!!.lowercase().contains(lowerCaseSearch) ||
                data.uin!!.lowercase().contains(lowerCaseSearch) ||
                data.rpasType!!.lowercase().contains(lowerCaseSearch) ){
                filteredList.add(data)
            }
        }

        return  filteredList
    }

    override fun filter(
        mItemList: List<UinListResponse>,
        categoryList: List<String>
    ): List<UinListResponse> {
        val filteredList : ArrayList<UinListResponse> = ArrayList()

        // Keeps items whose rpasType equals one of the categories exactly, with case counted:
        // ["Nano"] keeps "Nano" but not "nano", and an empty category list keeps nothing.
        mItemList.forEach { data ->
            if (categoryList.contains(data.rpasType)){
                filteredList.add(data)
            }
        }

        return filteredList
    }
}
