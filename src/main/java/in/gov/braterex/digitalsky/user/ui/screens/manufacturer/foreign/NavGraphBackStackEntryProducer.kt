/*
 * Supplies a fragment's back stack entry for a given navigation graph id, as a producer function
 * for ViewModels scoped to that graph.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class NavGraphBackStackEntryProducer(
    private val fragment: Fragment,
    @IdRes private val navGraphId: Int
) : () -> NavBackStackEntry {
    /**
     * NavController.getBackStackEntry throws IllegalArgumentException when the graph is not on the
     * back stack, so this may only be invoked while the fragment sits inside that graph.
     */
    override fun invoke() =
        fragment.findNavController().getBackStackEntry(navGraphId)
}
