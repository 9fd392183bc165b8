package `in`.gov.braterex.digitalsky.user.api.createflightplan

import com.google.gson.annotations.SerializedName

/**
 * Request body for cancelling a flight plan, carrying the user's remarks.
 */
data class CancelFlightPlanRequest(
    @SerializedName("remarks") // Message for cancel flight plan by user
    val remarks: String
)
