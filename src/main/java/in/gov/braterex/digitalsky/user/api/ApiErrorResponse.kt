package `in`.gov.braterex.digitalsky.user.api

/**
 * There was an error fetching data through API.
 * @param errorMessage : Any message
 * @param ex : error [Throwable]
 * @param code :    Http response code
 */
data class ApiErrorResponse<T>(val errorMessage: String, val ex: Throwable? = null, val code: Int = -1) : ApiResponse<T>()
