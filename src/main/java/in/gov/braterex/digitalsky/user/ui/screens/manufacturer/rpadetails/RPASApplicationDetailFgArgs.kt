/*
 * Carries an RPAsData value across navigation by storing it in a Bundle under the key
 * RPA_APPLICATION_DETAILS. It follows the same rules as RPADetailsFgArgs. toBundle chooses
 * Parcelable before Serializable based on the RPAsData class, and fromBundle reads the same key
 * back. A type that is neither makes both methods throw UnsupportedOperationException.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData

import java.io.Serializable

data class RPASApplicationDetailFgArgs(
    val RPAAPPLICATIONDETAILS: RPAsData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The class check fixes the branch for every call; only the cast of the value is applied
        // per call.
        if (Parcelable::class.java.isAssignableFrom(RPAsData::class.java)) {
            result.putParcelable("RPA_APPLICATION_DETAILS", this.RPAAPPLICATIONDETAILS as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RPAsData::class.java)) {
            result.putSerializable("RPA_APPLICATION_DETAILS", this.RPAAPPLICATIONDETAILS as
                    Serializable)
        } else {
            throw UnsupportedOperationException(RPAsData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RPASApplicationDetailFgArgs {
            // Without the app's class loader, the bundle could not rebuild RPAsData when
            // unparcelling.
            bundle.setClassLoader(RPASApplicationDetailFgArgs::class.java.classLoader)
            val __RPAAPPLICATIONDETAILS : RPAsData?
            if (bundle.containsKey("RPA_APPLICATION_DETAILS")) {
                if (Parcelable::class.java.isAssignableFrom(RPAsData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RPAsData::class.java)) {
                    __RPAAPPLICATIONDETAILS = bundle.get("RPA_APPLICATION_DETAILS") as RPAsData?
                } else {
                    throw UnsupportedOperationException(RPAsData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__RPAAPPLICATIONDETAILS == null) {
                    throw IllegalArgumentException("Argument \"RPA_APPLICATION_DETAILS\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"RPA_APPLICATION_DETAILS\" is missing and does not have an android:defaultValue")
            }
            // The null check above lets the nullable local smart-cast to the non-null property
            // type.
            return RPASApplicationDetailFgArgs(__RPAAPPLICATIONDETAILS)
        }
    }
}
