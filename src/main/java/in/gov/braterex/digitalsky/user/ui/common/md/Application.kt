/*
 * Holds one application's summary data and carries it across Android parcels by hand.
 * writeToParcel writes each field in declaration order, and the CREATOR companion reads them back
 * in exactly that order, so both sides must change together. The nullable action, queries and
 * owners are each preceded by a 1/0 presence flag, and enums travel as their constant names.
 * UAOPDataDetails embeds this same record inline inside its own parcel.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.md

import android.os.Parcel
import android.os.Parcelable
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ApplicationAction

data class Application(
    val applicationID: String,
    val applicationType: ApplicationType,
    var applicant: String,
    val applicantRole: String? = null,
    val submittedDate: String,
    val status: Status,
    val referenceId: String,
    var approverName: String? = null,
    var updatedOn: String? = null,
    var rejectedOn: String? = null,
    var action: ApplicationAction? = null,
    val applicantID: String = "",
    val queries: List<Query>? = null,
    val _owners: List<Owner>? = null,
    val id: String? = null
) : BaseApplication(), Parcelable {

    // The stored value is kept, but reads always return the application ID
    override var idForCopy: String? = null
        get() = applicationID
        set(value) {
            field = value
        }

    /**
     * Drops entries whose owner is "USER". The result is null when _owners is null, and the list
     * is rebuilt on every read.
     */
    val owners get() = _owners?.filter { it.owner != "USER" }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationID)
        parcel.writeString(applicationType.name)
        parcel.writeString(applicant)
        parcel.writeString(applicantRole)
        parcel.writeString(submittedDate)
        parcel.writeString(status.name)
        parcel.writeString(referenceId)
        parcel.writeString(approverName)
        parcel.writeString(updatedOn)
        parcel.writeString(rejectedOn)
        // Presence flag: a 1 followed by the constant's name, or a lone 0 when no action is set.
        if (action != null) {
            parcel.writeInt(1)
            parcel.writeString(action?.name)
        } else parcel.writeInt(0)
        parcel.writeString(applicantID)
        // Writes the flag, then the count, then each Query. For example, two queries give 1, 2,
        // query, query; an empty list gives 1, 0; and null gives only 0.
        if (queries != null) {
            parcel.writeInt(1)
            parcel.writeInt(queries.size)
            queries.forEach { it.writeToParcel(parcel, 0) }
        } else parcel.writeInt(0)
        if (_owners != null) {
            parcel.writeInt(1)
            parcel.writeInt(_owners.size)
            _owners.forEach { it.writeToParcel(parcel, 0) }
        } else parcel.writeInt(0)
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<Application> {
        override fun createFromParcel(parcel: Parcel): Application {
            val applicationID = parcel.readString()
            // valueOf throws IllegalArgumentException if the stored name matches no constant, so
            // renaming an enum constant changes the parcel format.
            val applicationType = ApplicationType.valueOf(parcel.readString())
            val applicant = parcel.readString()
            val applicantRole = parcel.readString()
            val submittedDate = parcel.readString()
            val status = Status.valueOf(parcel.readString())
            val referenceId = parcel.readString()
            val approverName = parcel.readString()
            val updatedOn = parcel.readString()
            val rejectedOn = parcel.readString()
            // Reads the name only when the flag is nonzero, mirroring writeToParcel.
            val action = if (parcel.readInt() != 0) ApplicationAction.valueOf(parcel.readString()) else null
            val applicantId = parcel.readString()
            val queries = if (parcel.readInt() != 0) {
                arrayListOf<Query>().apply {
                    // The count is read once, when the range is built. A count of 0 makes 1..0
                    // empty, which yields an empty list rather than null.
                    for (index in 1..parcel.readInt()) this.add(Query.CREATOR.createFromParcel(parcel))
                }
            } else null
            val owners = if (parcel.readInt() != 0) {
                arrayListOf<Owner>().apply {
                    for (index in 1..parcel.readInt()) this.add(Owner.createFromParcel(parcel))
                }
            } else null
            val id = parcel.readString()

            return Application(
                applicationID, applicationType, applicant, applicantRole, submittedDate, status,
                referenceId, approverName, updatedOn, rejectedOn, action, applicantId, queries, owners, id
            )
        }

        /**
         * Sized for the framework's array creation; every slot starts null.
         */
        override fun newArray(size: Int): Array<Application?> {
            return arrayOfNulls(size)
        }
    }
}
