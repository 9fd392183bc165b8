/*
 * Reply for one submitted serial number. uuid is declared non-null, while result and remarks are
 * null when the JSON leaves them out.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum

import com.google.gson.annotations.SerializedName

data class DroneNewSerialNumberResponse(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("result") val result: String? = null,
    @SerializedName("remarks") val remarks: String? = null
)
