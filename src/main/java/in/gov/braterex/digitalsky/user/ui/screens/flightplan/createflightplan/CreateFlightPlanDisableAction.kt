/*
 * Disables whatever view it is invoked with by clearing its enabled flag.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.view.View

internal object CreateFlightPlanDisableAction:Function1<View, Unit>{
    override fun invoke(draftView: View) {
        draftView.isEnabled=false
    }
}
