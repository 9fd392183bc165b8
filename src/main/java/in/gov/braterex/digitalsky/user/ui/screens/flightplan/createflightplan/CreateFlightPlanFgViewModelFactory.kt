package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class CreateFlightPlanFgViewModelFactory(private val factoryPromise: Function0<ViewModelProvider.Factory?>?, private val backStackEntry: Lazy<NavBackStackEntry>, private val property: KProperty<*>):Function0<ViewModelProvider.Factory>{
    // Falls back to the back stack entry's default factory when no producer is given or it yields null
    override fun invoke(): ViewModelProvider.Factory {
        // The back stack entry is resolved only when there is no producer or the producer returns
        // null.
        return factoryPromise?.invoke()
            ?: backStackEntry.value.getDefaultViewModelProviderFactory()

    }
}
