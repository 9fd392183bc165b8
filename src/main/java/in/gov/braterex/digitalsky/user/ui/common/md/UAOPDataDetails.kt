/*
 * Pairs a UAOP value and its issue date with an Application and parcels them as one record: first
 * the two strings, then the Application's own fields written inline by its writeToParcel.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.md

import android.os.Parcel
import android.os.Parcelable

data class UAOPDataDetails(
    val uaop: String,
    val uaopIssuedOn: String,
    val application: Application
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uaop)
        parcel.writeString(uaopIssuedOn)
        application.writeToParcel(parcel,0)
    }

    companion object CREATOR : Parcelable.Creator<UAOPDataDetails> {
        /**
         * Argument order fixes the read order, which must match writeToParcel: both strings come
         * first, then the Application.
         */
        override fun createFromParcel(parcel: Parcel) = UAOPDataDetails(
            parcel.readString(),
            parcel.readString(),
            Application.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<UAOPDataDetails?> {
            return arrayOfNulls(size)
        }
    }
}
