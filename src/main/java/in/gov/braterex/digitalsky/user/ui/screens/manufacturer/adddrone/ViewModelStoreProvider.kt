/*
 * Supplies the ViewModelStore of a back stack entry, reading the lazy entry on invoke. View models
 * obtained through it are therefore scoped to that entry rather than to the fragment.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy
import kotlin.reflect.KProperty

class ViewModelStoreProvider(
  private val backStackEntry: Lazy<NavBackStackEntry>,
  private val property: KProperty<*>
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    val backStackEntry = backStackEntry.value
    return backStackEntry.getViewModelStore()
  }
}
