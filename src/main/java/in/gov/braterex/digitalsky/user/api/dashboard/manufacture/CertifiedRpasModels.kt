/*
 * Gson fills one certified RPAS model entry from JSON; only the model number is nullable, and
 * callers read it through modelName instead.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.utils.ifNull

data class CertifiedRpasModels(
    @SerializedName("droneId") val droneId: String,
    @SerializedName("modelNo") private val _modelName: String?,
    @SerializedName("rpaType") val rpaType: String,
    @SerializedName("wingType") val wingType: String,
    @SerializedName("dateOfCertification") val dateOfCertification: String,
    @SerializedName("noOfLinkedRpas") val noOfLinkedRpas: String
) {
    /**
     * Non-null view of the JSON modelNo, recomputed by ifNull on each read.
     */
    val modelName: String get() = _modelName.ifNull()
}
