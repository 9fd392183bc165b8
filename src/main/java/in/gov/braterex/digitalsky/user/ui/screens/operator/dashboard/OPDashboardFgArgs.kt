/*
 * Holds the two boolean arguments for the operator dashboard screen and converts them to and from
 * a Bundle. toBundle and fromBundle share the key strings "CONTINUE_REGISTRATION" and
 * "REGISTRATION_COMPLETE", so a renamed key must change in both places.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard

import android.os.Bundle

import androidx.navigation.NavArgs

data class OPDashboardFgArgs(
        val CONTINUEREGISTRATION: Boolean = false,
        val REGISTRATIONCOMPLETE: Boolean = false
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Both flags are always written, so fromBundle(toBundle(x)) returns a value equal to x.
        result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
        result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
        return result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): OPDashboardFgArgs {
            bundle.classLoader = OPDashboardFgArgs::class.java.classLoader
            val __continueRegistration : Boolean
            // A missing key falls back to false, the same as the constructor default, so an empty
            // Bundle gives both flags false.
            if (bundle.containsKey("CONTINUE_REGISTRATION")) {
                __continueRegistration = bundle.getBoolean("CONTINUE_REGISTRATION")
            } else {
                __continueRegistration = false
            }
            val __registrationComplete : Boolean
            if (bundle.containsKey("REGISTRATION_COMPLETE")) {
                __registrationComplete = bundle.getBoolean("REGISTRATION_COMPLETE")
            } else {
                __registrationComplete = false
            }
            return OPDashboardFgArgs(__continueRegistration, __registrationComplete)
        }
    }
}
