package `in`.gov.braterex.digitalsky.user.api

import okhttp3.Headers

/**
 * Api call is successful and returned body, headers & http code,
 */
data class ApiSuccessResponse<T>(val body: T, val headers: Headers?, val code: Int) : ApiResponse<T>()
