/*
 * Holds a foreign applicant's passport and visa details for a flight plan submission. Gson reads
 * and writes it using the JSON keys in each annotation. Android passes it between components as a
 * Parcelable, written by writeToParcel and read back through the parcel constructor. Both must
 * handle the eight strings in the same order, so adding or moving a field means changing both
 * together.
 */
package `in`.gov.braterex.digitalsky.user.api.createflightplan.submit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Foreigner(

    @SerializedName("passportNo") val passportNo: String,
    @SerializedName("dateOfIssue") val dateOfIssue: String,
    @SerializedName("issuingAuthoriy") val issuingAuthority: String,
    @SerializedName("visaType") val visaType: String,
    @SerializedName("visaNo") val visaNo: String,
    @SerializedName("visaIssuingDate") val visaIssuingDate: String,
    @SerializedName("visaExpiryDate") val visaExpiryDate: String,
    @SerializedName("issuingOffice") val issuingOffice: String

):Parcelable{
    /**
     * Reads the strings back in field declaration order, matching writeToParcel. A mismatch would
     * silently put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passportNo);
        parcel.writeString(dateOfIssue);
        parcel.writeString(issuingAuthority);
        parcel.writeString(visaType);
        parcel.writeString(visaNo);
        parcel.writeString(visaIssuingDate);
        parcel.writeString(visaExpiryDate);
        parcel.writeString(issuingOffice);

    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Foreigner> {
            override fun createFromParcel(parcel: Parcel): Foreigner {
                return Foreigner(parcel);
            }

            override fun newArray(size: Int): Array<Foreigner?> {
                return arrayOfNulls(size);
            }
        }
    }

}
