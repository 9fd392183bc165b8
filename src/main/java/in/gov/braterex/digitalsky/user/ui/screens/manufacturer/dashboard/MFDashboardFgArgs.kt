/*
 * Carries four boolean flags for the manufacturer dashboard screen and moves them to and from a
 * Bundle under fixed upper-snake keys. toBundle and fromBundle use the same key for each flag in
 * both directions, so a round trip keeps every value. On read, a missing key falls back to false,
 * which matches the constructor defaults.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.dashboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class MFDashboardFgArgs(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // All four keys are always written, even when a flag is false, so fromBundle on this
        // output never takes its fallback branch.
        result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
        result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
        result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
        result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFDashboardFgArgs {
            val __continueRegistration : Boolean
            // The class loader is set before any key is read, so the bundle can unparcel its
            // contents with this app's classes.
            bundle.setClassLoader(MFDashboardFgArgs::class.java.classLoader)
            // A missing key gives false, the same as the constructor default. An empty bundle
            // therefore yields all four flags false.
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
            val __addADroneModel : Boolean
            if (bundle.containsKey("ADD_A_DRONE_MODEL")) {
                __addADroneModel = bundle.getBoolean("ADD_A_DRONE_MODEL")
            } else {
                __addADroneModel = false
            }
            // Arguments are positional and must follow the constructor order: continue, login,
            // complete, add model.
            return MFDashboardFgArgs(__continueRegistration, __isFromLogin, __registrationComplete,
                    __addADroneModel)
        }
    }
}
