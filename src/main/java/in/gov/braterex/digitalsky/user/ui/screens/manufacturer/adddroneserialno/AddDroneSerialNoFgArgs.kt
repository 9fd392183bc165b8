/*
 * Carries a drone name, a drone ID and a dashboard-origin flag into the add-serial-number screen
 * through a navigation Bundle. toBundle writes the three values under fixed string keys, and
 * fromBundle reads them back under the same keys, so the key strings in both methods have to stay
 * identical. A missing or null name or ID is rejected with IllegalArgumentException, while a
 * missing flag falls back to false.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.os.Bundle

import androidx.navigation.NavArgs

data class AddDroneSerialNoFgArgs(
    val droneName: String,
    val droneID: String,
    val ISFROMDASHBOARD:Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("drone_name", this.droneName)
        result.putString("droneID", this.droneID)
        result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddDroneSerialNoFgArgs {
            // The loader is set before any value is read, so unparceling the Bundle resolves
            // classes through this app's class loader.
            bundle.setClassLoader(AddDroneSerialNoFgArgs::class.java.classLoader)
            val droneName: String?
            if (bundle.containsKey("drone_name")) {
                droneName = bundle.getString("drone_name")
                if (droneName == null) {
                    throw IllegalArgumentException("Argument \"drone_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"drone_name\" is missing and does not have an android:defaultValue")
            }
            val droneID: String?
            if (bundle.containsKey("droneID")) {
                droneID = bundle.getString("droneID")
                if (droneID == null) {
                    throw IllegalArgumentException("Argument \"droneID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"droneID\" is missing and does not have an android:defaultValue")
            }
            // The flag is optional on purpose. A Bundle built by toBundle always holds this key,
            // so the false branch only applies to Bundles built without it.
            val isFromDashboard: Boolean =if (bundle.containsKey("IS_FROM_DASHBOARD")){
                bundle.getBoolean("IS_FROM_DASHBOARD")
                    } else{
                false
            }
            return AddDroneSerialNoFgArgs(droneName, droneID, isFromDashboard)
        }
    }
}
