/*
 * Describes one drone image by its URL, status and type as nullable strings. Gson maps it from
 * JSON, and Android can pass it through a Parcel.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DroneImage(
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("imageStatus") val imageStatus: String? = null,
    @SerializedName("imageType") val imageType: String? = null
    ) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(imageStatus)
        parcel.writeString(imageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DroneImage> {
        /**
         * Reads the fields in the order writeToParcel wrote them: imageUrl, imageStatus,
         * imageType. Swapping either side would swap those values without any error.
         */
        override fun createFromParcel(parcel: Parcel): DroneImage {
            return DroneImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DroneImage?> {
            return arrayOfNulls(size)
        }
    }
}
