/*
 * Maps each Float progress value to an Event that holds a loading Resource with no data.
 */
package `in`.gov.braterex.digitalsky.user.repository.upload

import androidx.arch.core.util.Function

import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

internal class UploadFlightLogZipProgressMapper : Function<Float, Event<Resource<Void>>> {
    override fun apply(input: Float): Event<Resource<Void>> {
        // The input is dropped, because data of type Void can only be null.
        return Event(Resource.loading(null))

    }
}
