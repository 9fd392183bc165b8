package `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An image of an RPA model as the server lists it. Written by hand as a Parcelable because
 * RPAModel reads RPASImageData.CREATOR; read and write orders match.
 */
data class RPASImageData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("imageType")
    val imageType: String? = null,
    @SerializedName("imageStatus")
    val imageStatus: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(imageType)
        dest.writeString(imageStatus)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<RPASImageData> {
        override fun createFromParcel(parcel: Parcel): RPASImageData =
            RPASImageData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<RPASImageData?> = arrayOfNulls(size)
    }
}
