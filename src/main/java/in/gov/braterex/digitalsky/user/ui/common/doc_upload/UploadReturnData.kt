/*
 * Carries the result of a single-document upload screen (the optional uploaded Document, the
 * action taken and the document type) through a Parcel. The secondary constructor must read the
 * values in exactly the order writeToParcel writes them: presence flag, then the document body,
 * then the action name, then the type name.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import android.os.Parcel
import android.os.Parcelable

import `in`.gov.braterex.digitalsky.user.api.common.Document

data class UploadReturnData(
    val document: Document?,
    val action: SingleDocUploadAction,
    val docType: SingleDocUploadType,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A leading flag tells whether a document follows
        if (parcel.readInt() != 0) Document.CREATOR.createFromParcel(parcel) as Document else null,
        SingleDocUploadAction.valueOf(parcel.readString()!!),
        SingleDocUploadType.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null document writes only the 0 flag, so the reader skips creating a Document. A 1
        // means the Document's own parcel data follows at once.
        document?.let { d ->
            parcel.writeInt(1)
            d.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // Both enums are written by name and restored with valueOf, so the constant names must
        // match on the writing and reading sides.
        parcel.writeString(action.name)
        parcel.writeString(docType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadReturnData> {
            override fun createFromParcel(parcel: Parcel): UploadReturnData {
                return UploadReturnData(parcel)
            }

            override fun newArray(size: Int): Array<UploadReturnData?> {
                return arrayOfNulls(size)
            }
        }

    }
}
