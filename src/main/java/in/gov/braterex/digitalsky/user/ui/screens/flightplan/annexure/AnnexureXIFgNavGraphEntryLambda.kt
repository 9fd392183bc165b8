/*
 * When invoked, looks up the back stack entry for navGraphId through the fragment's NavController;
 * getBackStackEntry throws if that graph is not on the back stack at that moment.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class AnnexureXIFgNavGraphEntryLambda(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
