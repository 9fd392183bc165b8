/*
 * Reply to a mobile verification request, with the same status and message shape as the email
 * verification reply.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification

import com.google.gson.annotations.SerializedName

data class VerifyMobileResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String
)
