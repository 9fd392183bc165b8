/*
 * Request body carrying one email address, which Gson writes under the JSON key email.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification

import com.google.gson.annotations.SerializedName

data class VerifyEmailReq(
    @SerializedName("email")
    val email: String
)
