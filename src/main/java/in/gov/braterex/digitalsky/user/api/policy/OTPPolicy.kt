/*
 * Holds the OTP rules that Gson reads from JSON, mapping each field from its annotated key.
 */
package `in`.gov.braterex.digitalsky.user.api.policy

import com.google.gson.annotations.SerializedName

data class OTPPolicy(
	@SerializedName("expiry_in_seconds")
	val expirySeconds: Int,
	@SerializedName("pattern")
	val otpRegex: String,
	@SerializedName("length")
	val length: Int,
	@SerializedName("max_attempts")
	val maxAttempts: Int
)
