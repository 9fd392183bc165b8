/*
 * Carries one drone serial-number record, which Gson parses from the annotated JSON keys and
 * Android passes between components as a Parcel. Its five strings are written and read in
 * declaration order, from id to status.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.uinapplication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DroneSerialNumber(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("referenceId")
    val referenceId: String? = null,
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("serialNumber")
    val serialNumber: String? = null,
    @SerializedName("status")
    val status: String? = null
) : Parcelable {
    /**
     * A change to the field list must be made here and in writeToParcel together, or later values
     * shift into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(referenceId)
        parcel.writeString(identifier)
        parcel.writeString(serialNumber)
        parcel.writeString(status)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DroneSerialNumber> {
        override fun createFromParcel(parcel: Parcel): DroneSerialNumber {
            return DroneSerialNumber(parcel)
        }

        override fun newArray(size: Int): Array<DroneSerialNumber?> {
            return arrayOfNulls(size)
        }
    }
}
