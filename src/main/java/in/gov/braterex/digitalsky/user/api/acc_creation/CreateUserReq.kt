package `in`.gov.braterex.digitalsky.user.api.acc_creation

import com.google.gson.annotations.SerializedName

/**
 * Body of POST users: the new account's names, e-mail, phone (with its +91 prefix), role code
 * (UserAccountType.role) and password.
 */
data class CreateUserReq(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("role")
    val role: String,
    @SerializedName("password")
    val password: String
)
