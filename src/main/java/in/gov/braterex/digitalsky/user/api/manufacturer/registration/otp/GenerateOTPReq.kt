/*
 * Builds an OTP generation request, and Gson writes value and type under the JSON keys key and
 * keyType.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp

import com.google.gson.annotations.SerializedName

/**
 * actionType defaults to GENERAL's string.
 */
data class GenerateOTPReq(
    @SerializedName("key")
    val value: String,
    @SerializedName("keyType")
    val type: String,
    @SerializedName("actionType")
    val actionType: String = ActionType.GENERAL.typeString
)
