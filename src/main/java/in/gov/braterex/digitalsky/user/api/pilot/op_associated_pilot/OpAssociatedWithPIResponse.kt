package `in`.gov.braterex.digitalsky.user.api.pilot.op_associated_pilot

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET pilots/operators: the individual and the company operators the pilot is
 * associated with. Either list may be missing.
 */
data class OpAssociatedWithPIResponse(
    @SerializedName("individual")
    val individual: List<OperatorListItem>? = null,
    @SerializedName("companyOperator")
    val companyOperator: List<OperatorListItem>? = null
)
