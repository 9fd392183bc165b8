/*
 * Supplies a ViewModelProvider.Factory. It returns the producer's factory when a producer is
 * given; otherwise it returns the back stack entry's default factory. The lazy entry is read only
 * on that fallback path, because the producer's result type is non-null.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy
import kotlin.reflect.KProperty

class ViewModelFactoryProvider(
  private val factoryProducer: Function0<ViewModelProvider.Factory>?,
  private val backStackEntry: Lazy<NavBackStackEntry>,
  private val property: KProperty<*>
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return factoryProducer?.invoke() ?: run {
      val backStackEntry = backStackEntry.value
      return backStackEntry.getDefaultViewModelProviderFactory()
    }
  }
}
