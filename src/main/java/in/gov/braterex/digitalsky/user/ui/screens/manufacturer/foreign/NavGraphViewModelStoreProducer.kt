/*
 * Returns the ViewModelStore of a lazily resolved navigation back stack entry, so ViewModels kept
 * in it share that entry's lifetime.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

internal class NavGraphViewModelStoreProducer(
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<Any>
) : () -> ViewModelStore {
    /**
     * Reading value resolves the Lazy on the first call, and later calls reuse the same entry and
     * store.
     */
    override fun invoke() = backStackEntry.value.viewModelStore
}
