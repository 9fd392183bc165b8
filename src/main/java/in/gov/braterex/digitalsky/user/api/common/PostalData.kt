/*
 * Holds a postal address as pin, city, state and country, mapped to JSON keys by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes the four strings in a fixed
 * order, and the nested Creator, exposed to Android through the static CREATOR field, reads them
 * back in that same order.
 */
package `in`.gov.braterex.digitalsky.user.api.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostalData(
    @SerializedName("pin")
    val pin : String,
    @SerializedName("city")
    val city: String,
    @SerializedName("state")
    val state : String,
    @SerializedName("country")
    val country: String = "INDIA",
) : Parcelable{
    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(pin)
            writeString(city)
            writeString(state)
            writeString(country)
        }
    }

    class Creator : Parcelable.Creator<PostalData> {
        override fun createFromParcel(parcel: Parcel): PostalData {
            // The reads must follow the order used in writeToParcel, and each !! throws if the
            // parcel holds a null string.
            return PostalData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<PostalData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PostalData> = Creator()
    }
}
