/*
 * Holds one pilot's details within a flight plan, mapped to JSON fields by Gson and passed between
 * Android components as a Parcelable. writeToParcel writes the nine strings in constructor order.
 * createFromParcel reads them back positionally in that same order, so the two methods must always
 * change together.
 */
package `in`.gov.braterex.digitalsky.user.api.createflightplan.pilot

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FlightPlanPilot(@SerializedName("businessIdentifier") val businessIdentifier: String,
                           @SerializedName("contactNumber") val contactNumber: String,
                           @SerializedName("email") val email: String,
                           @SerializedName("firstName") val firstName: String,
                           @SerializedName("flightPlanPilotFlyingStatus") val flightPlanPilotFlyingStatus: String,
                           @SerializedName("id") val id: String,
                           @SerializedName("lastName") val lastName: String,
                           @SerializedName("status") val status: String,
                           @SerializedName("associationStatus") val associationStatus: String) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(businessIdentifier)
        parcel.writeString(contactNumber)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(flightPlanPilotFlyingStatus)
        parcel.writeString(id)
        parcel.writeString(lastName)
        parcel.writeString(status)
        parcel.writeString(associationStatus)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightPlanPilot> {
        override fun createFromParcel(parcel: Parcel): FlightPlanPilot {
            // Arguments are filled positionally, so the reads must stay in the exact order
            // writeToParcel used; each !! throws NullPointerException if a string reads back as
            // null.
            return FlightPlanPilot(parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlightPlanPilot?> {
            return arrayOfNulls(size)
        }
    }
}
