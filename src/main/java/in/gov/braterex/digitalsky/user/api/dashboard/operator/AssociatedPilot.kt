/*
 * Holds associated pilots, as read by Gson, in three lists named pending, accepted and all, each
 * bound to the JSON key of the same name.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

data class AssociatedPilot(
    @SerializedName("pending")
    val pending: List<Pending>,
    @SerializedName("accepted")
    val accepted: List<Accepted>,
    @SerializedName("all")
    val all: List<All>
)
