/*
 * Carries one boolean navigation argument for DroneListFg under the key "IS_FROM_DASHBOARD";
 * toBundle writes it and fromBundle reads it back, defaulting to false.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.os.Bundle

import androidx.navigation.NavArgs

data class DroneListFgArgs (
    val ISFROMDASHBOARD : Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putBoolean("IS_FROM_DASHBOARD", ISFROMDASHBOARD)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DroneListFgArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = DroneListFgArgs::class.java.classLoader
            val ISFROMDASHBOARD = if (bundle.containsKey("IS_FROM_DASHBOARD")) {
                bundle.getBoolean("IS_FROM_DASHBOARD")
            } else {
                false
            }

            return DroneListFgArgs(ISFROMDASHBOARD)
        }
    }
}
