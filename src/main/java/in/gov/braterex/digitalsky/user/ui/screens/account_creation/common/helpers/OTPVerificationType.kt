/*
 * Names the two channels, email or mobile, through which an OTP is verified.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers

enum class OTPVerificationType {
    EMAIL, MOBILE
}
