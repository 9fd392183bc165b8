/*
 * Wraps the single required UAOPDataDetails argument of a screen and moves it into and out of a
 * Bundle under the key "application". toBundle stores it in Parcelable or Serializable form, and
 * fromBundle reads it back, failing when it is absent or null.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails

import java.io.Serializable

data class UAOPApplicationDetailsFgArgs(
  val application: UAOPDataDetails
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
      result.putParcelable("application", this.application as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
      result.putSerializable("application", this.application as Serializable)
    } else {
      throw UnsupportedOperationException(UAOPDataDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UAOPApplicationDetailsFgArgs {
      // Setting this class's loader lets the Bundle find app classes such as UAOPDataDetails when
      // it unpacks a Parcelable. Without it, unpacking can fail to locate the class.
      bundle.setClassLoader(UAOPApplicationDetailsFgArgs::class.java.classLoader)
      val __application : UAOPDataDetails?
      if (bundle.containsKey("application")) {
        if (Parcelable::class.java.isAssignableFrom(UAOPDataDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
          // bundle.get returns the stored object whichever form was used, so one cast covers both.
          __application = bundle.get("application") as UAOPDataDetails?
        } else {
          throw UnsupportedOperationException(UAOPDataDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the argument is non-null.
        if (__application == null) {
          throw IllegalArgumentException("Argument \"application\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default value exists, so a missing key always fails here.
        throw IllegalArgumentException("Required argument \"application\" is missing and does not have an android:defaultValue")
      }
      return UAOPApplicationDetailsFgArgs(__application)
    }
  }
}
