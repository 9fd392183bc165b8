/*
 * Holds a destination's arguments, a required Application and an optional OperatorRPAs, and
 * converts them to and from a Bundle. toBundle writes each value under its own key, choosing
 * putParcelable or putSerializable by checking at runtime which interface the class implements.
 * fromBundle reverses this after setting the class loader. A missing or null "application" raises
 * an exception, while a missing "rpadetails" becomes null.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs

import java.io.Serializable

data class UINApplicationDetailFgArgs(
  val application: Application,
  val rpadetails: OperatorRPAs? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Application::class.java)) {
      result.putParcelable("application", this.application as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Application::class.java)) {
      result.putSerializable("application", this.application as Serializable)
    } else {
      throw UnsupportedOperationException(Application::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
      // The nullable cast lets a null rpadetails be stored as a null entry; if neither interface
      // applies, the key is left out instead of throwing as for application.
      result.putParcelable("rpadetails", this.rpadetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
      result.putSerializable("rpadetails", this.rpadetails as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UINApplicationDetailFgArgs {
      // The class loader is set before any read so the Bundle can resolve the app's own classes
      // when it unpacks the stored objects.
      bundle.setClassLoader(UINApplicationDetailFgArgs::class.java.classLoader)
      val __application : Application?
      if (bundle.containsKey("application")) {
        if (Parcelable::class.java.isAssignableFrom(Application::class.java) ||
            Serializable::class.java.isAssignableFrom(Application::class.java)) {
          // bundle.get returns the value however it was stored, so one cast covers both the
          // Parcelable and the Serializable path.
          __application = bundle.get("application") as Application?
        } else {
          throw UnsupportedOperationException(Application::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__application == null) {
          throw IllegalArgumentException("Argument \"application\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"application\" is missing and does not have an android:defaultValue")
      }
      val __rpadetails : OperatorRPAs?
      if (bundle.containsKey("rpadetails")) {
        if (Parcelable::class.java.isAssignableFrom(OperatorRPAs::class.java) ||
            Serializable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
          __rpadetails = bundle.get("rpadetails") as OperatorRPAs?
        } else {
          throw UnsupportedOperationException(OperatorRPAs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key maps to the same null default the constructor declares.
        __rpadetails = null
      }
      return UINApplicationDetailFgArgs(__application, __rpadetails)
    }
  }
}
