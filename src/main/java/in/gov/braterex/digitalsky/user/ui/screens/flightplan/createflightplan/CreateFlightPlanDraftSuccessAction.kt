/*
 * Re-enables the view it is given by setting its enabled flag to true.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.view.View

internal object CreateFlightPlanDraftSuccessAction:Function1<View,Unit>{
    override fun invoke(draftView: View) {
        draftView.isEnabled=true
    }
}
