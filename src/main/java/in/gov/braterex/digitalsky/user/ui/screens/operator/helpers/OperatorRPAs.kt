/*
 * Describes an RPAS entry with a tab index, identifiers and an optional nested application, and
 * makes it Parcelable for passing between Android components. The secondary constructor reads the
 * fields back in exactly the order writeToParcel writes them. The CREATOR companion builds each
 * instance through that constructor, so both sides must change together.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers

import android.os.Parcel
import android.os.Parcelable

import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.BaseApplication

data class OperatorRPAs(
    val serialNo: String,
    val model: String,
    val rpasType: String,
    val appliedOn: String,
    val rpasTab: Int,
    val serialNumberId: String = "",
    val uin: String = "",
    val application: Application? = null
) :
    BaseApplication(), Parcelable {
    /**
     * Throws if any string slot was written as null. The int read before the application is a
     * presence flag, where 0 means null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Application.createFromParcel(parcel)
    )

    /**
     * Only the setter uses this field; the getter never returns it.
     */
    override var idForCopy: String? = null
        // The serial number serves as the copy id, regardless of what was set.
        get() = serialNo

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNo)
        parcel.writeString(model)
        parcel.writeString(rpasType)
        parcel.writeString(appliedOn)
        parcel.writeInt(rpasTab)
        parcel.writeString(serialNumberId)
        parcel.writeString(uin)
        // Writes 1 then the application, or only 0 when it is absent, matching the flag the
        // constructor checks.
        application?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperatorRPAs> {

        override fun createFromParcel(parcel: Parcel): OperatorRPAs {
            return OperatorRPAs(parcel)
        }

        override fun newArray(size: Int): Array<OperatorRPAs?> {
            return arrayOfNulls(size)
        }
    }
}
