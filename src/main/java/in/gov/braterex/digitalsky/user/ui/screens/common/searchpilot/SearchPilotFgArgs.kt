/*
 * Holds the three string arguments of the pilot search screen and converts them to and from a
 * Bundle. fromBundle reads the keys that toBundle and the navigation requests write.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot

import android.os.Bundle

import androidx.navigation.NavArgs

data class SearchPilotFgArgs(
  val REFERENCEID: String = "",
  val OPERATORID: String = "",
  val UINID: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("REFERENCE_ID", this.REFERENCEID)
    result.putString("OPERATOR_ID", this.OPERATORID)
    result.putString("UIN_ID", this.UINID)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchPilotFgArgs {
      // Sets the class loader the Bundle uses when it unparcels its contents.
      bundle.setClassLoader(SearchPilotFgArgs::class.java.classLoader)
      // A missing key gives "", but a key that is present with a null value throws. For example, a
      // Bundle holding only UIN_ID="U1" gives ("", "", "U1"). The same rule applies to all three
      // keys.
      val __referenceId : String?
      if (bundle.containsKey("REFERENCE_ID")) {
        __referenceId = bundle.getString("REFERENCE_ID")
        if (__referenceId == null) {
          throw IllegalArgumentException("Argument \"REFERENCE_ID\" is marked as non-null but was passed a null value.")
        }
      } else {
        __referenceId = ""
      }
      val __operatorId : String?
      if (bundle.containsKey("OPERATOR_ID")) {
        __operatorId = bundle.getString("OPERATOR_ID")
        if (__operatorId == null) {
          throw IllegalArgumentException("Argument \"OPERATOR_ID\" is marked as non-null but was passed a null value.")
        }
      } else {
        __operatorId = ""
      }
      val __uinId : String?
      if (bundle.containsKey("UIN_ID")) {
        __uinId = bundle.getString("UIN_ID")
        if (__uinId == null) {
          throw IllegalArgumentException("Argument \"UIN_ID\" is marked as non-null but was passed a null value.")
        }
      } else {
        __uinId = ""
      }
      return SearchPilotFgArgs(__referenceId, __operatorId, __uinId)
    }
  }
}
