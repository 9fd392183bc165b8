/*
 * Compares list items for ListAdapter by equals alone in both checks, so an item whose content
 * changes counts as removed and re-added rather than updated.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter

import androidx.recyclerview.widget.DiffUtil

class GenericDiffCallback<T> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(
        oldItem: T & Any, newItem: T & Any
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: T & Any, newItem: T & Any
    ): Boolean {
        return oldItem == newItem
    }

}
