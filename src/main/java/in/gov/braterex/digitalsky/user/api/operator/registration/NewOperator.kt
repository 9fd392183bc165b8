package `in`.gov.braterex.digitalsky.user.api.operator.registration

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document

/**
 * Body of POST operators/individual: the operator's address and uploaded documents.
 */
data class NewOperator(
    @SerializedName("address")
    val address: Address,
    @SerializedName("documents")
    val documents: Array<Document>?
)
