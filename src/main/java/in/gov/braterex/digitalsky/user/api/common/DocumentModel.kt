/*
 * Carries a document's number, dates, place and issuing authority from Gson into a Parcel and
 * back. writeToParcel flattens the ten fields into ten strings, and CREATOR rebuilds an instance
 * by reading them back by position. documentStatus is the only non-null field: it defaults to
 * DRAFT in the constructor and again when the parcel gives back null.
 */
package `in`.gov.braterex.digitalsky.user.api.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A document as the server lists it inside a profile, RPA model or training record. Written by hand
 * as a Parcelable because its owners read DocumentModel.CREATOR; read and write orders match.
 */
data class DocumentModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("documentNumber")
    val documentNumber: String? = null,
    @SerializedName("documentType")
    val documentType: String? = null,
    @SerializedName("documentStatus")
    val documentStatus: String = "DRAFT",
    @SerializedName("dateOfBirth")
    val dateOfBirth: String? = null,
    @SerializedName("validUntil")
    val validUntil: String? = null,
    @SerializedName("dateOfIssue")
    val dateOfIssue: String? = null,
    @SerializedName("placeOfIssue")
    val placeOfIssue: String? = null,
    @SerializedName("documentSubtype")
    val documentSubType: String? = null,
    @SerializedName("issuingAuthority")
    val issuingAuthority: String? = null
) : Parcelable {

    /**
     * Zero, because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * This order is the contract with createFromParcel. Moving one write without moving the
     * matching read shifts every later value into the wrong property; for example, swapping
     * validUntil and dateOfIssue here would restore each date into the other's field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(documentNumber)
        dest.writeString(documentType)
        dest.writeString(documentStatus)
        dest.writeString(dateOfBirth)
        dest.writeString(validUntil)
        dest.writeString(dateOfIssue)
        dest.writeString(placeOfIssue)
        dest.writeString(documentSubType)
        dest.writeString(issuingAuthority)
    }

    companion object CREATOR : Parcelable.Creator<DocumentModel> {
        /**
         * Reads follow the write order exactly. The fourth value is documentStatus, and the ?:
         * "DRAFT" fallback keeps that non-null property filled when the string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): DocumentModel = DocumentModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString() ?: "DRAFT",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Called when an array of these is unparcelled; every slot starts null.
         */
        override fun newArray(size: Int): Array<DocumentModel?> = arrayOfNulls(size)
    }
}
