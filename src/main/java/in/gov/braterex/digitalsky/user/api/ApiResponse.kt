/*
 * Turns a Retrofit outcome into one ApiResponse subclass: a thrown error becomes ApiErrorResponse,
 * a successful Response becomes ApiEmptyResponse or ApiSuccessResponse, and an unsuccessful one
 * becomes ApiErrorResponse with its HTTP code.
 */
package `in`.gov.braterex.digitalsky.user.api

import retrofit2.Response

sealed class ApiResponse<T> {

    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            // The code keeps its default of -1.
            return ApiErrorResponse(error.message ?: "Unknown Error", error)
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {

            return if (response.isSuccessful) {
                val body = response.body()
                val headers = response.headers()

                // A 204 counts as empty even if body() returned an object.
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse(response.code())
                } else {
                    ApiSuccessResponse(body, headers, response.code())
                }
            } else {
                // string() reads the whole error body, so it cannot be read again.
                val error = response.errorBody()?.string()
                val errorMsg = if (error.isNullOrEmpty()) {
                    response.message()
                } else {
                    error
                }
                ApiErrorResponse(errorMsg ?: "unknown error", code = response.code())
            }
        }
    }
}
