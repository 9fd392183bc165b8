/*
 * Carries an optional label and value for a document preview as a Parcelable, so it can be put
 * into a Bundle and rebuilt from a Parcel.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.previewdocfile

import android.os.Parcel
import android.os.Parcelable

data class PreviewKeyValue(
    val keyDisplay: String?,
    val valDisplay: String?
): Parcelable{
    companion object{
        @JvmField
        val CREATOR=object :Parcelable.Creator<PreviewKeyValue>{
            override fun createFromParcel(parcel: Parcel): PreviewKeyValue {
                return PreviewKeyValue(parcel)
            }
            override fun newArray(size: Int): Array<PreviewKeyValue?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Reads the two strings back in the same order writeToParcel writes them; swapping either side
     * would put the value into the label.
     */
    private constructor(parcel:Parcel):this(
        keyDisplay =parcel.readString(),
        valDisplay =parcel.readString()
    )
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyDisplay)
        parcel.writeString(valDisplay)
    }

}
