/*
 * Carries one row of a CSV upload result, with its uuid, serial number and remarks, between
 * Android components as a Parcelable.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers

import android.os.Parcel
import android.os.Parcelable

data class CSVUploadStatusData(val uuid: String, val serialNumber: String, val remarks: String):
    Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. The non-null assertions hold because
     * the three written properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(serialNumber)
        parcel.writeString(remarks)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion under the name CREATOR when it rebuilds objects from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<CSVUploadStatusData> {
        override fun createFromParcel(parcel: Parcel): CSVUploadStatusData {
            return CSVUploadStatusData(parcel)
        }

        override fun newArray(size: Int): Array<CSVUploadStatusData?> {
            return arrayOfNulls(size)
        }
    }
}
