/*
 * Holds one pilot entry from a JSON response, with Gson mapping each field to its key, plus two
 * flags set only in the app. It is a Parcelable so it can pass between Android components.
 * writeToParcel and the Parcel constructor must keep the same order: four strings, then the
 * training count and each TrainingSummary, then the two flags as ints.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OpGetAllPilots(
    @SerializedName("id")
    val id: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("pilotStatus")
    val pilotStatus: String,
    @SerializedName("trainingSummary")
    val trainingSummary: ArrayList<TrainingSummary>,
    var isSelected: Boolean = false,
    var isAdocPilot: Boolean = false
): Parcelable
{
    // Reads fields in exactly writeToParcel's order; a null string fails the !! check with a
    // NullPointerException.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<TrainingSummary>().apply {
            // The count written before the items says how many TrainingSummary entries follow; a
            // count of 0 gives an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(TrainingSummary.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )
    // For example, firstName "Asha" and lastName "Rao" give "Asha Rao".
    fun getFullName(): String {
        return "$firstName $lastName"
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(lastName)
        parcel.writeString(firstName)
        parcel.writeString(pilotStatus)
        parcel.writeInt(trainingSummary.size)
        for (item in trainingSummary) {
            item.writeToParcel(parcel, 0)
        }
        // Booleans are stored as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isAdocPilot) 1 else 0)
    }
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<OpGetAllPilots> {
        override fun createFromParcel(parcel: Parcel): OpGetAllPilots {
            return OpGetAllPilots(parcel)
        }
        override fun newArray(size: Int): Array<OpGetAllPilots?> {
            return arrayOfNulls(size)
        }
    }
}
