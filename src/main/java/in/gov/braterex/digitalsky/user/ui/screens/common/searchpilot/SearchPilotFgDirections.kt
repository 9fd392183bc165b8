/*
 * Provides one navigation request out of pilot search: an action to the pilot screen that carries
 * no arguments.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.R

class SearchPilotFgDirections private constructor() {
  companion object {
    public fun moveToPilotFg(): NavDirections = ActionOnlyNavDirections(R.id.moveToPilotFg)
  }
}
