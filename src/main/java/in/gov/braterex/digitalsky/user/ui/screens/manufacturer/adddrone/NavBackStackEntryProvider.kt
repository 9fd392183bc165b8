/*
 * Supplies the back stack entry for navGraphId from the fragment's NavController.
 * getBackStackEntry throws IllegalArgumentException when that id is not on the back stack.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavBackStackEntryProvider(
  private val fragment: Fragment,
  private val navGraphId: Int
) : Function0<NavBackStackEntry> {
  override fun invoke(): NavBackStackEntry {
    return fragment.findNavController().getBackStackEntry(navGraphId)
  }
}
