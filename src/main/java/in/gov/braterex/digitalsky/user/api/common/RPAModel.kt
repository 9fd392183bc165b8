/*
 * Holds one RPA record, with its JSON field names mapped by Gson annotations, and lets it be
 * passed through an Android Parcel. The secondary constructor reads fields back in exactly the
 * order writeToParcel writes them. Nested documents and images are delegated to their own CREATOR
 * objects. Two of the fields may be null and are exposed through getters that substitute "--". The
 * first image's URL is taken once, when the object is built.
 */
package `in`.gov.braterex.digitalsky.user.api.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails.RPASImageData

/**
 * Only the primary-constructor properties take part in the data class's equals, hashCode, copy and
 * the Parcel round trip. The derived values declared further down the body are not included.
 */
data class RPAModel(@SerializedName("adsBOutEquipment") val adsBOutEquipment: Boolean,
                    @SerializedName("appliedOn") val appliedOn: String,
                    @SerializedName("barometricEquipment") val barometricEquipment: Boolean,
                    @SerializedName("batteryCapacity") val batteryCapacity: Int,
                    @SerializedName("breadth") val breadth: Int,
                    @SerializedName("businessIdentifier") val businessIdentifier: Int,
                    @SerializedName("compatiblePayload") val compatiblePayload: String,
                    @SerializedName("dateOfManufacture") val dateOfManufacture: String,
                    @SerializedName("documents") val documents: List<DocumentModel>,
                    @SerializedName("enginePower") val enginePower: String,
                    @SerializedName("engineType") val engineType: String,
                    @SerializedName("fuelCapacity") val fuelCapacity: Float,
                    @SerializedName("hasAutonomousFlightTerminationSystem") val hasAutonomousFlightTerminationSystem: Boolean,
                    @SerializedName("hasDetectAndAvoidCapability") val hasDetectAndAvoidCapability: Boolean,
                    @SerializedName("hasFireResistantIdentificationPlate") val hasFireResistantIdentificationPlate: Boolean,
                    @SerializedName("hasFlashingAntiCollisionStrobeLights") val hasFlashingAntiCollisionStrobeLights: Boolean,
                    @SerializedName("hasFlightControllerWithFlightLoggingCapability") val hasFlightControllerWithFlightLoggingCapability: Boolean,
                    @SerializedName("hasGeoFencingCapability") val hasGeoFencingCapability: Boolean,
                    @SerializedName("hasGnss") val hasGnss: Boolean,
                    @SerializedName("hasNpntComliance") val hasNpntComliance: Boolean,
                    @SerializedName("hasReturnHome") val hasReturnHome: Boolean,
                    @SerializedName("hasRfidSimCard") val hasRfidSimCard: Boolean,
                    @SerializedName("height") val height: Int,
                    @SerializedName("id") val id: String,
                    @SerializedName("images") val images: List<RPASImageData>?,
                    @SerializedName("length") val length: Int,
                    @SerializedName("maxAllUpWeight") val maxAllUpWeight: Float,
                    @SerializedName("maxAltitudeAttainable") val maxAltitudeAttainable: Float,
                    @SerializedName("maxAltitudeOfOperationsRequired") val maxAltitudeOfOperationsRequired: Float,
                    @SerializedName("maxEndurance") val maxEndurance: String,
                    @SerializedName("maxRange") val maxRange: String,
                    @SerializedName("maxSpeed") val maxSpeed: Int,
                    @SerializedName("modelNo") val _modelNo: String?,
                    @SerializedName("numberOfEnginesPerMotor") val numberOfEnginesPerMotor: String,
                    @SerializedName("propellerDetails") val propellerDetails: String,
                    @SerializedName("prototype1") val prototype1: String,
                    @SerializedName("prototype2") val prototype2: String,
                    @SerializedName("reviewedOn") val reviewedOn: String,
                    @SerializedName("rpaCategory") val _rpaCategory: String?,
                    @SerializedName("rpaStatus") val rpaStatus: String,
                    @SerializedName("ssrTransponder") val ssrTransponder: String,
                    @SerializedName("wingType") val wingType: String) : Parcelable {
    // Each read must line up with the matching write in writeToParcel by position and type. A
    // reordered or missing line shifts every later field. Strings marked !! throw if the parcel
    // held null there. Only the two nullable fields, model number and category, are read without
    // !!.
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            arrayListOf<DocumentModel>().apply {
                // The document count written first tells the loop how many DocumentModel entries
                // to rebuild. A count of 0 gives an empty list rather than null.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(
                            DocumentModel.CREATOR.createFromParcel(
                                    parcel
                            )
                    )
                }
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                // This branch runs only when the presence flag just read is non-zero. It then
                // reads the count and that many images. A zero flag yields null with nothing
                // further consumed.
                arrayListOf<RPASImageData>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(
                                RPASImageData.CREATOR.createFromParcel(
                                        parcel
                                )
                        )
                    }
                }
            } else null,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    // The flags argument is ignored here and 0 is passed to the nested writers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false. The constructor treats any
        // non-zero int as true.
        parcel.writeInt(if (adsBOutEquipment) 1 else 0)
        parcel.writeString(appliedOn)
        parcel.writeInt(if (barometricEquipment) 1 else 0)
        parcel.writeInt(batteryCapacity)
        parcel.writeInt(breadth)
        parcel.writeInt(businessIdentifier)
        parcel.writeString(compatiblePayload)
        parcel.writeString(dateOfManufacture)
        // The size is written before the items so that the reader knows where the list ends and
        // the next field begins.
        parcel.writeInt(documents.size)
        documents.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(enginePower)
        parcel.writeString(engineType)
        parcel.writeFloat(fuelCapacity)
        parcel.writeInt(if (hasAutonomousFlightTerminationSystem) 1 else 0)
        parcel.writeInt(if (hasDetectAndAvoidCapability) 1 else 0)
        parcel.writeInt(if (hasFireResistantIdentificationPlate) 1 else 0)
        parcel.writeInt(if (hasFlashingAntiCollisionStrobeLights) 1 else 0)
        parcel.writeInt(if (hasFlightControllerWithFlightLoggingCapability) 1 else 0)
        parcel.writeInt(if (hasGeoFencingCapability) 1 else 0)
        parcel.writeInt(if (hasGnss) 1 else 0)
        parcel.writeInt(if (hasNpntComliance) 1 else 0)
        parcel.writeInt(if (hasReturnHome) 1 else 0)
        parcel.writeInt(if (hasRfidSimCard) 1 else 0)
        parcel.writeInt(height)
        parcel.writeString(id)
        // Writing a presence flag keeps null and empty lists distinct. A null list writes just 0.
        // An empty list writes 1 then 0. A list of two images writes 1, 2, then both images.
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(length)
        parcel.writeFloat(maxAllUpWeight)
        parcel.writeFloat(maxAltitudeAttainable)
        parcel.writeFloat(maxAltitudeOfOperationsRequired)
        parcel.writeString(maxEndurance)
        parcel.writeString(maxRange)
        parcel.writeInt(maxSpeed)
        // Written with writeString, which accepts null. The matching constructor read uses
        // readString without !!, so a null model number survives the round trip.
        parcel.writeString(_modelNo)
        parcel.writeString(numberOfEnginesPerMotor)
        parcel.writeString(propellerDetails)
        parcel.writeString(prototype1)
        parcel.writeString(prototype2)
        parcel.writeString(reviewedOn)
        // Same nullable handling as the model number. The constructor reads this slot without !!
        // as well.
        parcel.writeString(_rpaCategory)
        parcel.writeString(rpaStatus)
        parcel.writeString(ssrTransponder)
        parcel.writeString(wingType)
    }

    // Returns 0, meaning this object declares no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Evaluated once at construction from the first image, if any. A null list, an empty list, a
    // null URL or an empty URL string all give null. Because it is not a constructor property, it
    // is recomputed after unparcelling rather than written to the parcel.
    val imageURL: String? = this.images?.firstOrNull()?.url?.takeIf(String::isNotEmpty)
    // Falls back to "--" when the category from JSON or the parcel is null, so display code always
    // gets a non-null string.
    val rpaCategory: String
        get() = _rpaCategory ?: "--"
    // Same fallback as the category. The raw nullable value stays in _modelNo for parcelling.
    val modelNo: String
        get() = _modelNo ?: "--"

    // Naming the companion CREATOR exposes it under the name the Parcelable machinery looks up.
    // The same name is how other classes' constructors would read nested RPAModel entries.
    companion object CREATOR : Parcelable.Creator<RPAModel> {
        override fun createFromParcel(parcel: Parcel): RPAModel {
            return RPAModel(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, for the framework to fill in.
         */
        override fun newArray(size: Int): Array<RPAModel?> {
            return arrayOfNulls(size)
        }
    }
}
