/*
 * Holds a two-line address plus its postal data, which Gson maps to the annotated JSON keys and
 * Android passes between components as a Parcelable. Writing stores both lines and then hands off
 * to the nested PostalData. The parcel constructor reads them back in that same order.
 */
package `in`.gov.braterex.digitalsky.user.api.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Address(
        @SerializedName("address1")
        val address1: String,
        @SerializedName("address2")
        val address2: String,
        @SerializedName("postalData")
        val postalData: PostalData
) : Parcelable {
    /**
     * Reads must follow the order writeToParcel wrote in, since a Parcel is positional; a null
     * line fails the cast and throws.
     */
    constructor(parcel: Parcel) : this(
            address1 = parcel.readString() as String,
            address2 = parcel.readString() as String,
            postalData = PostalData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address1)
        parcel.writeString(address2)
        postalData.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
