/*
 * Maps one RPA list entry from Gson-parsed JSON and moves it between Android components as a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order, because the Parcel carries no field names.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RPAsListResponse(
    @SerializedName("images") val images: List<DroneImage?>? = null,
    @SerializedName("rpaCategory") val rpaCategory: String,
    @SerializedName("rpaStatus") val rpaStatus: String,
    @SerializedName("id") val id: String,
    @SerializedName("modelNo") val modelNo: String? = null,
    @SerializedName("manufacturerName") val manufacturerName: String,
    @Transient val _imageURL: String
) : Parcelable {
    /**
     * Gives the first image's URL. It is null when the list is null or empty, or when that first
     * element is itself null.
     */
    val imageUrl: String?
        get() {
            return if (images != null && !images.isNullOrEmpty()) {
                images?.get(0)?.imageUrl
            } else
                null
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // List presence flag, then size, then a presence flag before each element
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (image in images) {
                if (image != null) {
                    parcel.writeInt(1)
                    image.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(rpaCategory)
        parcel.writeString(rpaStatus)
        parcel.writeString(id)
        parcel.writeString(modelNo)
        parcel.writeString(manufacturerName)
        // _imageURL is @Transient, so Gson skips it, but it still goes into the Parcel as the last
        // string.
        parcel.writeString(_imageURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RPAsListResponse> {
        override fun createFromParcel(parcel: Parcel): RPAsListResponse {
            var images: ArrayList<DroneImage?>? = null
            // Mirrors the writer: 0 means the list was null. Otherwise a count follows, then a
            // presence flag for each element, so [a, null] reads as 1, 2, 1, <a>, 0.
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                images = ArrayList(count)
                while (count != 0) {
                    images.add(if (parcel.readInt() != 0) DroneImage.CREATOR.createFromParcel(parcel) else null)
                    count--
                }
            }
            // The non-null fields use !!, so a Parcel holding null in one of them throws.
            // _imageURL falls back to an empty string instead.
            return RPAsListResponse(
                images,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<RPAsListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
