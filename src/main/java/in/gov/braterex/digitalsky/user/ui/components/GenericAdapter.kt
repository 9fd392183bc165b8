/*
 * Base RecyclerView adapter in which subclasses map each item to a layout resource id and build a
 * view holder for the inflated view. The layout id is returned as the view type, so
 * onCreateViewHolder inflates it directly. onBindViewHolder casts the holder to Binder, binds the
 * item from listItemsFiltered, tags the view with that item and attaches the shared click
 * listener. setItems fills both lists and must be called before anything is shown, since both
 * start empty.
 */
package `in`.gov.braterex.digitalsky.user.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class GenericAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    var listItems: List<T> = emptyList()
    var listItemsFiltered: List<T> = emptyList()
    var mListener: View.OnClickListener? = null

    constructor() : super() {}

    constructor(listener: View.OnClickListener?) : super() {
        mListener = listener
    }

    /**
     * Both lists get the same reference, so the filtered list starts out as the full list.
     */
    fun setItems(listItems: List<T>) {
        this.listItemsFiltered = listItems
        this.listItems = listItems
        notifyDataSetChanged()
    }

    /**
     * Assigning listItemsFiltered directly does not notify the view, so call this afterwards.
     */
    fun refreshRecyclerView() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return getViewHolder(view, viewType)
    }

    /**
     * Every holder from getViewHolder must implement Binder, or the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Binder<T>).bind(listItemsFiltered[position])
        // The shared listener can read this tag from the clicked view to find its item.
        holder.itemView.tag = listItemsFiltered[position]

        if (mListener != null) {
            holder.itemView.setOnClickListener(mListener)
        }

    }

    override fun getItemCount(): Int {
        return listItemsFiltered.size
    }

    /**
     * The returned view type doubles as the layout id that onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int {
        return getLayoutId(position, listItemsFiltered[position])
    }

    protected abstract fun getLayoutId(position: Int, item: T): Int

    abstract fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder

    interface Binder<T> {
        fun bind(data: T)
        fun bindWithMultipleListeners(data: T, listener: ArrayList<View.OnClickListener>)
    }
}
