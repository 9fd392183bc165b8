/*
 * Gson fills one RPAS model entry from JSON; Rpa uses this type for its pending, submitted and
 * rejected lists.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture

import com.google.gson.annotations.SerializedName

data class PendingOrSubmittedRpasModels(
    @SerializedName("id") val id: String,
    @SerializedName("rpaType") val rpaType: String,
    @SerializedName("status") val status: String,
    @SerializedName("modelNo") val modelNo: String
)
