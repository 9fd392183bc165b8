package `in`.gov.braterex.digitalsky.user.api.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A document known by id, type and status, as listed in applications and handed to downloads.
 * mediaType is filled from the download's content-type header and decides how the file is opened.
 * Written by hand as a Parcelable (not @Parcelize) because callers read DocumentData.CREATOR.
 */
data class DocumentData(
    @SerializedName(value = "documentId", alternate = ["id"])
    val documentId: String?,
    @SerializedName("documentType")
    val documentType: String?,
    @SerializedName("documentStatus")
    val documentStatus: String?,
    @SerializedName("mediaType")
    var mediaType: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(documentId)
        dest.writeString(documentType)
        dest.writeString(documentStatus)
        dest.writeString(mediaType)
    }

    companion object CREATOR : Parcelable.Creator<DocumentData> {
        override fun createFromParcel(parcel: Parcel): DocumentData =
            DocumentData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DocumentData?> = arrayOfNulls(size)
    }
}
