/*
 * Describes one drone shown in a list and makes it a Parcelable so it can pass between screens.
 * Only the name is required.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers

import android.os.Parcel
import android.os.Parcelable

/**
 * droneType and drawableId default to null, while the other optional fields default to an empty
 * string.
 */
data class DroneListItem(
    var droneName: String,
    var droneType: String? = null,
    var drawableId: String? = null,
    var droneId: String? = "",
    var manufacturer: String? = "",
    var rpaStatus: String? = ""

): Parcelable {
    /**
     * Reads in the same order writeToParcel writes. Only droneName is asserted non-null, and any
     * other field written as null comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(droneName)
        parcel.writeString(droneType)
        parcel.writeString(drawableId)
        parcel.writeString(droneId)
        parcel.writeString(manufacturer)
        parcel.writeString(rpaStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DroneListItem> {
        override fun createFromParcel(parcel: Parcel): DroneListItem {
            return DroneListItem(parcel)
        }

        override fun newArray(size: Int): Array<DroneListItem?> {
            return arrayOfNulls(size)
        }
    }
}
