/*
 * Turns a Float progress value into an Event that holds a loading Resource, whose
 * AadhaareKYCResponse carries only that progress.
 */
package `in`.gov.braterex.digitalsky.user.repository.upload

import androidx.arch.core.util.Function

import `in`.gov.braterex.digitalsky.user.api.eKyc.AadhaareKYCResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

internal class AadhaareKycLoadingMapper : Function<Float, Event<Resource<AadhaareKYCResponse>>> {
    override fun apply(input: Float): Event<Resource<AadhaareKYCResponse>> {
        // Only progress is passed by name, so any other fields of the response take their
        // constructor defaults.
        return Event(Resource.loading(AadhaareKYCResponse(progress = input)))
    }
}
