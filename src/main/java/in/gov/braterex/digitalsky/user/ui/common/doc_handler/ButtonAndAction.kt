package `in`.gov.braterex.digitalsky.user.ui.common.doc_handler

import android.os.Parcel
import android.os.Parcelable

/**
 * A button offered with a document in a document list: its label and the action it stands for.
 * Written by hand as a Parcelable (not @Parcelize) because DocumentWithActions reads
 * ButtonAndAction.CREATOR.
 */
data class ButtonAndAction(
    val buttonLabel: String?,
    val action: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buttonLabel)
        dest.writeString(action)
    }

    companion object CREATOR : Parcelable.Creator<ButtonAndAction> {
        override fun createFromParcel(parcel: Parcel): ButtonAndAction =
            ButtonAndAction(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ButtonAndAction?> = arrayOfNulls(size)
    }
}
