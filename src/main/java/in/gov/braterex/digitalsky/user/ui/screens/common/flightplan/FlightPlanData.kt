/*
 * FlightPlanData holds one flight plan's fields and carries them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order, so any field added, removed or moved must change in both places.
 * Each nullable nested object or list is written after an int flag, 1 if present and 0 if null,
 * and a list's size follows its flag. idForCopy always gives back the plan id.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.FlightLogStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.ui.common.md.BaseApplication

/**
 * The lint check is silenced because the companion object named CREATOR supplies the creator that
 * Android looks up.
 */
@SuppressLint("ParcelCreator")
data class FlightPlanData(
    val id: String,
    val uin: String,
    val date: String,
    val fic: String? = null,
    val adc: String? = null,
    val droneModelNo: String? = null,
    val startTime: String?= null,
    val endTime: String? = null,
    val flightPlanCreatedDate: String? = null,
    val flightPlanUpdatedDate: String? = null,
    val flightPlanStatus: String? = null,
    val createdBy: String? = null,
    val appliedOn: String? = null,
    val approvedOn: String? = null,
    val rejectedOn: String? = null,
    val flightLogStatus: FlightLogStatus? = null,
    val flightType: Int,
    val queriesList: MutableList<Query>? = null,
    val ownersList: List<Owner>? = null,
    val applicantId: String? = null,
    val referenceId: String? = null
) : BaseApplication(),
    Parcelable {

    // The stored value is kept, but reads always return the plan id.
    override var idForCopy: String? = null
        get() = id

    /**
     * Zero says the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(uin)
        parcel.writeString(date)
        parcel.writeString(fic)
        parcel.writeString(adc)
        parcel.writeString(droneModelNo)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(flightPlanCreatedDate)
        parcel.writeString(flightPlanUpdatedDate)
        parcel.writeString(flightPlanStatus)
        parcel.writeString(createdBy)
        parcel.writeString(appliedOn)
        parcel.writeString(approvedOn)
        parcel.writeString(rejectedOn)
        // The flag lets the reader know whether a status record follows, since null cannot be
        // written directly for this object.
        flightLogStatus?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(flightType)

        // Two queries are written as 1, 2, then two query records, while a null list is just 0. An
        // empty list writes 1, 0 and reads back as an empty list, not null.
        queriesList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { query -> query.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)

        ownersList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { owner -> owner.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)

        // These strings come after both lists, so the reader must consume every list record before
        // it reaches them.
        parcel.writeString(applicantId)
        parcel.writeString(referenceId)
    }

    companion object CREATOR : Parcelable.Creator<FlightPlanData> {
        override fun createFromParcel(parcel: Parcel): FlightPlanData {
            // The reads follow the write order exactly. The !! on the first three means a parcel
            // missing any of them throws instead of building a plan.
            return FlightPlanData(
                id = parcel.readString()!!,
                uin = parcel.readString()!!,
                date = parcel.readString()!!,
                fic = parcel.readString(),
                adc = parcel.readString(),
                droneModelNo = parcel.readString(),
                startTime = parcel.readString(),
                endTime = parcel.readString(),
                flightPlanCreatedDate = parcel.readString(),
                flightPlanUpdatedDate = parcel.readString(),
                flightPlanStatus = parcel.readString(),
                createdBy = parcel.readString(),
                appliedOn = parcel.readString(),
                approvedOn = parcel.readString(),
                rejectedOn = parcel.readString(),
                flightLogStatus = if (parcel.readInt() != 0) {
                    FlightLogStatus.createFromParcel(parcel)
                } else null,
                flightType = parcel.readInt(),
                queriesList = if (parcel.readInt() != 0) {
                    // With length 0 the range 1..0 is empty and gives an empty list. With length 3
                    // the creator runs three times, each time reading the next record.
                    val length: Int = parcel.readInt()
                    (1..length).mapTo(arrayListOf()) {
                        Query.CREATOR.createFromParcel(parcel)
                    }
                } else null,
                ownersList = if (parcel.readInt() != 0) {
                    val length: Int = parcel.readInt()
                    (1..length).mapTo(arrayListOf()) {
                        Owner.createFromParcel(parcel)
                    }
                } else null,
                applicantId = parcel.readString(),
                referenceId = parcel.readString()
            )
        }

        /**
         * The array comes back filled with nulls, and the framework fills the slots afterwards.
         */
        override fun newArray(size: Int): Array<FlightPlanData?> {
            return arrayOfNulls(size)
        }
    }
}
