/*
 * Callable object that turns a view off by setting enabled to false.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.view.View

@Suppress("NOTHING_TO_INLINE") internal object DisableView : Function1<View, Unit> {
  override fun invoke(view: View) {
    view.setEnabled(false)
  }
}
