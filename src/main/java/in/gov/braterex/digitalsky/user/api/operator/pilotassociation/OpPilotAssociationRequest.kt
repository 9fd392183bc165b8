/*
 * Request body with three optional fields mapped to JSON keys by Gson; any field not set stays
 * null.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation

import com.google.gson.annotations.SerializedName

data class OpPilotAssociationRequest(
    @SerializedName("requestId")
    val requestId: String? = null,
    @SerializedName("associationStatus")
    val associationStatus: String? = null,
    @SerializedName("pilotId")
    val pilotId: String? = null
)
