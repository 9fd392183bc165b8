/*
 * Reply to an email verification request, with status and message strings mapped by Gson from keys
 * of the same names.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification

import com.google.gson.annotations.SerializedName

data class VerifyEmailResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String
)
