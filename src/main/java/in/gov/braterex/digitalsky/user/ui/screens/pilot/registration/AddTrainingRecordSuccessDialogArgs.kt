/*
 * Typed holder for the dialog's single boolean navigation argument, converted to and from a Bundle
 * under the key REGISTRATION_COMPLETE.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.os.Bundle

import androidx.navigation.NavArgs

data class AddTrainingRecordSuccessDialogArgs(
  val REGISTRATIONCOMPLETE: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddTrainingRecordSuccessDialogArgs {
      bundle.setClassLoader(AddTrainingRecordSuccessDialogArgs::class.java.classLoader)
      val __REGISTRATION_COMPLETE : Boolean
      // With no default value, a missing key throws instead of silently falling back to the false
      // that getBoolean would return.
      if (bundle.containsKey("REGISTRATION_COMPLETE")) {
        __REGISTRATION_COMPLETE = bundle.getBoolean("REGISTRATION_COMPLETE")
      } else {
        throw IllegalArgumentException("Required argument \"REGISTRATION_COMPLETE\" is missing and does not have an android:defaultValue")
      }
      return AddTrainingRecordSuccessDialogArgs(__REGISTRATION_COMPLETE)
    }
  }
}
