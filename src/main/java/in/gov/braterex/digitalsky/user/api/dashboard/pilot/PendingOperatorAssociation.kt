/*
 * Holds one pending operator association request decoded by Gson, keeping the base of operation
 * raw and exposing it through a derived getter.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.pilot

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.utils.ifNull

data class PendingOperatorAssociation(
    @SerializedName("operatorId")
    val operatorId: String,

    @SerializedName("operatorName")
    val operatorName: String,

    @SerializedName("requestId")
    val requestId: String,

    @SerializedName("requestDate")
    val requestDate: String,

    @SerializedName("baseOfOperation")
    val _baseOfOperation: String,
){
    /**
     * This getter runs _baseOfOperation through ifNull on every read, so callers should use it
     * rather than the serialized field.
     */
    val baseOfOperation get() = _baseOfOperation.ifNull()
}
