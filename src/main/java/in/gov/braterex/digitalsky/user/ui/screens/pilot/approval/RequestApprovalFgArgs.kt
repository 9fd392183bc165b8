/*
 * Moves the pending association data between navigation and RequestApprovalFg inside a Bundle
 * under the key "PILOT_DATA", even though the property is named PILOTDATA. toBundle stores the
 * value as a Parcelable or a Serializable, depending on which interface the class implements.
 * fromBundle reads it back. It throws IllegalArgumentException when the key is absent or holds
 * null. Both methods throw UnsupportedOperationException when the class implements neither
 * interface.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.approval

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers.PendingOPAssociationData
import java.io.Serializable

data class RequestApprovalFgArgs(
    val PILOTDATA: PendingOPAssociationData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is always stored as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PendingOPAssociationData::class.java)) {
            result.putParcelable("PILOT_DATA", this.PILOTDATA as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PendingOPAssociationData::class.java)) {
            result.putSerializable("PILOT_DATA", this.PILOTDATA as Serializable)
        } else {
            throw UnsupportedOperationException(
                PendingOPAssociationData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestApprovalFgArgs {
            // Setting the class loader lets the Bundle rebuild the app's own Parcelable class
            // rather than failing to find it.
            bundle.classLoader = RequestApprovalFgArgs::class.java.classLoader
            val __pilotdata: PendingOPAssociationData?
            if (bundle.containsKey("PILOT_DATA")) {
                if (Parcelable::class.java.isAssignableFrom(PendingOPAssociationData::class.java) || Serializable::class.java.isAssignableFrom(
                        PendingOPAssociationData::class.java
                    )
                ) {
                    // bundle.get returns the value whichever put method stored it, so one cast
                    // covers both the Parcelable and Serializable cases.
                    __pilotdata = bundle.get("PILOT_DATA") as PendingOPAssociationData?
                    if (__pilotdata == null) {
                        throw java.lang.IllegalArgumentException("Argument \"PILOT_DATA\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        PendingOPAssociationData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"PILOT_DATA\" is missing and does not have an android:defaultValue")
            }
            return RequestApprovalFgArgs(__pilotdata)
        }
    }
}
