/*
 * Disables the view it is given, exactly like CreateFlightPlanDisableAction does.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.view.View

internal object CreateFlightPlanDraftErrorAction:Function1<View,Unit>{
    override fun invoke(draftView: View) {
        draftView.isEnabled=false
    }
}
