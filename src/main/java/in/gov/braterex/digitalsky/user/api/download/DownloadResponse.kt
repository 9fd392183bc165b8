/*
 * Passes a downloaded File and its DocumentData between Android components as a Parcelable,
 * writing the file as a Serializable and then the document data's own parcel fields.
 */
package `in`.gov.braterex.digitalsky.user.api.download

import android.os.Parcel
import android.os.Parcelable
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import java.io.File

data class DownloadResponse(
    val file: File,
    val documentData: DocumentData
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DownloadResponse> {
        override fun createFromParcel(parcel: Parcel): DownloadResponse {
            // Reads have to mirror writeToParcel: first the File, then DocumentData parsed from
            // the parcel's next position.
            return DownloadResponse(
                parcel.readSerializable() as File, DocumentData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DownloadResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(file)
        documentData.writeToParcel(dest, 0)
    }
}
