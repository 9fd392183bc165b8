/*
 * Parcels a document together with its optional array of button actions. writeToParcel writes the
 * document, then a presence flag and, when actions exist, their count and each item;
 * Creator.createFromParcel reads back in the same order, so the two must change together.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common

import android.os.Parcel
import android.os.Parcelable
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.ui.common.doc_handler.ButtonAndAction

data class DocumentWithActions(val document: DocumentData, val actions: Array<ButtonAndAction>?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this@DocumentWithActions.document.writeToParcel(parcel, 0)
        val actionArray = this@DocumentWithActions.actions
        if (actionArray != null) {
            // Presence flag, then the size and the items
            parcel.writeInt(1)
            parcel.writeInt(actionArray.size)
            val length = actionArray.size
            for (i in 0 until length) {
                actionArray[i].writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator: Parcelable.Creator<DocumentWithActions> {
        override fun createFromParcel(parcel: Parcel): DocumentWithActions =
            DocumentWithActions(
                DocumentData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Array(parcel.readInt()) {ButtonAndAction.CREATOR.createFromParcel(parcel)} else null
            )

        override fun newArray(size: Int): Array<DocumentWithActions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
