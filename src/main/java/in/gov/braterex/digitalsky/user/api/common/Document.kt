/*
 * Describes a document record: its Gson-mapped metadata plus local file and contact details that
 * are kept out of JSON but still carried through a Parcel. A new record's status defaults to
 * DRAFT. The parcel constructor and writeToParcel must list all sixteen fields in the same order,
 * because a Parcel is read back by position.
 */
package `in`.gov.braterex.digitalsky.user.api.common

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Document(
        @SerializedName("id")
        val id: String,
        @SerializedName("documentNumber")
        val documentNumber: String? = null,
        @SerializedName("dateOfIncorporation")
        val dateOfIncorporation: String? = null,
        @SerializedName("documentType")
        val documentType: String?,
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
        val visaType: String? = null,
        @SerializedName("issuingAuthority")
        val countryOfIssue: String? = null,
        @Transient
        var fileName: String,
        @Transient
        val fileUri: Uri,
        @Transient
        val email: String? = null,
        @Transient
        val phone: String? = null,
        @Transient
        val passCode: String? = null
) : Parcelable {
    /**
     * Only id, documentStatus and fileName are cast to non-null, so a null in any of those throws
     * here. The Uri is read with this class's class loader and cast back to Uri.
     */
    constructor(parcel: Parcel) : this(
            id = parcel.readString() as String,
            documentNumber = parcel.readString(),
            dateOfIncorporation = parcel.readString(),
            documentType = parcel.readString(),
            documentStatus = parcel.readString() as String,
            dateOfBirth = parcel.readString(),
            validUntil = parcel.readString(),
            dateOfIssue = parcel.readString(),
            placeOfIssue = parcel.readString(),
            visaType = parcel.readString(),
            countryOfIssue = parcel.readString(),
            fileName = parcel.readString() as String,
            fileUri = parcel.readParcelable(
                    Document::class.java.classLoader
            ) as Uri,
            email = parcel.readString(),
            phone = parcel.readString(),
            passCode = parcel.readString()
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(documentNumber)
        parcel.writeString(dateOfIncorporation)
        parcel.writeString(documentType)
        parcel.writeString(documentStatus)
        parcel.writeString(dateOfBirth)
        parcel.writeString(validUntil)
        parcel.writeString(dateOfIssue)
        parcel.writeString(placeOfIssue)
        parcel.writeString(visaType)
        parcel.writeString(countryOfIssue)
        parcel.writeString(fileName)
        // The Uri is written as a nested Parcelable, matching readParcelable in the constructor,
        // and it sits between fileName and email in both lists.
        parcel.writeParcelable(fileUri, flags)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(passCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            return Document(parcel)
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }
}
