/*
 * Hides the soft keyboard for whichever view it is invoked with, using that view's own context, as
 * a reusable (View) -> Unit singleton.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign

import android.view.View
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

internal object HideKeyboardListener : (View) -> Unit {
    override fun invoke(v: View) {
        AppUtils.hideSoftKeyboard(v.context, v)
    }
}
