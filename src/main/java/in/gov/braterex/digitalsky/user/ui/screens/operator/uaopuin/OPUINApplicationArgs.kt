/*
 * Moves a screen's single required argument, an OperatorRPAs value, into and out of a Bundle under
 * the key "rpadetails". toBundle writes it, and fromBundle reads it back, throwing
 * IllegalArgumentException when the key is missing or holds null.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class OPUINApplicationArgs(
  val rpadetails: OperatorRPAs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The put method is picked from the declared type; a type that is neither Parcelable nor
    // Serializable throws rather than yielding an empty bundle.
    if (Parcelable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
      result.putParcelable("rpadetails", this.rpadetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
      result.putSerializable("rpadetails", this.rpadetails as Serializable)
    } else {
      throw UnsupportedOperationException(OperatorRPAs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OPUINApplicationArgs {
      // Setting this class's loader lets the bundle rebuild the app's own classes when it unpacks
      // its values.
      bundle.setClassLoader(OPUINApplicationArgs::class.java.classLoader)
      val __rpadetails : OperatorRPAs?
      if (bundle.containsKey("rpadetails")) {
        if (Parcelable::class.java.isAssignableFrom(OperatorRPAs::class.java) ||
            Serializable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
          // Bundle.get returns the stored value whichever way it was put, so one cast covers both
          // the Parcelable and Serializable cases.
          __rpadetails = bundle.get("rpadetails") as OperatorRPAs?
        } else {
          throw UnsupportedOperationException(OperatorRPAs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected too, because the property is non-null.
        if (__rpadetails == null) {
          throw IllegalArgumentException("Argument \"rpadetails\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rpadetails\" is missing and does not have an android:defaultValue")
      }
      return OPUINApplicationArgs(__rpadetails)
    }
  }
}
