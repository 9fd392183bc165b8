/*
 * Holds the navigation arguments for the payment screen: a required PaymentInputData plus three
 * optional drone strings. toBundle writes them under fixed keys and fromBundle reads the same keys
 * back, so the key names in both methods must match. The payment details are stored as Parcelable
 * or Serializable, depending on which interface their class implements.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import java.io.Serializable

data class OPUinUaopPaymentFgArgs(
    val PAYMENTDETAILS: PaymentInputData,
    val dronename: String = "null",
    val dronecategory: String = "null",
    val droneserial: String = "null"
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
            bundle.putParcelable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
            bundle.putSerializable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Serializable)
        } else {
            // This check runs on the class rather than the value, so it fails the same way for
            // every instance.
            throw UnsupportedOperationException(
                PaymentInputData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        bundle.putString("dronename", this.dronename)
        bundle.putString("dronecategory", this.dronecategory)
        bundle.putString("droneserial", this.droneserial)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OPUinUaopPaymentFgArgs {
            // The class loader is set before reading so that the bundle can unpack the app's own
            // Parcelable class.
            bundle.classLoader = OPUinUaopPaymentFgArgs::class.java.classLoader
            val paymentDetails = if (bundle.containsKey("PAYMENT_DETAILS")) {
                if (!Parcelable::class.java.isAssignableFrom(PaymentInputData::class.java) && !Serializable::class.java.isAssignableFrom(
                        PaymentInputData::class.java
                    )
                ) {
                    throw UnsupportedOperationException(PaymentInputData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // bundle.get returns whichever form was stored, so one read covers both the
                    // Parcelable and Serializable cases; an explicit null stored under the key
                    // throws instead of defaulting.
                    bundle.get("PAYMENT_DETAILS") as PaymentInputData?
                        ?: throw IllegalArgumentException("Argument \"PAYMENT_DETAILS\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"PAYMENT_DETAILS\" is missing and does not have an android:defaultValue")
            }

            // A missing key falls back to "null", but a key that is present with a null value
            // throws.
            val droneName = if (bundle.containsKey("dronename")) {
                bundle.getString("dronename")
                    ?: throw IllegalArgumentException("Argument \"dronename\" is marked as non-null but was passed a null value.")
            } else {
                "null"
            }

            val droneCategory = if (bundle.containsKey("dronecategory")) {
                bundle.getString("dronecategory")
                    ?: throw IllegalArgumentException("Argument \"dronecategory\" is marked as non-null but was passed a null value.")
            } else {
                "null"
            }

            val droneSerial = if (bundle.containsKey("droneserial")) {
                bundle.getString("droneserial")
                    ?: throw IllegalArgumentException("Argument \"droneserial\" is marked as non-null but was passed a null value.")
            } else {
                "null"
            }

            return OPUinUaopPaymentFgArgs(paymentDetails, droneName, droneCategory, droneSerial)
        }
    }
}
