/*
 * Wraps a CoroutineNetworkBoundResource built from these callbacks and returns its LiveData
 * through distinctUntilChanged, so observers are not notified again when a value equal to the last
 * one is emitted.
 */
package `in`.gov.braterex.digitalsky.user.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import `in`.gov.braterex.digitalsky.user.api.ApiErrorResponse
import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import `in`.gov.braterex.digitalsky.user.api.ApiSuccessResponse
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

/**
 * By default shouldFetch always returns true, processResponse returns the success body unchanged
 * and onFetchFailed is null, so callers need only pass saveCallResult, loadFromDb and fetch.
 */
fun <ResultType, RequestType> networkBoundResource(
    saveCallResult: suspend (RequestType) -> Unit,
    shouldFetch: (ResultType) -> Boolean = { true },
    loadFromDb: () -> LiveData<ResultType>,
    fetch: suspend () -> ApiResponse<RequestType>,
    processResponse: suspend (ApiSuccessResponse<RequestType>) -> RequestType = { it.body },
    onFetchFailed: ((ApiErrorResponse<RequestType>) -> Unit)? = null
) = CoroutineNetworkBoundResource(
    saveCallResult,
    shouldFetch,
    loadFromDb,
    fetch,
    processResponse,
    onFetchFailed
).asLiveData().distinctUntilChanged()
