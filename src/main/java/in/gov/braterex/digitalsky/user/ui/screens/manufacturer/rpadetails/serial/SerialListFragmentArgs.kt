/*
 * Holds the one required argument of the serial list screen, an `RPAsData`, and moves it into and
 * out of a `Bundle` under the key `RPA_DATA`. `toBundle` stores it as a `Parcelable` if the type
 * allows, otherwise as a `Serializable`. `fromBundle` reads the value back and throws if it is
 * missing or null.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails.serial

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData
import java.io.Serializable

data class SerialListFragmentArgs(
  val RPADATA: RPAsData
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // `Parcelable` is checked first, so a type that implements both interfaces is stored as a
    // parcel.
    if (Parcelable::class.java.isAssignableFrom(RPAsData::class.java)) {
      result.putParcelable("RPA_DATA", this.RPADATA as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RPAsData::class.java)) {
      result.putSerializable("RPA_DATA", this.RPADATA as Serializable)
    } else {
      throw UnsupportedOperationException(RPAsData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SerialListFragmentArgs {
      // The class loader is set so the bundled `RPAsData` class can be found when the value is
      // unpacked.
      bundle.setClassLoader(SerialListFragmentArgs::class.java.classLoader)
      val __rpaData : RPAsData?
      if (bundle.containsKey("RPA_DATA")) {
        if (Parcelable::class.java.isAssignableFrom(RPAsData::class.java) ||
            Serializable::class.java.isAssignableFrom(RPAsData::class.java)) {
          // `bundle.get` returns the value whichever way it was stored, so one cast covers both
          // cases.
          __rpaData = bundle.get("RPA_DATA") as RPAsData?
        } else {
          throw UnsupportedOperationException(RPAsData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present with a null value. That case is rejected here, apart from the
        // missing-key case below.
        if (__rpaData == null) {
          throw IllegalArgumentException("Argument \"RPA_DATA\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"RPA_DATA\" is missing and does not have an android:defaultValue")
      }
      return SerialListFragmentArgs(__rpaData)
    }
  }
}
