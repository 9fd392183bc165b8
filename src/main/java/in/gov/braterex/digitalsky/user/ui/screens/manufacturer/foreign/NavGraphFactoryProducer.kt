/*
 * Chooses the ViewModel factory for a graph-scoped ViewModel. A caller-supplied producer wins when
 * present; otherwise the back stack entry's default factory is used.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign

import androidx.lifecycle.ViewModelProvider.Factory
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

internal class NavGraphFactoryProducer(
    private val factoryProducer: (() -> Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<Any>
) : () -> Factory {
    override fun invoke(): Factory {
        // The lazy back stack entry is resolved only when factoryProducer is null, so supplying a
        // custom producer never touches the navigation back stack here.
        return factoryProducer?.invoke() ?: backStackEntry.value.defaultViewModelProviderFactory
    }
}
