/*
 * Carries a reference id, an operator id and a status flag between navigation destinations,
 * converting them to and from a Bundle. toBundle writes under the same three keys that fromBundle
 * reads, so renaming a key means changing both methods.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.os.Bundle
import androidx.navigation.NavArgs

data class FlightPlanCreationSuccessFgArgs(
  val REFERENCEID: String,
  val OPERATORID: String,
  val UAOPSTATUS: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("REFERENCE_ID", this.REFERENCEID)
    result.putString("OPERATOR_ID", this.OPERATORID)
    result.putBoolean("UAOP_STATUS", this.UAOPSTATUS)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FlightPlanCreationSuccessFgArgs {
      bundle.setClassLoader(FlightPlanCreationSuccessFgArgs::class.java.classLoader)
      val __REFERENCEID : String?
      if (bundle.containsKey("REFERENCE_ID")) {
        __REFERENCEID = bundle.getString("REFERENCE_ID")
        if (__REFERENCEID == null) {
          throw IllegalArgumentException("Argument \"REFERENCE_ID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"REFERENCE_ID\" is missing and does not have an android:defaultValue")
      }
      val __OPERATORID : String?
      if (bundle.containsKey("OPERATOR_ID")) {
        __OPERATORID = bundle.getString("OPERATOR_ID")
        if (__OPERATORID == null) {
          throw IllegalArgumentException("Argument \"OPERATOR_ID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"OPERATOR_ID\" is missing and does not have an android:defaultValue")
      }
      val __UAOPSTATUS : Boolean
      // The status flag is optional. An absent key yields false, matching the constructor default,
      // so a Bundle holding only the two ids decodes with UAOPSTATUS false.
      if (bundle.containsKey("UAOP_STATUS")) {
        __UAOPSTATUS = bundle.getBoolean("UAOP_STATUS")
      } else {
        __UAOPSTATUS  = false 
      }
      return FlightPlanCreationSuccessFgArgs(__REFERENCEID, __OPERATORID, __UAOPSTATUS)
    }
  }
}
