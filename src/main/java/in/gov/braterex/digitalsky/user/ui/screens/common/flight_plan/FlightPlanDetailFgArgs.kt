/*
 * Carries the one required FlightPlanData argument for a navigation destination and moves it in
 * and out of a Bundle under the key "flightPlan". toBundle writes the value as Parcelable or as
 * Serializable, depending on which interface FlightPlanData implements. fromBundle reads the same
 * key back and rebuilds the args object, rejecting input that is missing or null.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class FlightPlanDetailFgArgs(
    val flightPlan: FlightPlanData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FlightPlanData::class.java)) {
            result.putParcelable("flightPlan", this.flightPlan as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightPlanData::class.java)) {
            result.putSerializable("flightPlan", this.flightPlan as Serializable)
        } else {
            // This is only reached when FlightPlanData implements neither interface, so the
            // failure shows up when the bundle is built, not when the object is created.
            throw UnsupportedOperationException(FlightPlanData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightPlanDetailFgArgs {
            // The class loader is set before any read, so the stored object's class can be
            // resolved when the bundle is unparcelled.
            bundle.setClassLoader(FlightPlanDetailFgArgs::class.java.classLoader)
            // The argument has no default value, so a bundle without the key fails here instead of
            // producing a half-built object.
            if (!bundle.containsKey("flightPlan")) {
                throw java.lang.IllegalArgumentException("Required argument \"flightPlan\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(FlightPlanData::class.java) &&
                    !Serializable::class.java.isAssignableFrom(FlightPlanData::class.java)) {
                throw UnsupportedOperationException(FlightPlanData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The value is cast to a nullable FlightPlanData so that a null entry reaches the
            // elvis throw. A key that is present but holds null is rejected with its own message.
            return FlightPlanDetailFgArgs(
                bundle.get(
                    "flightPlan"
                ) as FlightPlanData?
                    ?: throw java.lang.IllegalArgumentException("Argument \"flightPlan\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
