/*
 * Holds the password rules that Gson reads from JSON. Each property takes its value from the
 * snake_case key in its annotation, covering expiry, pattern, length bounds and retry limits.
 */
package `in`.gov.braterex.digitalsky.user.api.policy

import com.google.gson.annotations.SerializedName

data class PasswordPolicy(
	@SerializedName("expiry_in_days") val expiryDays: Int,
	@SerializedName("pattern") val passwordRegex: String,
	@SerializedName("min_length") val minLength: Int,
	@SerializedName("max_length") val maxLength: Int,
	@SerializedName("expiry_notice_period_in_days") val expiryNoticePeriod: Int,
	@SerializedName("retry_attempts") val retryAttempts: Int,
	@SerializedName("recent_passwords") val recentPasswords: Int,
)
