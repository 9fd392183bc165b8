/*
 * Carries one drone's registration details across Android Parcel boundaries. The private Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. CREATOR hands that
 * constructor to the framework, so any new field must be added at the same position in both.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models

import android.os.Parcel
import android.os.Parcelable

data class RPADetails(
    val droneImageId: String? = null, val droneType: String,val droneModel: String? = null,
    val serialNumber: String?=null, val baseOfOperation: String? = null,
    val purchaseType: String? = null, val purchaseReceipt: String? = null,
    val businessIdentifier: Int? = 0
) : Parcelable {
    /**
     * droneType is the only string read with !!, so a parcel holding null there throws. The last
     * field reads a marker int first and then the value only if the marker is nonzero. Identifier
     * 5 is read back from 1 then 5, and a lone 0 yields null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(droneImageId)
        parcel.writeString(droneType)
        parcel.writeString(droneModel)
        parcel.writeString(serialNumber)
        parcel.writeString(baseOfOperation)
        parcel.writeString(purchaseType)
        parcel.writeString(purchaseReceipt)
        // A presence marker precedes the optional identifier
        if (businessIdentifier != null) {
            parcel.writeInt(1)
            parcel.writeInt(businessIdentifier)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<RPADetails> {
        override fun createFromParcel(parcel: Parcel): RPADetails {
            return RPADetails(parcel)
        }

        override fun newArray(size: Int): Array<RPADetails?> {
            return arrayOfNulls(size)
        }
    }
}
