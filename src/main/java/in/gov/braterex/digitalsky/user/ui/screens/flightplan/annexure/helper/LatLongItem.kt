/*
 * Holds a named coordinate and implements Parcelable so that arrays of it can travel in navigation
 * Bundles. Fields are written and read in the same order: latitude, longitude, then name.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure.helper

import android.os.Parcel
import android.os.Parcelable

data class LatLongItem(
    val latitude: Double,
    val longitude: Double,
    val name: String,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<LatLongItem> {
        override fun createFromParcel(parcel: Parcel): LatLongItem = LatLongItem(
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            name = requireNotNull(parcel.readString())
        )

        /**
         * Returns an array of nulls sized for unparceling, to be filled by createFromParcel.
         */
        override fun newArray(size: Int): Array<LatLongItem?> = arrayOfNulls(size)
    }
}
