/*
 * Wraps a Retrofit Call so that every result of enqueue, including transport failures, reaches the
 * caller as a successful Response whose body is an ApiResponse built by ApiResponse.create. The
 * remaining methods forward to the delegate, so state, cancellation, request and timeout always
 * reflect the wrapped call.
 */
package `in`.gov.braterex.digitalsky.user.network.utils

import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Call which decorates the original Retrofit response with [ApiResponse].
 */
class ApiResponseCall<T>(private val delegate: Call<T>): Call<ApiResponse<T>> {
    override fun enqueue(callback: Callback<ApiResponse<T>>) {
        delegate.enqueue(object: Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                // Failures reach the caller through onResponse rather than onFailure, so callers
                // inspect the ApiResponse instead of handling a separate error path.
                callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse.create(t)))
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse.create(response)))
            }
        })
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun clone(): Call<ApiResponse<T>> {
        // Clones the delegate so the copy can run again, because a Retrofit call can be executed
        // only once.
        return ApiResponseCall(delegate.clone())
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun execute(): Response<ApiResponse<T>> {
        // Unlike enqueue, exceptions thrown by delegate.execute propagate here instead of becoming
        // an ApiResponse.
        return Response.success(ApiResponse.create(delegate.execute()))
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}
