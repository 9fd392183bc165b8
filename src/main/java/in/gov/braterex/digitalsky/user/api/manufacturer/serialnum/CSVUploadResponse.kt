/*
 * Holds the outcome for one serial number from a CSV upload. Gson fills it from JSON, and it can
 * also pass between Android components through a Parcel. All four fields are nullable, so a JSON
 * reply that lacks a key leaves that field null.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CSVUploadResponse(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("serialNumber") val serialNumber: String? = null,
    @SerializedName("result") val result: String? = null,
    @SerializedName("remarks") val remarks: String? = null
) : Parcelable {
    /**
     * Parcel data is read back by position, with no keys. createFromParcel must read the fields in
     * this same uuid, serialNumber, result, remarks order, or the values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(serialNumber)
        parcel.writeString(result)
        parcel.writeString(remarks)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up the static CREATOR field on each Parcelable, so the companion must keep
     * this name.
     */
    companion object CREATOR : Parcelable.Creator<CSVUploadResponse> {
        override fun createFromParcel(parcel: Parcel): CSVUploadResponse =
            CSVUploadResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<CSVUploadResponse?> = arrayOfNulls(size)
    }
}
