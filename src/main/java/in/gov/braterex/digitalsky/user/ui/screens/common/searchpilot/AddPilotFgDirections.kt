/*
 * Builds the navigation action that goes from the add-pilot screen to the add-pilot success
 * screen; it carries no arguments.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.R

class AddPilotFgDirections private constructor() {
    companion object {
        fun moveToAddPilotSuccessFg(): NavDirections =
            ActionOnlyNavDirections(R.id.moveToAddPilotSuccessFg)
    }
}
