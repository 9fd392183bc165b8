/*
 * Picks the ViewModel factory for graph-scoped view models: the supplied producer when one is
 * given, else the back stack entry's default factory.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelFactoryProvider(
        private val factoryProducer: (() -> ViewModelProvider.Factory)?,
        private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy entry is resolved only when no producer is passed.
        return factoryProducer?.invoke() ?: backStackEntry.value.defaultViewModelProviderFactory
    }
}
