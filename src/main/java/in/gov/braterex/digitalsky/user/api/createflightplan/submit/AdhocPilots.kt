/*
 * Pairs a list of pilot ids with a status, mapped by Gson and made Parcelable for passing between
 * Android components.
 */
package `in`.gov.braterex.digitalsky.user.api.createflightplan.submit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdhocPilots(@SerializedName("id") val id: List<String>,
                  @SerializedName("status") val status: String) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(id)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdhocPilots> {
        /**
         * The id list is rebuilt with createStringArrayList to match writeStringList, and it must
         * be read before status because parcel values come back in write order.
         */
        override fun createFromParcel(parcel: Parcel): AdhocPilots {
            return AdhocPilots(
                parcel.createStringArrayList()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AdhocPilots?> {
            return arrayOfNulls(size)
        }
    }
}
