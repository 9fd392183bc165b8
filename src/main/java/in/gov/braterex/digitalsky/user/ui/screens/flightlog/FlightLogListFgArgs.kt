/*
 * Carries the three navigation arguments of the flight log list screen and converts them to and
 * from an Android Bundle. toBundle writes the permission artifact id, the flight plan id and the
 * update flag under fixed string keys, and fromBundle reads them back under the same keys, so the
 * two methods must keep their keys in step. Both ids are required non-null strings, and the update
 * flag falls back to true when it is absent.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightlog

import android.os.Bundle

import androidx.navigation.NavArgs

data class FlightLogListFgArgs(
    val PERMISSIONARTIFACTID: String,
    val FLIGHTPLANID: String,
    val ALLOWUPDATE: Boolean = true,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("PERMISSION_ARTIFACT_ID", this.PERMISSIONARTIFACTID)
        result.putString("FLIGHT_PLAN_ID", this.FLIGHTPLANID)
        result.putBoolean("ALLOW_UPDATE", this.ALLOWUPDATE)
        return result
    }

    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightLogListFgArgs {
            // The class loader is set before any value is read, so the Bundle can unparcel its
            // contents with this app's classes.
            bundle.setClassLoader(FlightLogListFgArgs::class.java.classLoader)
            val __PERMISSIONARTIFACTID : String?
            if (bundle.containsKey("PERMISSION_ARTIFACT_ID")) {
                __PERMISSIONARTIFACTID = bundle.getString("PERMISSION_ARTIFACT_ID")
                // A missing key and a key holding null both end in IllegalArgumentException, and
                // neither is turned into an empty string.
                if (__PERMISSIONARTIFACTID == null) {
                    throw IllegalArgumentException("Argument \"PERMISSION_ARTIFACT_ID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"PERMISSION_ARTIFACT_ID\" is missing and does not have an android:defaultValue")
            }
            val __FLIGHTPLANID : String?
            if (bundle.containsKey("FLIGHT_PLAN_ID")) {
                __FLIGHTPLANID = bundle.getString("FLIGHT_PLAN_ID")
                if (__FLIGHTPLANID == null) {
                    throw IllegalArgumentException("Argument \"FLIGHT_PLAN_ID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"FLIGHT_PLAN_ID\" is missing and does not have an android:defaultValue")
            }
            val __ALLOWUPDATE : Boolean
            // An absent flag becomes true, matching the constructor default, and a present key is
            // read as stored.
            if (bundle.containsKey("ALLOW_UPDATE")) {
                __ALLOWUPDATE = bundle.getBoolean("ALLOW_UPDATE")
            } else {
                __ALLOWUPDATE = true
            }
            return FlightLogListFgArgs(__PERMISSIONARTIFACTID, __FLIGHTPLANID, __ALLOWUPDATE)
        }
    }
}
