/*
 * Holds the key type, the key and the otpToken string parsed by Gson from an OTP verification
 * reply.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp

import com.google.gson.annotations.SerializedName

data class VerifyOTPResponse(
    @SerializedName("keyType")
    val keyType: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("otpToken")
    val otpToken: String
)
