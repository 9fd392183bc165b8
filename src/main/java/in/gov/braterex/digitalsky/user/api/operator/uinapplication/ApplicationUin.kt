/*
 * Holds one application record that Gson fills from the JSON keys in the annotations and that
 * Android passes between components as a Parcel. writeToParcel writes the seven strings in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.uinapplication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ApplicationUin(
    @SerializedName("referenceId")
    val referenceId: String? = null,
    @SerializedName("dataId")
    val dataId: String? = null,
    @SerializedName("applicantId")
    val applicantId: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("remarks")
    val remarks: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("dgcaId")
    val dgcaId: String? = null
) : Parcelable {
    /**
     * Reads by position, so this sequence must match writeToParcel exactly; a null written there
     * comes back as null here, which the nullable fields accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceId)
        parcel.writeString(dataId)
        parcel.writeString(applicantId)
        parcel.writeString(type)
        parcel.writeString(remarks)
        parcel.writeString(status)
        parcel.writeString(dgcaId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the factory through the static field named CREATOR, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<ApplicationUin> {
        override fun createFromParcel(parcel: Parcel): ApplicationUin {
            return ApplicationUin(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationUin?> {
            return arrayOfNulls(size)
        }
    }
}
