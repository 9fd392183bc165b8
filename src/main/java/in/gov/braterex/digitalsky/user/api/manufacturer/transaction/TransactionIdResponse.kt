/*
 * Response holding a transaction id, creation date and access token. Gson maps the camelCase JSON
 * keys onto the snake_case properties.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.transaction

import com.google.gson.annotations.SerializedName

data class TransactionIdResponse(
    @SerializedName("transactionId") val transaction_id: String,
    @SerializedName("creationDate") val created_date: String,
    @SerializedName("accessToken") val access_token: String
)
