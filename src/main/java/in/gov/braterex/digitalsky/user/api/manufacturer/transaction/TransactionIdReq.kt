/*
 * Request body naming a source and a use case, which Gson serializes under these JSON keys.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.transaction

import com.google.gson.annotations.SerializedName

data class TransactionIdReq(
    @SerializedName("source") val source: String,
    @SerializedName("usecase") val usecase: String
)
