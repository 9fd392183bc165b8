/*
 * Shows a list of employers as cards, each displaying the employer's name, and reports a tapped
 * employer to the EmployerItemClickListener given to the adapter. ListAdapter holds the submitted
 * list and uses EmployerDiffCallback to work out changes. onCreateViewHolder inflates a card
 * through ViewHolder.from, and onBindViewHolder binds the item at the given position. A tap hides
 * the soft keyboard before calling the listener.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.employer_search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.Employer
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOne
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

class ForeignPIEmployerAdapter(private val clickListener: EmployerItemClickListener) :
    ListAdapter<Employer, ForeignPIEmployerAdapter.ViewHolder>(EmployerDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(clickListener, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.from(parent)


    class ViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Looked up once per holder and reused on every later bind.
        private val _FTOName: ListCardItemOne = itemView.findViewById(R.id.fto_name)

        fun bind(
            clickListener: EmployerItemClickListener,
            data: Employer
        ) {
            with(_FTOName) {
                header().text = data.name
                // Replaces the listener from any earlier bind, so a recycled card reports only the
                // employer it now shows.
                setOnClickListener {
                    AppUtils.hideSoftKeyboard(it.context, it)
                    clickListener.onClick(data)
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false so that RecyclerView attaches the view itself.
                val view = layoutInflater.inflate(R.layout.fto_list_item, parent, false)

                return ViewHolder(view)
            }
        }

    }

}
