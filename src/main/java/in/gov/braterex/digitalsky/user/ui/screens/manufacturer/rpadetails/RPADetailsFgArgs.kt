/*
 * Carries the RPADetails argument for the RPA details screen across navigation by storing it in a
 * Bundle under the key RPA_DETAILS. toBundle writes the value and fromBundle reads it back, so
 * both must use the same key string. The storage form is chosen from the RPADetails class, with
 * Parcelable tried before Serializable. Any other class makes either method throw
 * UnsupportedOperationException.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPADetails

import java.io.Serializable

data class RPADetailsFgArgs(
    val RPADETAILS: RPADetails
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not the value, so every call takes the same branch; a class
        // that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RPADetails::class.java)) {
            result.putParcelable("RPA_DETAILS", this.RPADETAILS as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RPADetails::class.java)) {
            result.putSerializable("RPA_DETAILS", this.RPADETAILS as Serializable)
        } else {
            throw UnsupportedOperationException(RPADetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RPADetailsFgArgs {
            // Setting this class loader lets the bundle rebuild the app's own RPADetails class
            // when it is unparcelled.
            bundle.setClassLoader(RPADetailsFgArgs::class.java.classLoader)
            val __RPADETAILS : RPADetails?
            if (bundle.containsKey("RPA_DETAILS")) {
                if (Parcelable::class.java.isAssignableFrom(RPADetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(RPADetails::class.java)) {
                    __RPADETAILS = bundle.get("RPA_DETAILS") as RPADetails?
                } else {
                    throw UnsupportedOperationException(RPADetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is also rejected, which keeps RPADETAILS
                // non-null.
                if (__RPADETAILS == null) {
                    throw IllegalArgumentException("Argument \"RPA_DETAILS\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default value exists, so a missing key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"RPA_DETAILS\" is missing and does not have an android:defaultValue")
            }
            return RPADetailsFgArgs(__RPADETAILS)
        }
    }
}
