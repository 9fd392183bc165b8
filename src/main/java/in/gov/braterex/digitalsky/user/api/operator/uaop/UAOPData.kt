package `in`.gov.braterex.digitalsky.user.api.operator.uaop

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.api.common.Payment

/**
 * A UAOP application as GET uaop/{id} returns it: its payment, documents and operator. Keys
 * missing from the JSON stay null.
 */
data class UAOPData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("payment")
    val payment: Payment? = null,
    @SerializedName("documents")
    val documents: List<DocumentData>? = null,
    @SerializedName("operator")
    val operator: Operator? = null
)
