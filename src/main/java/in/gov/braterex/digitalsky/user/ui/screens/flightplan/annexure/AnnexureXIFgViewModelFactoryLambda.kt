package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class AnnexureXIFgViewModelFactoryLambda(
    private val factoryProducer: (() -> androidx.lifecycle.ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<*>
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * The lazy back stack entry is read only on the fallback path, so a supplied producer never
     * touches it.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // Falls back to the back stack entry's factory when no producer is given or it yields null
        return factoryProducer?.invoke()
            ?: backStackEntry.value.getDefaultViewModelProviderFactory()
    }
}
