/*
 * Gives the ViewModelStore of a lazily resolved back stack entry, so view models obtained through
 * it are scoped to that entry; the entry is looked up on the first invoke, not when this object is
 * built.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class AnnexureXIFgViewModelStoreLambda(
    private val backStackEntry: Lazy<NavBackStackEntry>, val backStackEntryMetadata: KProperty<*>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntry.value.getViewModelStore()
    }
}
