/*
 * Carries the login values that Gson turns into JSON, using the key named in each SerializedName
 * annotation.
 */
package `in`.gov.braterex.digitalsky.user.api.login

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("rem")
    val rem: Boolean,
    @SerializedName("profile")
    val profile: String
)
