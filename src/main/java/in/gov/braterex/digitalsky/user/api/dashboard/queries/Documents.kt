package `in`.gov.braterex.digitalsky.user.api.dashboard.queries

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a document associated with a query.
 *
 * This class implements the [Parcelable] interface, allowing instances of this class
 * to be passed between Android components.
 *
 * @property title The title of the document.
 * @property documentId The unique identifier of the document.
 */
data class Documents(
        @SerializedName("title")
        val title: String?,
        @SerializedName("documentId")
        val documentId: String?
): Parcelable {

    companion object {
        /**
         * [Parcelable.Creator] implementation to recreate instances of the Documents class from a [Parcel].
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Documents> {

            // Reads must follow writeToParcel's order, title first and then documentId. Either
            // value may come back null.
            override fun createFromParcel(parcel: Parcel): Documents {
                return Documents(
                        parcel.readString(), parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Documents?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Query embeds these entries in its own parcel, so changing this order breaks reading at both
     * levels unless createFromParcel changes with it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(documentId)
        }
    }
}
