package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.employer_search

import androidx.recyclerview.widget.DiffUtil

import `in`.gov.braterex.digitalsky.user.api.pilot.registration.Employer

/**
 * Rows of the employer list stand for the same employer when the names match; a row is redrawn
 * when any of its details differ.
 */
class EmployerDiffCallback : DiffUtil.ItemCallback<Employer>() {
    override fun areItemsTheSame(oldItem: Employer, newItem: Employer) = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: Employer, newItem: Employer) = oldItem == newItem
}
