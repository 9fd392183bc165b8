/*
 * Gson-mapped record of one drone serial number with its identifier, manufacture date and status.
 * The date stays a plain string in whatever form the JSON carries.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum

import com.google.gson.annotations.SerializedName

data class DroneNewSerialNumber(
    @SerializedName("identifier") val identifier: String,
    @SerializedName("serialNumber") val serialNumber: String,
    @SerializedName("dateOfManufacture") val dateOfManufacture: String,
    @SerializedName("status") val status: String
)
