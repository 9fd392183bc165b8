/*
 * Carries the flight log state of one flight plan. It is read from JSON through Gson and made
 * Parcelable so it can be passed in an Android Intent or Bundle. The Parcel constructor and
 * writeToParcel must handle the eight strings in the same order, and CREATOR rebuilds instances
 * from a Parcel.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlightLogStatus(
        @SerializedName("flightEndTime")
        val flightEndTime: String?,
        @SerializedName("flightLogStatus")
        val flightLogStatus: String,
        @SerializedName("flightPlanId")
        val flightPlanId: String,
        @SerializedName("flightStartTime")
        val flightStartTime: String?,
        @SerializedName("permissionArtifactId")
        val permissionArtifactId: String?,
        @SerializedName("rpaModelName")
        val rpaModelName: String?,
        @SerializedName("uin")
        val uin: String?,
        @SerializedName("pilotLogbookStatus")
        val pilotLogBookStatus : String?
) : Parcelable{
        /**
         * Reads the fields in writeToParcel's order, and the !! on flightLogStatus and
         * flightPlanId throws NullPointerException if null was written there.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // This order fixes the Parcel layout, so a new field has to be written and read at
                // the same position.
                parcel.writeString(flightEndTime)
                parcel.writeString(flightLogStatus)
                parcel.writeString(flightPlanId)
                parcel.writeString(flightStartTime)
                parcel.writeString(permissionArtifactId)
                parcel.writeString(rpaModelName)
                parcel.writeString(uin)
                parcel.writeString(pilotLogBookStatus)
        }

        override fun describeContents(): Int {
                // Zero means no file descriptors are written.
                return 0
        }

        /**
         * Android finds the static field named CREATOR when it unparcels, which is why the
         * companion has that name.
         */
        companion object CREATOR : Parcelable.Creator<FlightLogStatus> {
                override fun createFromParcel(parcel: Parcel): FlightLogStatus {
                        return FlightLogStatus(parcel)
                }

                override fun newArray(size: Int): Array<FlightLogStatus?> {
                        return arrayOfNulls(size)
                }
        }
}
