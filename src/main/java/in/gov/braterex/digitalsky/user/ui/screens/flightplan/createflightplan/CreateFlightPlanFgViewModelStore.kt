/*
 * Returns the ViewModelStore of a lazily resolved back stack entry, so view models created through
 * it are scoped to that entry and not to the fragment.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class CreateFlightPlanFgViewModelStore(private val backStackEntry: Lazy<NavBackStackEntry>, private val property: KProperty<*>):Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        val entry=backStackEntry.value
        return entry.viewModelStore
    }
}
