/*
 * Pairs an Employer with a flag that marks it as newly added.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers

import `in`.gov.braterex.digitalsky.user.api.pilot.registration.Employer

data class EmployerAndStatus(
    val employer: Employer,
    val newlyAdded: Boolean
)
