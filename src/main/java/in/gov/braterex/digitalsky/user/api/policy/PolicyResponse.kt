/*
 * Pairs the password and OTP policies; callers must null-check each one.
 */
package `in`.gov.braterex.digitalsky.user.api.policy

import com.google.gson.annotations.SerializedName

data class PolicyResponse(
	@SerializedName("password") val passwordPolicy: PasswordPolicy?,
	@SerializedName("otp") val otpPolicy: OTPPolicy?
)
