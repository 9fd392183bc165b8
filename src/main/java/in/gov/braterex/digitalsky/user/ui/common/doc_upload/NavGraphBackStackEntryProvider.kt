/*
 * Looks up the navigation graph's back stack entry through the fragment's nav controller each time
 * it is invoked.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(private val fragment: Fragment, private val navGraphId: Int) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        // Throws if the graph is not on the back stack.
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
