/*
 * Holds the applicant and aerial-photography details of a flight-plan exemption request, which
 * Gson maps to JSON using the @SerializedName keys and which Android can pass between components
 * as a Parcelable. The secondary constructor rebuilds an instance by reading fields in exactly the
 * order writeToParcel writes them, and CREATOR sends parcel reads into that constructor. Nested
 * Address, Foreigner, Payment and PostalData values are parceled through their own writeToParcel
 * and CREATOR. The two @Transient fields are skipped by Gson by default but still travel through
 * the parcel.
 */
package `in`.gov.braterex.digitalsky.user.api.createflightplan.submit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Payment
import `in`.gov.braterex.digitalsky.user.api.common.PostalData

/**
 * Fields from outsideIndiaProcessing onward have defaults, so callers can leave them out. These
 * defaults are empty strings or null, except isPresentAndPermanentSame, which defaults to true.
 */
data class Exemption(
        @SerializedName("personName")
        val personName: String,

        @SerializedName("fatherName")
        val fatherName: String,

        @SerializedName("dateOfBirth")
        val dateOfBirth: String,

        @SerializedName("placeOfBirth")
        val placeOfBirth: String,

        @SerializedName("presentAddress")
        val presentAddress: Address,

        @SerializedName("permanentAddress")
        val permanentAddress: Address,

        @SerializedName("aerialPurpose")
        val aerialPurpose: String,

        @SerializedName("objectsPhotographedLocation")
        val objectsPhotographedLocation: String,

        @SerializedName("photographyScale")
        val photographyScale: String,

        @SerializedName("cameraFocalLength")
        val cameraFocalLength: String,

        @SerializedName("formatSize")
        val formatSize: String,

        @SerializedName("typeOfCamera")
        val typeOfCamera: String,

        @SerializedName("typeOfData")
        val typeOfData: String,

        @SerializedName("authorizationLetter")
        val authorizationLetter: String,

        @SerializedName("outsideIndiaProcessing")
        val outsideIndiaProcessing: String = "",

        @SerializedName("nationality")
        val nationality: String = "",

        @SerializedName("companyName")
        val companyName: String = "",

        @SerializedName("companyDetails")
        val companyDetails: String = "",

        @SerializedName("foreigner")
        val foreigner: Foreigner? = null,

        @SerializedName("payment")
        val payment: Payment? = null,

        @Transient
        val placeOfBirthPostal: PostalData? = null,

        @Transient
        val isPresentAndPermanentSame: Boolean = true
) : Parcelable {
    // Reads must match writeToParcel one to one. Reordering, adding or removing a field on only
    // one side shifts every later read. Each nullable object comes after an int flag: a nonzero
    // flag means the object's fields follow, and zero means null with nothing after it.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            Address.CREATOR.createFromParcel(parcel),
            Address.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt()!=0) Foreigner.CREATOR.createFromParcel(parcel) else null,
            if(parcel.readInt()!=0) Payment.CREATOR.createFromParcel(parcel) else null,
            if(parcel.readInt()!=0) PostalData.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt()!=0
    ) {
    }

    // Both addresses are written with no presence flag, so they must be non-null. For example,
    // with foreigner null and payment set, the stream after companyDetails holds 0, then 1
    // followed by payment's fields, then the placeOfBirthPostal flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(personName)
        parcel.writeString(fatherName)
        parcel.writeString(dateOfBirth)
        parcel.writeString(placeOfBirth)
        presentAddress.writeToParcel(parcel, 0)
        permanentAddress.writeToParcel(parcel, 0)
        parcel.writeString(aerialPurpose)
        parcel.writeString(objectsPhotographedLocation)
        parcel.writeString(photographyScale)
        parcel.writeString(cameraFocalLength)
        parcel.writeString(formatSize)
        parcel.writeString(typeOfCamera)
        parcel.writeString(typeOfData)
        parcel.writeString(authorizationLetter)
        parcel.writeString(outsideIndiaProcessing)
        parcel.writeString(nationality)
        parcel.writeString(companyName)
        parcel.writeString(companyDetails)
        if(foreigner!=null) {
            parcel.writeInt(1)
            foreigner.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if(payment!=null) {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if(placeOfBirthPostal!=null) {
            parcel.writeInt(1)
            placeOfBirthPostal.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        // The boolean is stored as an int, 1 for true and 0 for false, which the constructor turns
        // back with readInt()!=0.
        parcel.writeInt(if (isPresentAndPermanentSame) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android reads this companion through the static CREATOR field to unparcel Exemption
    // instances and to allocate typed arrays of them.
    companion object CREATOR : Parcelable.Creator<Exemption> {
        override fun createFromParcel(parcel: Parcel): Exemption {
            return Exemption(parcel)
        }

        override fun newArray(size: Int): Array<Exemption?> {
            return arrayOfNulls(size)
        }
    }
}
