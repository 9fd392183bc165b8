/*
 * Carries one linked RPAS record that Gson fills from the JSON key in each @SerializedName, and
 * passes it between Android components as a Parcelable; writeToParcel and CREATOR must use one
 * fixed order of seven strings, because a parcel stores no field names.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.utils.ifNull

data class RpasLinked(
    @SerializedName("dataId") val dataId: String,
    @SerializedName("model") val model: String,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("rpasType") val rpasType: String,
    @SerializedName("serialNumberId") val serialNumberId: String,
    @SerializedName("serialnumber") val serialnumber: String,
    @SerializedName("linkedOn") val _linkedOn: String
) : Parcelable {

    val linkedOn: String
        get() = _linkedOn.ifNull()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataId)
        parcel.writeString(model)
        parcel.writeString(manufacturer)
        parcel.writeString(rpasType)
        parcel.writeString(serialNumberId)
        parcel.writeString(serialnumber)
        parcel.writeString(_linkedOn)
    }

    companion object CREATOR : Parcelable.Creator<RpasLinked> {

        /**
         * Reads the strings back in the order writeToParcel wrote them; the first six reads use
         * !!, so a null in any of them throws NullPointerException, while linkedOn goes through
         * ifNull.
         */
        override fun createFromParcel(p: Parcel) = RpasLinked(
            p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!,
            p.readString()!!, p.readString()!!, p.readString().ifNull()
        )

        override fun newArray(size: Int): Array<RpasLinked?> = arrayOfNulls(size)

    }

}
