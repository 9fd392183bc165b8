/*
 * Holds the one string argument for the flight-log upload screen and converts it to and from a
 * Bundle under the "PERMISSION_ARTIFACT_ID" key. fromBundle reverses toBundle: both use the same
 * key, and fromBundle throws IllegalArgumentException when the key is absent or its value is null.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.flightlog

import android.os.Bundle
import androidx.navigation.NavArgs

data class FlightLogDocUploadFgArgs(
    val PERMISSIONARTIFACTID: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("PERMISSION_ARTIFACT_ID", this.PERMISSIONARTIFACTID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightLogDocUploadFgArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this module's classes.
            bundle.setClassLoader(FlightLogDocUploadFgArgs::class.java.classLoader)
            val __PERMISSION_ARTIFACT_ID : String
            if (bundle.containsKey("PERMISSION_ARTIFACT_ID")) {
                __PERMISSION_ARTIFACT_ID = bundle.getString("PERMISSION_ARTIFACT_ID") ?: throw
                        IllegalArgumentException("Argument \"PERMISSION_ARTIFACT_ID\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"PERMISSION_ARTIFACT_ID\" " +
                        "is missing and does not have an android:defaultValue")
            }
            return FlightLogDocUploadFgArgs(__PERMISSION_ARTIFACT_ID)
        }
    }
}
