/*
 * Carries three boolean flags into the pilot dashboard screen and restores them from a Bundle.
 * toBundle writes each flag under an underscored key, and fromBundle reads the same keys back into
 * a new instance, so a round trip keeps the values.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PIDashboardFgArgs(val CONTINUEREGISTRATION: Boolean = false,
                             val ISFROMLOGIN: Boolean = false,
                             val REGISTRATIONCOMPLETE: Boolean = false) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Bundle keys are underscored forms of the property names. They must match the strings
        // in fromBundle exactly, or the value is lost and read back as false.
        result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
        result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
        result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PIDashboardFgArgs {
            // The Bundle's class loader is set before any value is read.
            bundle.classLoader = PIDashboardFgArgs::class.java.classLoader
            val __continueRegistration : Boolean
            // A missing key gives false, the same as the constructor default. An empty Bundle
            // therefore yields all three flags false.
            if (bundle.containsKey("CONTINUE_REGISTRATION")) {
                __continueRegistration = bundle.getBoolean("CONTINUE_REGISTRATION")
            } else {
                __continueRegistration = false
            }
            val __isFromLogin : Boolean
            if (bundle.containsKey("IS_FROM_LOGIN")) {
                __isFromLogin = bundle.getBoolean("IS_FROM_LOGIN")
            } else {
                __isFromLogin = false
            }
            val __registrationComplete : Boolean
            if (bundle.containsKey("REGISTRATION_COMPLETE")) {
                __registrationComplete = bundle.getBoolean("REGISTRATION_COMPLETE")
            } else {
                __registrationComplete = false
            }
            return PIDashboardFgArgs(__continueRegistration, __isFromLogin, __registrationComplete)
        }
    }
}
