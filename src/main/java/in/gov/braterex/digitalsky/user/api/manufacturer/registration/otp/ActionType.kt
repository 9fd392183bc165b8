/*
 * Lists the OTP action kinds, and each entry's typeString equals its name, which is the value
 * requests send.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp

enum class ActionType(val typeString: String) {
    OTP_USER_CREATE("OTP_USER_CREATE"),
    OTP_MOBILE_UPDATE("OTP_MOBILE_UPDATE"),
    OTP_CHANGE_PASSWORD("OTP_CHANGE_PASSWORD"),
    GENERAL("GENERAL"),
    VALIDATE_USER_CREATE("VALIDATE_USER_CREATE")
}
