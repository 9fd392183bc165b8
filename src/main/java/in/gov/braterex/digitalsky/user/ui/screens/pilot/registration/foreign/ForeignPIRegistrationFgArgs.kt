/*
 * Holds a single REGISTRATION_COMPLETE flag and converts it to and from a Bundle. toBundle and
 * fromBundle use the same key, so a round trip keeps the value.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.foreign

import android.os.Bundle

import androidx.navigation.NavArgs

data class ForeignPIRegistrationFgArgs(val REGISTRATIONCOMPLETE: Boolean = false) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForeignPIRegistrationFgArgs {
            bundle.classLoader = ForeignPIRegistrationFgArgs::class.java.classLoader
            val registrationComplete: Boolean
            // If the key is missing, the value falls back to false, which matches the constructor
            // default. An empty Bundle therefore gives the same result as
            // ForeignPIRegistrationFgArgs().
            if (bundle.containsKey("REGISTRATION_COMPLETE")) {
                registrationComplete = bundle.getBoolean("REGISTRATION_COMPLETE")
            } else {
                registrationComplete = false
            }

            return ForeignPIRegistrationFgArgs(registrationComplete)
        }
    }
}
