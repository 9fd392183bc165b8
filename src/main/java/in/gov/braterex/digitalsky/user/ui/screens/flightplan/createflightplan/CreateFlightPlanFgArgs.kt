/*
 * Holds the create-flight-plan screen's navigation arguments and converts them to and from a
 * Bundle under the keys OPERATOR_ID, UAOP_STATUS and IS_COMPANY_OPERATOR. toBundle writes all
 * three values, and fromBundle reads them back, so a round trip yields an equal object.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateFlightPlanFgArgs(
    val OPERATORID: String,
    val UAOPSTATUS:Boolean=false,
    val ISCOMPANYOPERATOR:Boolean=false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("OPERATOR_ID", this.OPERATORID)
        result.putBoolean("UAOP_STATUS",this.UAOPSTATUS)
        result.putBoolean("IS_COMPANY_OPERATOR",this.ISCOMPANYOPERATOR)

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateFlightPlanFgArgs {
            bundle.setClassLoader(CreateFlightPlanFgArgs::class.java.classLoader)
            // The operator id is mandatory: a missing key and a key mapped to null both throw
            // IllegalArgumentException.
            val __operatorID : String?
            if (bundle.containsKey("OPERATOR_ID")) {
                __operatorID = bundle.getString("OPERATOR_ID")
                if (__operatorID == null) {
                    throw IllegalArgumentException("Argument \"OPERATOR_ID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"OPERATOR_ID\" is missing and does not have an android:defaultValue")
            }



            val __uaopStatus : Boolean
            // An absent flag falls back to false, matching the constructor default; a bundle
            // holding only OPERATOR_ID "x" yields ("x", false, false).
            if(bundle.containsKey("UAOP_STATUS")){
                __uaopStatus=bundle.getBoolean("UAOP_STATUS")
            }else{
                __uaopStatus=false
            }
            val __isCompanyOperator:Boolean
            if(bundle.containsKey("IS_COMPANY_OPERATOR")){
                __isCompanyOperator=bundle.getBoolean("IS_COMPANY_OPERATOR")
            }else{
                __isCompanyOperator=false
            }
            return CreateFlightPlanFgArgs(__operatorID,__uaopStatus,__isCompanyOperator)
        }
    }
}
