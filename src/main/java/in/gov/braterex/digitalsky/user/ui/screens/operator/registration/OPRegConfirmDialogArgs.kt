/*
 * Typed holder for this dialog's one Boolean argument, converted to and from a Bundle under the
 * key IS_SECURITY_CLEARANCE.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.os.Bundle

import androidx.navigation.NavArgs

data class OPRegConfirmDialogArgs(
  val ISSECURITYCLEARANCE: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("IS_SECURITY_CLEARANCE", this.ISSECURITYCLEARANCE)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OPRegConfirmDialogArgs {
      bundle.setClassLoader(OPRegConfirmDialogArgs::class.java.classLoader)
      val __is_securityClearance : Boolean
      // A missing key gives false, the same as the constructor default, so an empty Bundle reads
      // as not cleared.
      if (bundle.containsKey("IS_SECURITY_CLEARANCE")) {
        __is_securityClearance = bundle.getBoolean("IS_SECURITY_CLEARANCE")
      } else {
        __is_securityClearance = false
      }
      return OPRegConfirmDialogArgs(__is_securityClearance)
    }
  }
}
