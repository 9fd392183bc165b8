/*
 * One training record of a pilot, mapped from JSON by Gson and nested in OpGetAllPilots. It is
 * parcelled field by field so that the enclosing list can be parcelled as well.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrainingSummary (
    @SerializedName("organization")
    val organization: String,
    @SerializedName("rpaCategory")
    val rpaCategory: String,
    @SerializedName("rpaId")
    val rpaId: String,
    @SerializedName("status")
    val status: String
): Parcelable
{
    // Reads the four strings in the order writeToParcel writes them; a null string throws a
    // NullPointerException.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    // Writes no length or marker, so the enclosing parcel must record the item count, as
    // OpGetAllPilots does.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(organization)
        parcel.writeString(rpaCategory)
        parcel.writeString(rpaId)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrainingSummary> {
        override fun createFromParcel(parcel: Parcel): TrainingSummary {
            return TrainingSummary(parcel)
        }

        override fun newArray(size: Int): Array<TrainingSummary?> {
            return arrayOfNulls(size)
        }
    }
}
