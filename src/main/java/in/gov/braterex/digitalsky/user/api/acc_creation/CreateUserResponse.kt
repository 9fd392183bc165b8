package `in`.gov.braterex.digitalsky.user.api.acc_creation

import com.google.gson.annotations.SerializedName

/**
 * Answer of POST users: the IAM id of the created user (stored as SHARED_IAM_ID).
 */
data class CreateUserResponse(
    @SerializedName("id")
    val id: String? = null
)
