/*
 * Holds the full technical description of one remotely piloted aircraft as it is read from or sent
 * as JSON through Gson, and as it is passed between Android components as a Parcelable. Each
 * @SerializedName pins the JSON key to the property, so renaming a property leaves the wire format
 * unchanged. Any key missing from the JSON stays null in the matching nullable property.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.uinapplication

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneImagesData

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RPASData(

    @SerializedName("id")
    var id: String?,

    @SerializedName("rpaCategory")
    var rpaCategory: String?,

    @SerializedName("modelNo")
    val modelNo: String?,

    @SerializedName("dateOfManufacture")
    val dateOfManufacture: String?,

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
    var documents: List<DocumentData>?,

    @SerializedName("images")
    var images: List<AddDroneImagesData>?,

    @SerializedName("rpaStatus")
    val rpaStatus: String?,

    @SerializedName("businessIdentifier")
    val businessIdentifier: Int?,

    @Transient
    var uin: String? = null,

    @Transient
    var isOpSpecIssued : Boolean = false
) : Parcelable
