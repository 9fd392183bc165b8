/*
 * Call adapter that reports the inner body type to Retrofit for conversion and wraps each call,
 * once the delegate adapter has adapted it, in ApiResponseCall.
 */
package `in`.gov.braterex.digitalsky.user.network.utils

import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 *
 * CallAdapter that wraps the delegate's calls in [ApiResponseCall].
 */

class ApiResponseCallAdapter<R> constructor(private val bodyType: Type, private val delegate: CallAdapter<R, Call<R>>) : CallAdapter<R, Call<ApiResponse<R>>> {
    override fun responseType(): Type {
        return bodyType
    }

    override fun adapt(call: Call<R>): Call<ApiResponse<R>> {
        return ApiResponseCall(delegate.adapt(call))
    }

}
