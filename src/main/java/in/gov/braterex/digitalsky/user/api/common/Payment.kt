package `in`.gov.braterex.digitalsky.user.api.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A payment attached to an application. UAOP/UIN payments are built positionally as
 * (amount, transactionReference, status, transactionDate) and shown with their purpose; flight-plan
 * payments carry fees, the receipt's fileId, the mode and the paymentDate. Fields a caller does not
 * set stay null. Written by hand as a Parcelable because Exemption reads Payment.CREATOR.
 */
data class Payment(
    @SerializedName("amount")
    val amount: Int? = null,
    @SerializedName("transactionReference")
    val transactionReference: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("transactionDate")
    val transactionDate: String? = null,
    @SerializedName("purpose")
    val purpose: String? = null,
    @SerializedName("fees")
    val fees: Int? = null,
    @SerializedName("fileId")
    val fileId: String? = null,
    @SerializedName("mode")
    val mode: String? = null,
    @SerializedName("paymentDate")
    val paymentDate: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(amount)
        dest.writeString(transactionReference)
        dest.writeString(status)
        dest.writeString(transactionDate)
        dest.writeString(purpose)
        dest.writeValue(fees)
        dest.writeString(fileId)
        dest.writeString(mode)
        dest.writeString(paymentDate)
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment = Payment(
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
    }
}
