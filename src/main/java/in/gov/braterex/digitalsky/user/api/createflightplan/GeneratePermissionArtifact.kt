/*
 * Wraps a single pilot id, serialized by Gson as pilotId.
 */
package `in`.gov.braterex.digitalsky.user.api.createflightplan

import com.google.gson.annotations.SerializedName

data class GeneratePermissionArtifact(
    @SerializedName("pilotId") val pilotId: String,
)
