@file:JvmName("CoroutineNetworkOnlyResourceKt")

package `in`.gov.braterex.digitalsky.user.network

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.ApiErrorResponse
import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import `in`.gov.braterex.digitalsky.user.api.ApiSuccessResponse
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

/**
 * Creates a LiveData of a resource loaded from the network only.
 * @param processResponse converts a successful response; defaults to its body.
 * @param onFetchFailed Callback for when the fetch fails.
 */
fun <RequestType> networkOnlyResource(
    fetch: suspend () -> ApiResponse<RequestType>,
    processResponse: suspend (ApiSuccessResponse<RequestType>) -> RequestType = { it.body },
    onFetchFailed: ((ApiErrorResponse<RequestType>) -> Unit)? = null
) = CoroutineNetworkOnlyResource(fetch, processResponse, onFetchFailed).asLiveData()
