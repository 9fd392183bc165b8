/*
 * Holds one FTO entry from a Gson response and passes it between Android components as a
 * Parcelable. Gson ignores the transient ftoItem field, so only parcelling carries it.
 */
package `in`.gov.braterex.digitalsky.user.api.pilot.training_record

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.FTOItem

data class FTOListItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("ftoType")
    val ftoType: String,
    @Transient
    val ftoItem: FTOItem? = null
):Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: three strings, then an int flag, with a
     * nonzero flag meaning an FTOItem follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { if (it != 0) { FTOItem.CREATOR.createFromParcel(parcel) } else { null } })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(ftoType)
        // The 1 or 0 flag tells the parcel constructor whether to unparcel an FTOItem or leave it
        // null.
        ftoItem?.let{
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTOListItem> {
        override fun createFromParcel(parcel: Parcel): FTOListItem {
            return FTOListItem(parcel)
        }

        override fun newArray(size: Int): Array<FTOListItem?> {
            return arrayOfNulls(size)
        }
    }
}
