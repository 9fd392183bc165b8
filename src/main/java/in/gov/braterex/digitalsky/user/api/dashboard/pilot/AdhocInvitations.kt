/*
 * Carries one ad hoc invitation record that Gson fills from matching JSON keys, with every
 * property held as a string.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.pilot

import com.google.gson.annotations.SerializedName

data class AdhocInvitations(
    @SerializedName("requestDate")
    val requestDate: String,

    @SerializedName("operatorName")
    val operatorName: String,

    @SerializedName("operatorId")
    val operatorId: String,

    @SerializedName("flightId")
    val flightId: String,
)
