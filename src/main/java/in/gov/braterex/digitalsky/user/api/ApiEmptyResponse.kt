package `in`.gov.braterex.digitalsky.user.api

/**
 * The Api call succeeded but returned no body (a null body or HTTP 204).
 */
class ApiEmptyResponse<T>(val code: Int) : ApiResponse<T>()
