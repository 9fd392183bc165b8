/*
 * Carries the flight area geometry string and a circle flag in a Bundle under "GEO_JSON" and
 * "IS_CIRCLE". toBundle writes both, and fromBundle requires both keys to be present, failing with
 * IllegalArgumentException otherwise.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.os.Bundle

import androidx.navigation.NavArgs

data class FlightAreaMapFgArgs(
    val GEOJSON: String,
    val ISCIRCLE: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("GEO_JSON", this.GEOJSON)
        result.putBoolean("IS_CIRCLE", this.ISCIRCLE)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightAreaMapFgArgs {
            bundle.classLoader = FlightAreaMapFgArgs::class.java.classLoader
            val __geoJROdata : String?
            if (bundle.containsKey("GEO_JSON")) {
                // The key may exist with a null value, which is rejected just like a missing key.
                __geoJROdata = bundle.getString("GEO_JSON")
                if (__geoJROdata == null) {
                    throw IllegalArgumentException("""Argument "GEO_JSON" is marked as non-null but was passed a null value.""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"GEO_JSON\" is missing and does not have an android:defaultValue")
            }
            val __isCircle : Boolean?
            if (bundle.containsKey("IS_CIRCLE")) {
                __isCircle = bundle.getBoolean("IS_CIRCLE")
            } else {
                throw IllegalArgumentException("Required argument \"IS_CIRCLE\" is missing and does not have an android:defaultValue")
            }
            // Both values are known to be non-null here, so the nullable locals satisfy the
            // non-null constructor.
            return FlightAreaMapFgArgs(__geoJROdata,__isCircle)
        }
    }
}
