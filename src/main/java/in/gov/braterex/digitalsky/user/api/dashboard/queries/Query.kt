package `in`.gov.braterex.digitalsky.user.api.dashboard.queries

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers.QueryStatus

/**
 * Data class representing a query.
 *
 * This class implements the [Parcelable] interface, allowing instances of this class
 * to be passed between Android components.
 *
 * @property id The unique identifier of the query.
 * @property dataId The unique identifier of the data associated with the query.
 * @property applicationId The unique identifier of the application associated with the query.
 * @property queryRaisedBy Who raised the query.
 * @property involvingAuthority The authority involved in the query.
 * @property queryAnsweredBy Who answered the query.
 * @property query The actual query text.
 * @property answer The answer to the query.
 * @property documents A list of documents associated with the query.
 * @property status The current status of the query.
 * @property queryRaisedByName The name of the person who raised the query.
 * @property queryAnsweredByName The name of the person who answered the query.
 * @property raisedOn The date the query was raised.
 * @property answeredOn The date the query was answered.
 */
data class Query(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("dataId")
        var dataId: String? = null,
        @SerializedName("applicationId")
        var applicationId: String? = null,
        @SerializedName("queryRaisedBy")
        var queryRaisedBy: String? = null,
        @SerializedName("involvingAuthority")
        var involvingAuthority: String? = null,
        @SerializedName("queryAnsweredBy")
        var queryAnsweredBy: String? = null,
        @SerializedName("query")
        var query: String? = null,
        @SerializedName("answer")
        var answer: String? = null,
        @SerializedName("documents")
        var documents: List<Documents>? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("queryRaisedByName")
        var queryRaisedByName: String? = null,
        @SerializedName("queryAnsweredByName")
        var queryAnsweredByName: String? = null,
        @SerializedName("raisedOn")
        var raisedOn: String? = null,
        @SerializedName("answeredOn")
        var answeredOn: String? = null) : Parcelable {

    /**
     * Retrieves the status of the query as a [QueryStatus] enum.
     *
     * @return The status of the query, either [QueryStatus.OPEN] or [QueryStatus.CLOSED].
     */
    fun getQueryStatus(): QueryStatus {
        // Any status that is not OPEN's text maps to CLOSED, including null and unrecognised
        // values.
        return when (status) {
            QueryStatus.OPEN.status -> QueryStatus.OPEN
            else -> QueryStatus.CLOSED
        }
    }

    companion object {

        /**
         * [Parcelable.Creator] implementation to recreate instances of the Query class from a [Parcel].
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Query> {

            // Fields are read in exactly the order writeToParcel writes them. The document block
            // sits between answer and status, so a mismatch there shifts every later field.
            override fun createFromParcel(parcel: Parcel): Query {
                return Query(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        // A non-zero marker means a document list follows; zero means null
                        if (parcel.readInt() != 0) {
                            // The count follows the marker and presizes the list. Each entry is
                            // read in place by Documents.CREATOR, which consumes that document's
                            // two strings.
                            val size = parcel.readInt()
                            ArrayList<Documents>(size).apply {
                                repeat(size) {
                                    this.add(Documents.CREATOR.createFromParcel(parcel))
                                }
                            }
                        } else {
                            null
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Query?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order here is the wire format that createFromParcel relies on, so any added field must be
     * written and read at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(dataId)
            writeString(applicationId)
            writeString(queryRaisedBy)
            writeString(involvingAuthority)
            writeString(queryAnsweredBy)
            writeString(query)
            writeString(answer)
            // A null list is written as 0 so it returns as null rather than empty. Otherwise 1 is
            // followed by the count and then each document. For example, two documents write 1, 2
            // and then four strings.
            if (documents == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(documents!!.size)
                documents!!.forEach {
                    it.writeToParcel(parcel, 0)
                }
            }
            writeString(status)
            writeString(queryRaisedByName)
            writeString(queryAnsweredByName)
            writeString(raisedOn)
            writeString(answeredOn)
        }
    }
}
