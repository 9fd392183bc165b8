/*
 * Holds the dialog's two required string arguments and converts them to and from a Bundle under
 * the keys "amount" and "uin_id". The key strings in toBundle and fromBundle must stay identical
 * for a round trip to work.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.os.Bundle
import androidx.navigation.NavArgs

data class OPUINImportedRPAConfirmDialogArgs(
  val amount: String,
  val uinId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("amount", this.amount)
    result.putString("uin_id", this.uinId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OPUINImportedRPAConfirmDialogArgs {
      bundle.classLoader = OPUINImportedRPAConfirmDialogArgs::class.java.classLoader
      val __amount : String?
      if (bundle.containsKey("amount")) {
        __amount = bundle.getString("amount")
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __uinId : String?
      if (bundle.containsKey("uin_id")) {
        __uinId = bundle.getString("uin_id")
        if (__uinId == null) {
          throw IllegalArgumentException("Argument \"uin_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uin_id\" is missing and does not have an android:defaultValue")
      }
      // A Bundle holding amount "500" and uin_id "A1" yields
      // OPUINImportedRPAConfirmDialogArgs("500", "A1"), while one holding only amount throws at
      // the uin_id check.
      return OPUINImportedRPAConfirmDialogArgs(__amount, __uinId)
    }
  }
}
