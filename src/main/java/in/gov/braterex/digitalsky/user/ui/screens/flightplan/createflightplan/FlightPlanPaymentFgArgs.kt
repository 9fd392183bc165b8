/*
 * Converts the payment screen's three navigation arguments between a Bundle and a typed object.
 * toBundle stores the flight plan request under FLIGHT_PLAN_DETAILS, using Parcelable or
 * Serializable depending on which one the request class implements, and stores UIN and DRONE_NAME
 * as strings. fromBundle reads the same three keys back and rejects any that is missing or null.
 * The key strings must match in both methods, or the round trip breaks.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.CreateFlightPlanRequest
import java.io.Serializable

data class FlightPlanPaymentFgArgs(
    val FLIGHTPLANDETAILS: CreateFlightPlanRequest,
    val UIN: String,
    val DRONENAME: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class implementing both is stored as
        // Parcelable. The test is on the class, not the instance, so every call takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(CreateFlightPlanRequest::class.java)) {
            result.putParcelable("FLIGHT_PLAN_DETAILS", this.FLIGHTPLANDETAILS as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateFlightPlanRequest::class.java)) {
            result.putSerializable("FLIGHT_PLAN_DETAILS", this.FLIGHTPLANDETAILS as Serializable)
        } else {
            // Reached only when the request class implements neither interface; the Bundle is
            // discarded, so the caller gets no partial result.
            throw UnsupportedOperationException(CreateFlightPlanRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("UIN", this.UIN)
        result.putString("DRONE_NAME", this.DRONENAME)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightPlanPaymentFgArgs {
            // Setting the class loader first lets the Bundle unmarshal app classes such as the
            // request type when get is called below.
            bundle.classLoader = FlightPlanPaymentFgArgs::class.java.classLoader
            val __FLIGHTPLANDETAILS : CreateFlightPlanRequest?
            if (bundle.containsKey("FLIGHT_PLAN_DETAILS")) {
                if (Parcelable::class.java.isAssignableFrom(CreateFlightPlanRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(CreateFlightPlanRequest::class.java)) {
                    // A plain get returns the stored value whether toBundle parcelled or
                    // serialized it, so one read serves both branches.
                    __FLIGHTPLANDETAILS = bundle.get("FLIGHT_PLAN_DETAILS") as CreateFlightPlanRequest?
                    if (__FLIGHTPLANDETAILS == null) {
                        throw IllegalArgumentException(
                                "Argument \"FLIGHT_PLAN_DETAILS\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CreateFlightPlanRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // All three keys are required and are checked in order: details, then UIN, then
                // drone name. The first one that fails throws IllegalArgumentException.
                throw IllegalArgumentException(
                        "Required argument \"FLIGHT_PLAN_DETAILS\" is missing and does not have an android:defaultValue")
            }
            val __UIN : String?
            if (bundle.containsKey("UIN")) {
                // A key that is present but holds null is rejected with a different message than a
                // missing key.
                __UIN = bundle.getString("UIN")
                if (__UIN == null) {
                    throw IllegalArgumentException(
                            "Argument \"UIN\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"UIN\" is missing and does not have an android:defaultValue")
            }
            val __DRONENAME : String?
            if (bundle.containsKey("DRONE_NAME")) {
                __DRONENAME = bundle.getString("DRONE_NAME")
                if (__DRONENAME == null) {
                    throw IllegalArgumentException(
                            "Argument \"DRONE_NAME\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"DRONE_NAME\" is missing and does not have an android:defaultValue")
            }
            // Each local is non-null here by smart cast, because every null or missing path above
            // has thrown.
            return FlightPlanPaymentFgArgs(__FLIGHTPLANDETAILS, __UIN, __DRONENAME)
        }
    }
}
