/*
 * Reads the OTP and password policies as JSON from encrypted preferences and deserializes them
 * with Gson on every call. Each getter falls back to a built-in default when no policy string is
 * stored. Nothing is cached, so a newly stored policy takes effect on the next call.
 */
package `in`.gov.braterex.digitalsky.user.utils

import com.google.gson.Gson

import `in`.gov.braterex.digitalsky.user.api.policy.OTPPolicy
import `in`.gov.braterex.digitalsky.user.api.policy.PasswordPolicy
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig

object PolicyUtils {
    private const val OTP_COUNTDOWN_TIME = 180000
    private const val OTP_RETRY_LIMIT = 3
    private const val OTP_LENGTH = 6
    private const val PASSWORD_MAX_CHARS = 20
    private const val PASSWORD_MIN_CHARS = 8

    fun getOTPExpiryInMills() : Int {
        // The policy gives seconds, so 120 becomes 120,000 ms; the default is 180,000 ms.
        return getOTPPolicy()?.run { expirySeconds * 1000 } ?: OTP_COUNTDOWN_TIME
    }

    fun getOTPRetryLimit() : Int {
        return getOTPPolicy()?.run { maxAttempts } ?: OTP_RETRY_LIMIT
    }

    fun getOTPLength() : Int {
        return getOTPPolicy()?.run { length } ?: OTP_LENGTH
    }

    fun getPasswordRegex() : String {
        val passwordPolicy = getPasswordPolicy()
        // The default requires at least eight characters from letters, digits and !@#$?, with at
        // least one lowercase letter, uppercase letter, digit and one of !@#$.
        return passwordPolicy?.run { passwordRegex } ?: "^(?=[a-zA-Z0-9!@#$?]{8,}$)(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9])(?=.*[!@#$]).*"
    }

    /**
     * Without a stored policy, the limits fall back to 8 to 20 characters.
     */
    fun getPasswordConfig(): EditTextConfig {
        getPasswordPolicy()?.run {
            return EditTextConfig.getConfig( maxLength = this.maxLength,
                minLength = this.minLength,
                inputType = INPUT_TYPE.PASSWORD.name)
        } ?: run {
            return EditTextConfig.getConfig( maxLength = PASSWORD_MAX_CHARS,
                minLength = PASSWORD_MIN_CHARS,
                inputType = INPUT_TYPE.PASSWORD.name)
        }
    }

    /**
     * A missing preference returns null; malformed JSON makes Gson throw instead of falling back.
     */
    private fun getOTPPolicy() : OTPPolicy? {
        val otpPolicy = EncryptedPrefsUtils.getStringFromPrefs("OTP_POLICY")
        otpPolicy?.run {
            return Gson().fromJson(this, OTPPolicy::class.java)
        }
        return null
    }

    private fun getPasswordPolicy() : PasswordPolicy? {
        val passwordPolicy = EncryptedPrefsUtils.getStringFromPrefs("PASSWORD_POLICY")
        passwordPolicy?.run {
            return Gson().fromJson(this, PasswordPolicy::class.java)
        }
        return null
    }

}
