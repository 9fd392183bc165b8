/*
 * Holds one drone model's details as a flat record, where each property is mapped by Gson's
 * SerializedName to a JSON key spelled exactly like the property, so the object can be written to
 * or read from a JSON body. Every property is nullable. A key missing from parsed JSON therefore
 * leaves its property null. There are no default values, so code that builds the object directly
 * must pass all 38 arguments, using null where nothing applies. Sizes and performance figures are
 * Float, counts and endurance are Int, and the capability flags are Boolean.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone

import com.google.gson.annotations.SerializedName

/**
 * Only id, rpaCategory, documents and images are var. Those four can be reassigned after
 * construction, for example to attach document and image lists, while every other field is fixed.
 * Because this is a data class, equals, hashCode, toString and copy all use all 38 properties, so
 * copy is the way to change a val field.
 */
data class AddDroneDataRequest(
    @SerializedName("id")
    var id: String?,

    @SerializedName("rpaCategory")
    var rpaCategory: String?,

    @SerializedName("modelNo")
    val modelNo: String?,

    @SerializedName("prototype1")
    val prototype1: String?,

    @SerializedName("prototype2")
    val prototype2: String?,

    @SerializedName("wingType")
    val wingType: String?,

    @SerializedName("maxAllUpWeight")
    val maxAllUpWeight: Float?,

    @SerializedName("compatiblePayload")
    val compatiblePayload: String?,

    @SerializedName("enginePower")
    val enginePower: String?,

    @SerializedName("engineType")
    val engineType: String?,

    @SerializedName("numberOfEnginesPerMotor")
    val numberOfEnginesPerMotor: Int?,

    @SerializedName("fuelCapacity")
    val fuelCapacity: Float?,

    @SerializedName("batteryCapacity")
    val batteryCapacity: Float?,

    @SerializedName("propellerDetails")
    val propellerDetails: String?,

    @SerializedName("length")
    val length: Float?,

    @SerializedName("breadth")
    val breadth: Float?,

    @SerializedName("height")
    val height: Float?,

    @SerializedName("maxEndurance")
    val maxEndurance: Int?,

    @SerializedName("maxRange")
    val maxRange: Float?,

    @SerializedName("maxSpeed")
    val maxSpeed: Float?,

    @SerializedName("maxAltitudeAttainable")
    val maxAltitudeAttainable: Float?,

    @SerializedName("maxAltitudeOfOperationsRequired")
    val maxAltitudeOfOperationsRequired: Float?,

    @SerializedName("hasGnss")
    val hasGnss: Boolean?,

    @SerializedName("hasAutonomousFlightTerminationSystem")
    val hasAutonomousFlightTerminationSystem: Boolean?,

    @SerializedName("hasReturnHome")
    val hasReturnHome: Boolean?,

    @SerializedName("hasFlashingAntiCollisionStrobeLights")
    val hasFlashingAntiCollisionStrobeLights: Boolean?,

    @SerializedName("hasRfidSimCard")
    val hasRfidSimCard: Boolean?,

    @SerializedName("hasNpntComliance")
    val hasNpntComliance: Boolean?,

    @SerializedName("hasFireResistantIdentificationPlate")
    val hasFireResistantIdentificationPlate: Boolean?,

    @SerializedName("hasFlightControllerWithFlightLoggingCapability")
    val hasFlightControllerWithFlightLoggingCapability: Boolean?,

    @SerializedName("ssrTransponder")
    val ssrTransponder: String?,

    @SerializedName("adsBOutEquipment")
    val adsBOutEquipment: Boolean?,

    @SerializedName("barometricEquipment")
    val barometricEquipment: Boolean?,

    @SerializedName("hasGeoFencingCapability")
    val hasGeoFencingCapability: Boolean?,

    @SerializedName("hasDetectAndAvoidCapability")
    val hasDetectAndAvoidCapability: Boolean?,

    @SerializedName("documents")
    var documents: MutableList<AddDroneDocumentsData>?,

    @SerializedName("images")
    var images: MutableList<AddDroneImagesData>?,

    @SerializedName("rpaStatus")
    val rpaStatus: String?
)
