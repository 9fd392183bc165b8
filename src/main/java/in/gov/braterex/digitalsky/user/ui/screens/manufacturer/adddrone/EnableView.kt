/*
 * Callable counterpart of DisableView: invoking it sets the view enabled.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.view.View

@Suppress("NOTHING_TO_INLINE") internal object EnableView : Function1<View, Unit> {
  override fun invoke(view: View) {
    view.setEnabled(true)
  }
}
