/*
 * Holds one RPA application entry and makes it parcelable. Enums travel as their names and are
 * restored with enumValueOf. Each optional list is written as a presence int, then a size, then
 * each element through its own writeToParcel. The constructor mirrors that order field by field,
 * so any change must be made on both sides.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models

import android.os.Parcel
import android.os.Parcelable
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture.RPAStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.ui.common.md.BaseApplication
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status

data class RPAsData(
    val id: String = "",
    val type: String,
    val model: String,
    val status: RPAStatus,
    val date: String? = null,
    val appId: String = "",
    val queries: List<Query>? = null,
    val owners: List<Owner>? = null,
    val rpaStatus: Status
) :
    BaseApplication(), Parcelable {
    /**
     * The getter ignores the backing field and returns id, so assigning idForCopy never changes
     * what is read.
     */
    override var idForCopy: String? = null
        get() = id

    /**
     * A null among the !!-read strings, or an enum name missing from RPAStatus or Status, throws
     * here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        enumValueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<Query>(size)
            repeat(size) {
                // Query's creator must consume exactly what Query.writeToParcel wrote, or every
                // later field shifts.
                list.add(Query.CREATOR.createFromParcel(parcel) as Query)
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<Owner>(size)
            repeat(size) {
                list.add(Owner.CREATOR.createFromParcel(parcel) as Owner)
            }
            list
        } else null,
        enumValueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(model)
        // Because the enum is stored by name, renaming an RPAStatus constant breaks reading
        // parcels written before the rename.
        parcel.writeString(status.name)
        parcel.writeString(date)
        parcel.writeString(appId)
        queries?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { query ->
                query.writeToParcel(parcel, 0)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        owners?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { owner ->
                owner.writeToParcel(parcel, 0)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // rpaStatus goes last to match the final enumValueOf read in the constructor.
        parcel.writeString(rpaStatus.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RPAsData> {
        override fun createFromParcel(parcel: Parcel): RPAsData {
            return RPAsData(parcel)
        }

        override fun newArray(size: Int): Array<RPAsData?> {
            return arrayOfNulls(size)
        }
    }
}
