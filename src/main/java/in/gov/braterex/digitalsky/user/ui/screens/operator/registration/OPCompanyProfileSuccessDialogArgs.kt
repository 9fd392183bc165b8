/*
 * Holds the dialog's one required argument and converts it to and from a Bundle under the key
 * "company_name". toBundle and fromBundle round-trip: a Bundle from toBundle, or from
 * ShowOPProfileSuccessDialog.getArguments, rebuilds an equal instance.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.os.Bundle
import androidx.navigation.NavArgs

data class OPCompanyProfileSuccessDialogArgs(
  public val companyName: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("company_name", this.companyName)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OPCompanyProfileSuccessDialogArgs {
      // Sets the Bundle's class loader to this class's loader before any value is read.
      bundle.setClassLoader(OPCompanyProfileSuccessDialogArgs::class.java.classLoader)
      val __companyName : String?
      if (bundle.containsKey("company_name")) {
        __companyName = bundle.getString("company_name")
        if (__companyName == null) {
          throw IllegalArgumentException("Argument \"company_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"company_name\" is missing and does not have an android:defaultValue")
      }
      return OPCompanyProfileSuccessDialogArgs(__companyName)
    }
  }
}
