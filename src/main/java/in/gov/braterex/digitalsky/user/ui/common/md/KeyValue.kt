/*
 * A parcelable pair of strings. The key is written and read before the value, and left-to-right
 * argument evaluation in createFromParcel keeps the reads in step with the writes.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.md

import android.os.Parcel
import android.os.Parcelable

data class KeyValue(
    val key: String,
    val value: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<KeyValue> {
        override fun createFromParcel(parcel: Parcel) = KeyValue(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<KeyValue?> {
            return arrayOfNulls(size)
        }
    }
}
