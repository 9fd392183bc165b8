/*
 * Looks up the fragment's NavController back stack entry for the given graph id each time it is
 * invoked; the library throws if that graph is not on the back stack.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class CreateFlightPlanFgBackStackEntry(val fragment: Fragment, val navGraphId:Int):Function0<NavBackStackEntry>{
     override fun invoke(): NavBackStackEntry {
          val navController = fragment.findNavController()
          return navController.getBackStackEntry(navGraphId)
     }


}
