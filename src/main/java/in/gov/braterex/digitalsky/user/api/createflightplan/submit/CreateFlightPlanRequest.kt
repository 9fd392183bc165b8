/*
 * Carries a flight plan submission as a Gson-serialized request that can also be passed between
 * Android components through a Parcel. Gson maps each property to the JSON key in its
 * SerializedName. operatorId and isUAOPStatus are marked Transient, so Gson skips them, but they
 * still travel through the Parcel. writeToParcel and the Parcel constructor must handle fields in
 * exactly the same order, with a 1/0 flag before each nullable number or nested object. CREATOR
 * rebuilds instances from a Parcel through that constructor.
 */
package `in`.gov.braterex.digitalsky.user.api.createflightplan.submit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable except the last three, which default to false, an empty string and
 * false when omitted.
 */
data class CreateFlightPlanRequest(
    @SerializedName("referenceId")
    val referenceId: String?,
    @SerializedName("uin")
    val uin: String?,
    @SerializedName("maxAltitude")
    val maxAltitude: Int?,
    @SerializedName("frequency")
    val frequency: Int?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("geom")
    val geom: String?,
    @SerializedName("radius")
    val radius: Int?,
    @SerializedName("isCircle")
    val isCircle: String?,
    @SerializedName("isUploaded")
    val isUploaded: String?,
    @SerializedName("operationType")
    val operationType: String?,
    @SerializedName("operationPurpose")
    val operationPurpose: String?,
    @SerializedName("payloadType")
    val payloadType: String?,
    @SerializedName("payloadWeight")
    val payloadWeight: Double?,
    @SerializedName("payloadDetails")
    val payloadDetails: String?,
    @SerializedName("zoneType")
    val zoneType: String?,
    @SerializedName("adhocPilots")
    val adhocPilots: AdhocPilots?,
    @SerializedName("pilots")
    val pilots: List<String>?,
    @SerializedName("exemption")
    val exemption: Exemption?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("locality")
    val locality: String?,
    @SerializedName("policeStationName")
    val policeStationName: String?,
    @SerializedName("forceSubmit")
    val forceSubmit: Boolean=false,
    @Transient()
    val operatorId:String="",
    @Transient()
    val isUAOPStatus:Boolean=false
): Parcelable {
    // Nullable values are preceded by a presence flag, matching writeToParcel
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) AdhocPilots.CREATOR.createFromParcel(parcel) else null,
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) Exemption.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    // Strings and the pilots list are written directly because Parcel encodes their nulls itself.
    // Nullable numbers and nested objects get a leading presence flag instead. For example, a null
    // maxAltitude writes only 0, while 120 writes 1 and then 120.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceId)
        parcel.writeString(uin)
        if (maxAltitude != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxAltitude)
        }else{
            parcel.writeInt(0)
        }
        if (frequency != null) {
            parcel.writeInt(1)
            parcel.writeInt(frequency)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(geom)
        if (radius != null) {
            parcel.writeInt(1)
            parcel.writeInt(radius)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(isCircle)
        parcel.writeString(isUploaded)
        parcel.writeString(operationType)
        parcel.writeString(operationPurpose)
        parcel.writeString(payloadType)
        if (payloadWeight != null) {
            parcel.writeInt(1)
            parcel.writeDouble(payloadWeight)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(payloadDetails)
        parcel.writeString(zoneType)
        if (adhocPilots != null) {
            parcel.writeInt(1)
            // The nested object writes its own fields inline, and the Parcel constructor calls
            // AdhocPilots.CREATOR right after reading the 1 flag.
            adhocPilots.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        // writeStringList pairs with createStringArrayList on the reading side, which returns an
        // ArrayList.
        parcel.writeStringList(pilots)
        if (exemption != null) {
            parcel.writeInt(1)
            exemption.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(status)
        parcel.writeString(locality)
        parcel.writeString(policeStationName)
        // Booleans are stored as the int 1 or 0 and read back with != 0.
        parcel.writeInt(if (forceSubmit == true) 1 else 0)
        // Written without a flag because the property is non-null. The Parcel constructor reads it
        // back with !!, relying on this non-null write.
        parcel.writeString(operatorId)
        parcel.writeInt(if (isUAOPStatus == true) 1 else 0)
    }

    // Builds an empty request. maxAltitude, frequency and radius start at -1 rather than null, so
    // writeToParcel flags them as present. Every other nullable field is null and forceSubmit is
    // false. operatorId and isUAOPStatus take their defaults.
    constructor() : this(null,null,-1,-1,null,null,null,-1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,false)

    // Returns 0 because no file descriptors are written into the Parcel.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateFlightPlanRequest> {
        override fun createFromParcel(parcel: Parcel): CreateFlightPlanRequest {
            return CreateFlightPlanRequest(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, which the framework fills when
         * unparcelling arrays of requests.
         */
        override fun newArray(size: Int): Array<CreateFlightPlanRequest?> {
            return arrayOfNulls(size)
        }
    }
}
