/*
 * Holds one UIN row's data: its number, its operator-specification status (PENDING by default) and
 * its RPA details. It is Parcelable so it can be passed between screens in bundles. writeToParcel
 * writes uinNumber, then the status name, then the RPA details, and the Parcel constructor must
 * read them back in that same order.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.md

import android.os.Parcel
import android.os.Parcelable

import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPADetails

data class UINItem(val uinNumber: String,
                        var opSpecsIssued: Status = Status.PENDING, val rpaDetails: RPADetails) : Parcelable {

    /**
     * Status.valueOf throws if the stored name matches no Status constant.
     */
    constructor(parcel: Parcel):
            this(parcel.readString() as String, Status.valueOf(parcel.readString() as String),RPADetails.CREATOR.createFromParcel(parcel)) {
    }



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uinNumber)
        parcel.writeString(opSpecsIssued.name)
        rpaDetails.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<UINItem> {
        override fun createFromParcel(parcel: Parcel): UINItem {
            return UINItem(parcel)
        }

        override fun newArray(size: Int): Array<UINItem?> {
            return arrayOfNulls(size)
        }
    }

}
