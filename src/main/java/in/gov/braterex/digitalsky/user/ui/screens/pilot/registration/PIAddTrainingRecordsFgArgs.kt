/*
 * Holds the one required boolean argument of the add-training-records screen and converts it to
 * and from a Bundle under the key "REGISTRATION_COMPLETE". toBundle and fromBundle must use the
 * same key string, or the round trip fails.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.os.Bundle

import androidx.navigation.NavArgs

data class PIAddTrainingRecordsFgArgs(
        val REGISTRATIONCOMPLETE: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PIAddTrainingRecordsFgArgs {
            bundle.setClassLoader(PIAddTrainingRecordsFgArgs::class.java.classLoader)
            val __REGISTRATION_COMPLETE : Boolean
            // Bundle.getBoolean returns false for a missing key, so containsKey is checked first
            // to tell an absent key apart from a stored false; an absent key throws instead.
            if (bundle.containsKey("REGISTRATION_COMPLETE")) {
                __REGISTRATION_COMPLETE = bundle.getBoolean("REGISTRATION_COMPLETE")
            } else {
                throw IllegalArgumentException("Required argument \"REGISTRATION_COMPLETE\" is missing and does not have an android:defaultValue")
            }
            return PIAddTrainingRecordsFgArgs(__REGISTRATION_COMPLETE)
        }
    }
}
