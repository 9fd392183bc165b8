/*
 * Holds the single required flag REGISTRATIONCOMPLETE for the training-records screen and converts
 * it to and from a Bundle stored under the key "REGISTRATION_COMPLETE". toBundle and fromBundle
 * must use the same key string.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.os.Bundle
import androidx.navigation.NavArgs

data class PITrainingRecordsFgArgs(
  val REGISTRATIONCOMPLETE: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PITrainingRecordsFgArgs {
      bundle.setClassLoader(PITrainingRecordsFgArgs::class.java.classLoader)
      val __REGISTRATIONCOMPLETE : Boolean
      // The check is needed because getBoolean returns false for a missing key, which could not be
      // told apart from a real false; a missing key throws instead.
      if (bundle.containsKey("REGISTRATION_COMPLETE")) {
        __REGISTRATIONCOMPLETE = bundle.getBoolean("REGISTRATION_COMPLETE")
      } else {
        throw IllegalArgumentException("Required argument \"REGISTRATION_COMPLETE\" is missing and does not have an android:defaultValue")
      }
      return PITrainingRecordsFgArgs(__REGISTRATIONCOMPLETE)
    }
  }
}
