/*
 * Carries the Exemption for the annexure screen in a Bundle under the key "ANNEXURE_DATA".
 * toBundle writes it and fromBundle reads it back. Both choose between Parcelable and Serializable
 * at run time by reflecting on the Exemption class.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.Exemption

import java.io.Serializable

data class AnnexureDetailsFgArgs(
    val ANNEXUREDATA: Exemption
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Exemption::class.java)) {
            result.putParcelable("ANNEXURE_DATA", this.ANNEXUREDATA as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Exemption::class.java)) {
            result.putSerializable("ANNEXURE_DATA", this.ANNEXUREDATA as Serializable)
        } else {
            // Reached only when Exemption implements neither interface, and then every call fails.
            throw UnsupportedOperationException("""${Exemption::class.java.name} must implement Parcelable or Serializable or must be an Enum.""")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnnexureDetailsFgArgs {
            // The bundle's class loader is set to this app's loader so the stored Exemption can be
            // unmarshalled.
            bundle.classLoader = AnnexureDetailsFgArgs::class.java.classLoader
            val __annexureData : Exemption?
            if (bundle.containsKey("ANNEXURE_DATA")) {
                if (Parcelable::class.java.isAssignableFrom(Exemption::class.java) ||
                        Serializable::class.java.isAssignableFrom(Exemption::class.java)) {
                    // bundle.get returns either kind of stored value. The cast throws
                    // ClassCastException if another type sits under the key.
                    __annexureData = bundle.get("ANNEXURE_DATA") as Exemption?
                } else {
                    throw UnsupportedOperationException(Exemption::class.java.name +
                            """ must implement Parcelable or Serializable or must be an Enum.""")
                }
                // The key can be present yet hold null, and this check turns that case into an
                // error as well.
                if (__annexureData == null) {
                    throw IllegalArgumentException("""Argument "ANNEXURE_DATA" is marked as non-null but was passed a null value.""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ANNEXURE_DATA\" is missing and does not have an android:defaultValue")
            }
            return AnnexureDetailsFgArgs(__annexureData)
        }
    }
}
