/*
 * Defines the Gson-mapped request body for resetting an account's password.
 */
package `in`.gov.braterex.digitalsky.user.api.reset_password

import com.google.gson.annotations.SerializedName

/**
 * Both password fields are sent as given; nothing here checks that they match.
 */
data class ResetPasswordReq (
    @SerializedName("email"           ) val email           : String,
    @SerializedName("newPassword"     ) val newPassword     : String,
    @SerializedName("confirmPassword" ) val confirmPassword : String
)
