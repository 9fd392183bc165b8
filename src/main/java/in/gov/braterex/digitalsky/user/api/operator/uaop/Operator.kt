package `in`.gov.braterex.digitalsky.user.api.operator.uaop

import com.google.gson.annotations.SerializedName

/**
 * The operator a UAOP or UIN application belongs to.
 */
data class Operator(
    @SerializedName("id")
    val id: String? = null
)
