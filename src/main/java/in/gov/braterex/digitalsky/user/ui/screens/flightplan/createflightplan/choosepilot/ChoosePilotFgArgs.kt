/*
 * Carries the four navigation arguments of the choose-pilot screen and converts them to and from a
 * Bundle. toBundle writes the three strings under upper-case keys with underscores and writes the
 * pilot array as a parcelable array. fromBundle reads the same keys back, so the two key sets must
 * change together. fromBundle rejects a bundle that lacks any key, or that holds null for a
 * string, with IllegalArgumentException.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan.choosepilot

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots

/**
 * OpGetAllPilots must be Parcelable, because the array is stored with putParcelableArray; the
 * array itself may be null.
 */
data class ChoosePilotFgArgs(
    val UIN : String,
    val OPERATORID : String,
    val REFERENCEID : String,
    val SELECTEDPILOTLIST : Array<OpGetAllPilots>?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("UIN", this.UIN)
        // Keys differ from the property names (OPERATORID is stored as OPERATOR_ID), and
        // fromBundle looks up these exact strings.
        result.putString("OPERATOR_ID", this.OPERATORID)
        result.putString("REFERENCE_ID", this.REFERENCEID)
        result.putParcelableArray("SELECTED_PILOT_LIST", this.SELECTEDPILOTLIST)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChoosePilotFgArgs {
            // The class loader is set before any read so that the bundle can rebuild the app's
            // OpGetAllPilots objects when it unparcels them.
            bundle.setClassLoader(ChoosePilotFgArgs::class.java.classLoader)
            val __UIN : String?
            if (bundle.containsKey("UIN")) {
                __UIN = bundle.getString("UIN")
                if (__UIN == null) {
                    throw IllegalArgumentException("Argument \"UIN\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"UIN\" is missing and does not have an android:defaultValue")
            }

            val __OPERATOR_ID : String?
            if (bundle.containsKey("OPERATOR_ID")) {
                __OPERATOR_ID = bundle.getString("OPERATOR_ID")
                if (__OPERATOR_ID == null) {
                    throw IllegalArgumentException("Argument \"OPERATOR_ID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"OPERATOR_ID\" is missing and does not have an android:defaultValue")
            }

            val __REFERENCE_ID : String?
            if (bundle.containsKey("REFERENCE_ID")) {
                __REFERENCE_ID = bundle.getString("REFERENCE_ID")
                if (__REFERENCE_ID == null) {
                    throw IllegalArgumentException("Argument \"REFERENCE_ID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"REFERENCE_ID\" is missing and does not have an android:defaultValue")
            }

            // Unlike the strings, this key must be present but may hold null, which passes through
            // as a null array.
            val __SELECTED_PILOT_LIST : Array<OpGetAllPilots>?
            if (bundle.containsKey("SELECTED_PILOT_LIST")) {
                @Suppress("FunctionName")
                val _Array : Array<out Parcelable>? = bundle.getParcelableArray("SELECTED_PILOT_LIST")
                @Suppress("UNCHECKED_CAST")
                __SELECTED_PILOT_LIST = _Array?.map { it as OpGetAllPilots }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"SELECTED_PILOT_LIST\" is missing and does not have an android:defaultValue")
            }

            return ChoosePilotFgArgs( __UIN,
                __OPERATOR_ID,
                __REFERENCE_ID,
                __SELECTED_PILOT_LIST)
        }
    }
}
