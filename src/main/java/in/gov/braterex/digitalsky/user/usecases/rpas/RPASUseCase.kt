/*
 * Exposes RPAS detail and serial-list lookups by rpaID as LiveData. The common integration headers
 * go first to the repository, and each emitted Resource is wrapped in an Event.
 */
package `in`.gov.braterex.digitalsky.user.usecases.rpas

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RPASData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.rpas.RPASRepo
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.SerialData
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class RPASUseCase(private val repo: RPASRepo) {

    fun getRPASData(rpaID: String): LiveData<Event<Resource<RPASData>>> {
        // Transformations.map runs the wrapping lambda on the main thread, and only while the
        // returned LiveData is observed.
        return Transformations.map(repo.getRPASData(ApiUtils.getCommonHeadersForIntegration(), rpaID)) { Event(it) }
    }

    fun getRPASSerialList(rpaID: String): LiveData<Event<Resource<List<SerialData>>>> {
        return Transformations.map(repo.getRPASSerialList(ApiUtils.getCommonHeadersForIntegration(), rpaID)) {
            Event(it)
        }
    }
}
