/*
 * Wraps a View in a (View) -> Unit function that passes the view and its context to
 * AppUtils.hideSoftKeyboard.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import android.view.View
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

internal object AnnexureXIFgHideKeyboardListener : (View) -> Unit {
    override fun invoke(view: View) {
        AppUtils.hideSoftKeyboard(view.getContext(), view)
    }
}
