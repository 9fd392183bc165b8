@file:JvmName("CoroutineNetworkOnlyResourceKt")

package `in`.gov.braterex.digitalsky.user.network

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.ApiErrorResponse
import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import `in`.gov.braterex.digitalsky.user.api.ApiSuccessResponse
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

/**
 * Creates a LiveData of a resource loaded from the network only.
 * @param processHeaders converts a successful response (its body, or values from its headers); defaults to its body.
 * @param onFetchFailed Callback for when the fetch fails.
 * @param fetchFromNetwork the call; last, so callers can pass it as a trailing lambda.
 */
fun <RequestType> networkOnlyResource(
    processHeaders: suspend (ApiSuccessResponse<RequestType>) -> RequestType = { it.body },
    onFetchFailed: ((ApiErrorResponse<RequestType>) -> Unit)? = null,
    fetchFromNetwork: suspend () -> ApiResponse<RequestType>
) = CoroutineNetworkOnlyResource(fetchFromNetwork, processHeaders, onFetchFailed).asLiveData()
