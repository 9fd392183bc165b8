/*
 * Gson-mapped request body pairing a list of pilot ids with one status string.
 */
package `in`.gov.braterex.digitalsky.user.api.createflightplan.adhoc

import com.google.gson.annotations.SerializedName

data class AdhocPilotRequest(@SerializedName("id") val id: List<String>,
                             @SerializedName("status") val status: String)
