/*
 * Holds the status and message strings parsed by Gson from an OTP generation reply.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp

import com.google.gson.annotations.SerializedName

data class GenerateOTPResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String
)
