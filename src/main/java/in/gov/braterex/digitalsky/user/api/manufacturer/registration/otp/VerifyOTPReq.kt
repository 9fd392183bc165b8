/*
 * Carries an OTP to check against a key and key type, where token defaults to null and actionType
 * defaults to GENERAL's string.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp

import com.google.gson.annotations.SerializedName

data class VerifyOTPReq(
    @SerializedName("keyType")
    val keyType: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("actionType")
    val actionType: String = ActionType.GENERAL.typeString,
)
