/*
 * Carries one pilot training record between Android components as a Parcelable. The record holds
 * the FTO, the RPA type, model and category, the certificate number and expiry, the log and
 * certificate documents, and an id. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order and encoding. A Parcel has no field names, so any mismatch
 * misreads every later field.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers

import android.os.Parcel
import android.os.Parcelable

import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.RPAsListResponse
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.FTOListItem
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType

data class TrainingRecordItem(
    var fto: FTOListItem? = null,
    var rpaType: PIRPAType?,
    var rpaModel: RPAsListResponse?,
    var RPASCatgoryType: DroneType?,
    var certificateNumber: String?,
    var certificateExpiryDate: String?,
    var trainingLogDoc: Document?,
    var trainingCertificateDoc: Document?,
    var id: String = ""
) : Parcelable {

    /**
     * Returns zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable object is preceded by a 1/0 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fto?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // Enums travel by name, so the reader's valueOf throws if the written name is not a
        // constant of that enum.
        rpaType?.also {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        rpaModel?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        RPASCatgoryType?.also {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        // Plain strings need no presence flag, since writeString records a null and readString
        // gives it back.
        parcel.writeString(certificateNumber)
        parcel.writeString(certificateExpiryDate)
        trainingLogDoc?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        trainingCertificateDoc?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // The reader's readString()!! relies on id staying last and non-null, which its non-null
        // type and empty default ensure.
        parcel.writeString(id)
    }

    /**
     * Android locates the Creator through a static field named CREATOR, so the companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<TrainingRecordItem> {
        override fun createFromParcel(parcel: Parcel): TrainingRecordItem {
            return TrainingRecordItem(
                parcel.readInt().let {
                    if (it != 0) FTOListItem.CREATOR.createFromParcel(parcel) else null
                },
                parcel.readInt().let {
                    if (it != 0) PIRPAType.valueOf(parcel.readString()!!) else null
                },
                parcel.readInt().let {
                    if (it != 0) RPAsListResponse.CREATOR.createFromParcel(parcel) else null
                },
                parcel.readInt().let {
                    if (it != 0) DroneType.valueOf(parcel.readString()!!) else null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it != 0) Document.CREATOR.createFromParcel(parcel) else null
                },
                parcel.readInt().let {
                    if (it != 0) Document.CREATOR.createFromParcel(parcel) else null
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrainingRecordItem?> {
            return arrayOfNulls(size)
        }
    }

}
