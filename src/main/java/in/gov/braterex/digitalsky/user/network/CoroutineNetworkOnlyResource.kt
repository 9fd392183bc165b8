/*
 * Runs one network call inside a liveData builder and maps the resulting ApiResponse to a
 * Resource. Once the LiveData becomes active, result emits loading and then calls doFetch. doFetch
 * gets the response from fetchCatching, which turns any thrown error except cancellation into an
 * ApiResponse, and emits a success, empty success or error Resource.
 */
package `in`.gov.braterex.digitalsky.user.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import `in`.gov.braterex.digitalsky.user.api.ApiEmptyResponse
import `in`.gov.braterex.digitalsky.user.api.ApiErrorResponse
import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import `in`.gov.braterex.digitalsky.user.api.ApiSuccessResponse
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import java.util.concurrent.CancellationException

/**
 * A generic class that provides a resource loaded from the network only.
 * @param <RequestType>
 */
internal class CoroutineNetworkOnlyResource<RequestType>(
        private val fetch: suspend () -> ApiResponse<RequestType>,
        private val processResponse: suspend (ApiSuccessResponse<RequestType>) -> RequestType,
        private val onFetchFailed: ((ApiErrorResponse<RequestType>) -> Unit)?
) {

    private val result: LiveData<Resource<RequestType>> = liveData {
        // latestValue is the last value this builder emitted, so a restarted block shows earlier
        // data while loading.
        emit(Resource.loading(latestValue?.data))
        doFetch(this)
    }

    internal suspend fun doFetch(liveDataScope: LiveDataScope<Resource<RequestType>>) {
        val response = fetchCatching()
        // A null response, or one of another type, matches no branch, so only the loading value is
        // emitted.
        if (response is ApiSuccessResponse) {
            response
                    .let { processResponse(it) }
                    .let { Resource.success(it, response.code) }
                    .run { liveDataScope.emit(this) }
        } else if (response is ApiEmptyResponse) {
            // An empty response still counts as success, with null data plus the response code.
            Resource.success(null, response.code)
                    .run { liveDataScope.emit(this) }
        } else if (response is ApiErrorResponse) {
            // The failure callback runs before the error Resource is emitted, and that Resource
            // carries no data.
            onFetchFailed?.invoke(response)
            Resource.error(response.errorMessage, null, response.ex, response.code)
                    .run { liveDataScope.emit(this) }
        }
    }

    fun asLiveData() = result

    /**
     * fetch() may throw. Catch and convert the exception into an ApiResponse
     */
    private suspend fun fetchCatching(): ApiResponse<RequestType>? =
            try {
                fetch()
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so that a stopped liveData block ends rather than
                // emitting an error.
                throw ex
            } catch (ex: Throwable) {
                ApiResponse.create(ex)
            }
}
