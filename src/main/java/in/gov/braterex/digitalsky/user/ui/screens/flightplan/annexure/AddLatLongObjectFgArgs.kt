/*
 * Builds and reads this screen's navigation arguments: one nullable array of LatLongItem, stored
 * under the bundle key "LAT_LONG_DATA". toBundle writes the array as a parcelable array.
 * fromBundle reads it back and requires the key to be present, though its value may be null.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import android.os.Bundle

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure.helper.LatLongItem

data class AddLatLongObjectFgArgs(
    val LATLONGDATA: Array<LatLongItem>?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("LAT_LONG_DATA", LATLONGDATA)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLatLongObjectFgArgs {
            // Sets the class loader so the app's own parcelable items can be rebuilt from the
            // bundle.
            bundle.classLoader = AddLatLongObjectFgArgs::class.java.classLoader
            val __latlongdata : Array<LatLongItem>?
            if (bundle.containsKey("LAT_LONG_DATA")) {
                val __array = bundle.getParcelableArray("LAT_LONG_DATA")
                if (__array != null) {
                    // Copies into a typed array by casting each element, so any element that is
                    // not a LatLongItem throws ClassCastException.
                    __latlongdata = Array(__array.size) {
                        __array[it] as LatLongItem
                    }
                } else {
                    // A key that exists but holds null gives null here, not an error.
                    __latlongdata = null
                }
            } else {
                // Throws only when the key is absent; a present key with a null value does not
                // reach this branch.
                throw IllegalArgumentException("Required argument \"LAT_LONG_DATA\" is missing and does not have an android:defaultValue")
            }
            return AddLatLongObjectFgArgs(__latlongdata)
        }
    }
}
