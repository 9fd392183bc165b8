/*
 * Describes one application entry from the dashboard response, including its queries and owners.
 * Gson fills it from the annotated keys, and type and status stay plain strings rather than enum
 * values.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query

data class Applications(
    @SerializedName("referenceId") val referenceId: String,
    @SerializedName("dataId") val dataId: String,
    @SerializedName("applicantId") val applicantId: String,
    @SerializedName("type") val type: String,
    @SerializedName("status") val status: String,
    @SerializedName("applicationDate") val applicationDate: String,
    @SerializedName("queries") val queries: List<Query>,
    @SerializedName("owners") val owners: List<Owner>
)
