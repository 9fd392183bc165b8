/*
 * Holds the inputs for an altitude validation and lets Android pass them between components
 * through a Parcel. writeToParcel writes the sixteen fields in declaration order, storing booleans
 * as ints. Creator.createFromParcel reads them back in the same order and types and passes them by
 * position to the constructor. CREATOR is the static entry point Android uses to rebuild
 * instances.
 */
package com.galvivio.sdk.digitalsky.flightplan.vo.policestation

import android.os.Parcel
import android.os.Parcelable

data class AltitudeValidationsParams(
    var rpasType: String = "",
    var maxAttainableAltitude: Double = 0.0,
    var purposeOfOperation: String = "",
    var transponderModeType: String = "",
    var isEquipped: Boolean = false,
    var maxAllupWeight: Float = 0.0f,
    var maxConfigNano: Double = 0.0,
    var payloadWeight: Float = 0.0f,
    var maxConfigTopCeiling: Double = 0.0,
    var maxConfigMicro: Double = 0.0,
    var uaop: Boolean = false,
    var specDoc: Boolean = false,
    var capab_ssr: String = "",
    var capab_barometric: Boolean = false,
    var capab_geofencing: Boolean = false,
    var capab_detect: Boolean = false
) : Parcelable {

    /**
     * This write order is the wire format, so adding, removing or reordering a field needs the
     * same change in createFromParcel, or later values are read from the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rpasType)
        parcel.writeDouble(maxAttainableAltitude)
        parcel.writeString(purposeOfOperation)
        parcel.writeString(transponderModeType)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isEquipped) 1 else 0)
        parcel.writeFloat(maxAllupWeight)
        parcel.writeDouble(maxConfigNano)
        parcel.writeFloat(payloadWeight)
        parcel.writeDouble(maxConfigTopCeiling)
        parcel.writeDouble(maxConfigMicro)
        parcel.writeInt(if (uaop) 1 else 0)
        parcel.writeInt(if (specDoc) 1 else 0)
        parcel.writeString(capab_ssr)
        parcel.writeInt(if (capab_barometric) 1 else 0)
        parcel.writeInt(if (capab_geofencing) 1 else 0)
        parcel.writeInt(if (capab_detect) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AltitudeValidationsParams> {
        /**
         * Arguments are positional, so they must follow both the constructor's parameter order and
         * the write order above; each readString result is forced non-null with !!, which throws
         * if a null string is read.
         */
        override fun createFromParcel(parcel: Parcel): AltitudeValidationsParams = AltitudeValidationsParams(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readFloat(),
            parcel.readDouble(),
            parcel.readFloat(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<AltitudeValidationsParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AltitudeValidationsParams> = Creator()
    }
}
