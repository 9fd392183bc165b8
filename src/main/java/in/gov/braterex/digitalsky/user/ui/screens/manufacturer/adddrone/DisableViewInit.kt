/*
 * Identical in effect to DisableView: invoking it marks the given view disabled.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.view.View

@Suppress("NOTHING_TO_INLINE") internal object DisableViewInit : Function1<View, Unit> {
  override fun invoke(view: View) {
    view.setEnabled(false)
  }
}
