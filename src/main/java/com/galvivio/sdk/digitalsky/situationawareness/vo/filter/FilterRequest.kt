/*
 * Carries ten on/off filter choices and three optional identifiers between Android components as a
 * Parcelable. writeToParcel stores each boolean as an int and then writes the three strings. The
 * secondary constructor reads the values back in exactly that order, and CREATOR calls it to
 * rebuild an instance.
 */
package com.galvivio.sdk.digitalsky.situationawareness.vo.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterRequest(
    val isPlanned: Boolean,
    val isApproved: Boolean,
    val isGreen: Boolean,
    val isYellow: Boolean,
    val isRed: Boolean,
    val isNano: Boolean,
    val isMicro: Boolean,
    val isSmall: Boolean,
    val isMedium: Boolean,
    val isLarge: Boolean,
    val operatorId: String?,
    val pilotId: String?,
    val uin: String?
) : Parcelable {

    // Reads the fields in the same order writeToParcel writes them
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * Zero means that none of the fields is a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True is written as 1 and false as 0. On reading, only 1 counts as true, so a stored 0 or
        // any other value becomes false.
        dest.writeInt(if (isPlanned) 1 else 0)
        dest.writeInt(if (isApproved) 1 else 0)
        dest.writeInt(if (isGreen) 1 else 0)
        dest.writeInt(if (isYellow) 1 else 0)
        dest.writeInt(if (isRed) 1 else 0)
        dest.writeInt(if (isNano) 1 else 0)
        dest.writeInt(if (isMicro) 1 else 0)
        dest.writeInt(if (isSmall) 1 else 0)
        dest.writeInt(if (isMedium) 1 else 0)
        dest.writeInt(if (isLarge) 1 else 0)
        // writeString accepts null, and readString then returns null, so a missing operatorId,
        // pilotId or uin is still null after reading.
        dest.writeString(operatorId)
        dest.writeString(pilotId)
        dest.writeString(uin)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterRequest> = object : Parcelable.Creator<FilterRequest> {
            override fun createFromParcel(source: Parcel): FilterRequest = FilterRequest(source)
            // For example, a size of 3 gives an array holding three nulls, which the framework
            // fills in afterwards.
            override fun newArray(size: Int): Array<FilterRequest?> = arrayOfNulls(size)
        }
    }
}
