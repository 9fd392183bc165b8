package `in`.gov.braterex.digitalsky.user.api.operator.uaop

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address

/**
 * The operator a UAOP or UIN application belongs to.
 */
data class Operator(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("address")
    val address: Address? = null
)
