/*
 * Holds the createdAt timestamp that Gson reads from a JSON response.
 */
package `in`.gov.braterex.digitalsky.user.api.user

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("createdAt")
    val createdAt: Long
)
