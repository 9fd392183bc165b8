/*
 * Asks the repository for the operators associated with the pilot and re-emits each returned
 * Resource wrapped in an Event. The integration headers are read when the method is called.
 */
package `in`.gov.braterex.digitalsky.user.usecases.pilot.opassociation

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.pilot.op_associated_pilot.OpAssociatedWithPIResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.pilot.opassociation.PilotOPAssociationRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class PilotOPAssociationUC(private val repo: PilotOPAssociationRepo) {

    /**
     * The operators the logged-in pilot is associated with.
     */
    fun getOperatorAssociatedWithPilot(): LiveData<Event<Resource<OpAssociatedWithPIResponse>>> {
        // No pilot identifier is passed here. The repository receives only the common headers, and
        // the mapping runs on the main thread for each value it emits.
        return Transformations.map(
            repo.getOperatorAssociatedWithPilot(ApiUtils.getCommonHeadersForIntegration())
        ) { Event(it) }
    }
}
