/*
 * Holds the login reply as Gson reads it, made of the user's Principal, an access token and a
 * refresh token.
 */
package `in`.gov.braterex.digitalsky.user.api.login

import com.google.gson.annotations.SerializedName

data class LoginResponse (
        @SerializedName("principal")
        val principal: Principal,
        @SerializedName("accessToken")
        val accessToken: String,
        @SerializedName("refreshToken")
        val refreshToken: String
)
