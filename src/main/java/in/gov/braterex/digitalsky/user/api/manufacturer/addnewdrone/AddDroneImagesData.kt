/*
 * Carries one drone image entry that Gson fills from JSON and that Android can pass between
 * components as a Parcel, written and read back field by field.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddDroneImagesData(
    @SerializedName("id")
    val imageId: String?,
    @SerializedName("imageType")
    val imageType: String?,
    @SerializedName("imageStatus")
    val imageStatus: String?,
    @SerializedName("url")
    val imageUrl: String? = null
) : Parcelable {

    /**
     * Writes the fields in constructor order; createFromParcel reads them back by position, so
     * changing either order swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageId)
        parcel.writeString(imageType)
        parcel.writeString(imageStatus)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddDroneImagesData> {
        override fun createFromParcel(parcel: Parcel): AddDroneImagesData {
            // The four readString calls fill imageId, imageType, imageStatus and imageUrl in turn;
            // a null written comes back as null.
            return AddDroneImagesData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddDroneImagesData?> {
            return arrayOfNulls(size)
        }
    }

}
