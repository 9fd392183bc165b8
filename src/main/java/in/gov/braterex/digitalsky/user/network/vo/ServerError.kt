/*
 * Holds the code and message that Gson parses from an API error body.
 */
package `in`.gov.braterex.digitalsky.user.network.vo

data class ServerError(
    val code: String,
    val message: String
)
