/*
 * Represents one application with its type, applicant, optional role, submission date and status,
 * and implements Parcelable so Android can pass it between components. writeToParcel and the
 * private Parcel constructor must handle the six fields in the same order; enums travel as name
 * strings.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

import android.os.Parcel
import android.os.Parcelable

data class UserApplication(
    val applicationID: String,
    val applicationType: ApplicationType,
    val applicant: String,
    val applicantRole: String? = null,
    val submittedDate: String,
    val status: UserApplicationStatus
) : Parcelable {

    /**
     * Reads fields in write order; valueOf throws IllegalArgumentException if a stored name
     * matches no constant.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        ApplicationType.valueOf(parcel.readString()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        UserApplicationStatus.valueOf(parcel.readString())
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(applicationID); writeString(applicationType.name)
        writeString(applicant); writeString(applicantRole); writeString(submittedDate); writeString(
        status.name
    )
    }

    /**
     * Android finds this creator through the static CREATOR field to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UserApplication> {
        override fun createFromParcel(parcel: Parcel): UserApplication =
            UserApplication(parcel)

        override fun newArray(size: Int): Array<UserApplication?> =
            arrayOfNulls(size)
    }
}
