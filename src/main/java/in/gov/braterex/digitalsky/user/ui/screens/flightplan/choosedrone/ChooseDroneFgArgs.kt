/*
 * Carries one operator identifier as a navigation argument. toBundle stores it under the key
 * "OPERATOR_ID" and fromBundle reads it back from that same key, so both sides must keep the key
 * identical.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.choosedrone

import android.os.Bundle

import androidx.navigation.NavArgs

data class ChooseDroneFgArgs(val OPERATORID: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("OPERATOR_ID", this.OPERATORID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseDroneFgArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ChooseDroneFgArgs::class.java.classLoader
            // A missing key and a key that holds null both end in IllegalArgumentException, so a
            // valid instance never holds a null OPERATORID.
            if (bundle.containsKey("OPERATOR_ID")) {
                val OPERATORID: String? = bundle.getString("OPERATOR_ID")
                if (OPERATORID == null) {
                    throw IllegalArgumentException("Argument \"OPERATOR_ID\" is marked as non-null but was passed a null value.")
                } else {
                    return ChooseDroneFgArgs(OPERATORID)
                }
            } else {
                throw IllegalArgumentException("Required argument \"OPERATOR_ID\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
