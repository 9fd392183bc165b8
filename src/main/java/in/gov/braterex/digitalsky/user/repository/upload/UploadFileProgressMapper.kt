/*
 * Wraps a Float progress value in an Event that holds a loading Resource of UploadResponse.
 */
package `in`.gov.braterex.digitalsky.user.repository.upload

import androidx.arch.core.util.Function

import `in`.gov.braterex.digitalsky.user.api.multipart.UploadResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

internal class UploadFileProgressMapper : Function<Float, Event<Resource<UploadResponse>>> {
    override fun apply(input: Float): Event<Resource<UploadResponse>> {
        // Only progress is set, so any other UploadResponse fields keep their declared defaults.
        return Event(Resource.loading(UploadResponse(progress = input)))

    }
}
