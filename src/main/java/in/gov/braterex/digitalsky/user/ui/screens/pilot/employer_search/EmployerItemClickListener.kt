/*
 * Wraps a lambda so adapters can pass a tapped Employer back to the screen.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.employer_search

import `in`.gov.braterex.digitalsky.user.api.pilot.registration.Employer

class EmployerItemClickListener(val clickListener: (employer: Employer) -> Unit) {
    fun onClick(employer: Employer) = clickListener(employer)
}
