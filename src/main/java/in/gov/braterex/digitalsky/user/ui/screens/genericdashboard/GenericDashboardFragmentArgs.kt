/*
 * Holds four boolean navigation flags for the dashboard and converts them to and from a Bundle.
 * Each property is stored under an underscored key, for example ISFROMLOGIN as IS_FROM_LOGIN.
 * Reading and writing use the same keys, so a toBundle then fromBundle round trip returns an equal
 * object. A missing key reads as false, which matches the constructor defaults.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class GenericDashboardFragmentArgs(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
        result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
        result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
        result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress(
            "UNCHECKED_CAST",
            "DEPRECATION"
        )
        fun fromBundle(bundle: Bundle): GenericDashboardFragmentArgs {
            // Sets the class loader before any values are read from the bundle.
            bundle.classLoader = GenericDashboardFragmentArgs::class.java.classLoader
                val __continueRegistration : Boolean
                // An absent key gives false here; a present key keeps whatever value was stored.
                if (bundle.containsKey("CONTINUE_REGISTRATION")) {
                    __continueRegistration = bundle.getBoolean("CONTINUE_REGISTRATION")
                } else {
                    __continueRegistration  = false
                }
                val __isFromLogin : Boolean
                if (bundle.containsKey("IS_FROM_LOGIN")) {
                    __isFromLogin = bundle.getBoolean("IS_FROM_LOGIN")
                } else {
                    __isFromLogin  = false
                }
                val __registrationComplete : Boolean
                if (bundle.containsKey("REGISTRATION_COMPLETE")) {
                    __registrationComplete = bundle.getBoolean("REGISTRATION_COMPLETE")
                } else {
                    __registrationComplete  = false
                }
                val __addADroneModel : Boolean
                if (bundle.containsKey("ADD_A_DRONE_MODEL")) {
                    __addADroneModel = bundle.getBoolean("ADD_A_DRONE_MODEL")
                } else {
                    __addADroneModel  = false
                }
            // The arguments are positional, so their order must stay in step with the
            // constructor's parameter order.
            return GenericDashboardFragmentArgs(__continueRegistration, __isFromLogin,
                    __registrationComplete, __addADroneModel)
        }
    }
}
