/*
 * Pairs a tab index with optional pending, all and accepted records; each record defaults to null
 * and may be omitted.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers

import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.Accepted
import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.All
import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.Pending

data class OperatorPilotAssociation(
    val pilotTab: Int, val pendingPilot: Pending? = null, val allRequest: All? = null, val acceptedPilot: Accepted? = null
)
