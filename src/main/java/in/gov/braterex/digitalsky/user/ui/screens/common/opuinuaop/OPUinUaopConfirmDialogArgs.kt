/*
 * Holds the three navigation arguments of the confirm dialog and converts them to and from a
 * Bundle. toBundle writes the payment data and two strings under fixed keys, and fromBundle reads
 * the same keys back, so the key texts in both methods must stay identical. fromBundle rejects a
 * missing key or a null value with IllegalArgumentException. Both methods refuse a
 * PaymentInputData type that is neither Parcelable nor Serializable.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import java.io.Serializable

data class OPUinUaopConfirmDialogArgs(
    val PAYMENTDETAILS: PaymentInputData,
    val REFNUM: String,
    val UAOPNUM:String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is chosen from the declared class, not from the instance. If PaymentInputData
        // is Parcelable it is stored with putParcelable, otherwise Serializable is tried, and a
        // type that is neither throws here before any key is written.
        if (Parcelable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
            result.putParcelable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
            result.putSerializable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentInputData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }


        result.putString("REF_NUM",this.REFNUM)
        result.putString("UAOP_NUM",this.UAOPNUM)

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OPUinUaopConfirmDialogArgs {
            // Setting the class loader lets the Bundle rebuild PaymentInputData from this app's
            // classes when it unmarshals a Parcelable value.
            bundle.setClassLoader(OPUinUaopConfirmDialogArgs::class.java.classLoader)
            if (!bundle.containsKey("PAYMENT_DETAILS")) {
                throw IllegalArgumentException("Required argument \"PAYMENT_DETAILS\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(PaymentInputData::class.java) && !Serializable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
                    throw UnsupportedOperationException(PaymentInputData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The value is read untyped and then cast, so this works whichever of the two
                    // put calls stored it.
                    val param = bundle["PAYMENT_DETAILS"] as PaymentInputData?


                    if (param == null) {
                        throw IllegalArgumentException("Argument \"PAYMENT_DETAILS\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("REF_NUM")) {
                        throw IllegalArgumentException("Required argument \"REF_NUM\" is missing and does not have an android:defaultValue")
                    } else {
                        // getString returns null both for a stored null and for a value that is
                        // not a String, so either case ends in this exception. The containsKey
                        // check above separates a missing key from a null one.
                        val reference = bundle.getString("REF_NUM") ?: throw IllegalArgumentException("Argument \"REF_NUM\" is marked as non-null but was passed a null value.")


                        if (!bundle.containsKey("UAOP_NUM")) {
                            throw IllegalArgumentException("Required argument \"UAOP_NUM\" is missing and does not have an android:defaultValue")
                        } else {

                            val uaop = bundle.getString("UAOP_NUM") ?: throw IllegalArgumentException("Argument \"UAOP_NUM\" is marked as non-null but was passed a null value.")

                            return OPUinUaopConfirmDialogArgs(param,reference,uaop)
                        }
                    }


                }
        }
    }
}
