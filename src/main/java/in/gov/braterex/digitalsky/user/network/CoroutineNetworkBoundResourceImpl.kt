/*
 * Produces a LiveData of Resource states: it reads the local source and, if shouldFetch asks for
 * it, fetches from the network and saves the result before reading the local source again. The
 * liveData block runs once result has an active observer. The caller supplies each step as a
 * lambda, and saveCallResult must finish before the local source is reloaded for the success state
 * to show the fetched data.
 */
package `in`.gov.braterex.digitalsky.user.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import `in`.gov.braterex.digitalsky.user.api.ApiEmptyResponse
import `in`.gov.braterex.digitalsky.user.api.ApiErrorResponse
import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import `in`.gov.braterex.digitalsky.user.api.ApiSuccessResponse
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import java.util.concurrent.CancellationException

/**
 * A resource kept locally and refreshed from the network: the local value is shown while loading,
 * a fetched result is saved and the local source is read again.
 */
class CoroutineNetworkBoundResource<ResultType, RequestType>(
    private val saveCallResult: suspend (RequestType) -> Unit,
    private val shouldFetch: (ResultType) -> Boolean,
    private val loadFromDb: () -> LiveData<ResultType>,
    private val fetch: suspend () -> ApiResponse<RequestType>,
    private val processResponse: suspend (ApiSuccessResponse<RequestType>) -> RequestType,
    private val onFetchFailed: ((ApiErrorResponse<RequestType>) -> Unit)?
) {

    private val result: LiveData<Resource<ResultType>> = liveData {
        val dbSource = loadFromDb()
        // The value is read at once, so a source that has not produced a value yet gives null, and
        // null always forces a fetch.
        val initial = dbSource.value
        if (initial == null || shouldFetch(initial)) {
            emit(Resource.loading(initial))
            val response = try {
                fetch()
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so the block stops; any other throwable becomes an
                // ApiResponse through create and is handled by the when below.
                throw ex
            } catch (ex: Throwable) {
                ApiResponse.create<RequestType>(ex)
            }
            when (response) {
                is ApiSuccessResponse -> {
                    saveCallResult(processResponse(response))
                    // loadFromDb is called again after the save, and the success state carries the
                    // HTTP code.
                    emitSource(loadFromDb().map { Resource.success(it, response.code) })
                }
                is ApiEmptyResponse -> emitSource(loadFromDb().map { Resource.success(it, response.code) })
                is ApiErrorResponse -> {
                    onFetchFailed?.invoke(response)
                    // The local data is still shown, wrapped as an error with the message,
                    // exception and code.
                    emitSource(dbSource.map { Resource.error(response.errorMessage, it, response.ex, response.code) })
                }
            }
        } else {
            // No fetch is made; the local data is wrapped as success without a code.
            emitSource(dbSource.map { Resource.success(it) })
        }
    }

    fun asLiveData() = result
}
