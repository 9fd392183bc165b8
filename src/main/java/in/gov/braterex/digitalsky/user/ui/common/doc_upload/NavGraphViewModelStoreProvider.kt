/*
 * Returns the view model store of the lazily resolved back stack entry, so view models share that
 * entry's lifetime.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider(private val backStackEntry: Lazy<NavBackStackEntry>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return  backStackEntry.value.viewModelStore
    }
}
