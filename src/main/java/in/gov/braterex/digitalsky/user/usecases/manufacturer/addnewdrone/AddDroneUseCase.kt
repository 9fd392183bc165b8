/*
 * Passes the two drone-creation requests to the repository and returns each result wrapped in an
 * Event. Each handler builds the integration headers when it is called, not on each emission, and
 * sends them with the request. Transformations.map then wraps every Resource the repository emits,
 * and only while the returned LiveData is observed.
 */
package `in`.gov.braterex.digitalsky.user.usecases.manufacturer.addnewdrone

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneDataRequest
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneModelDataRequest
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.mfr_drone.AddDroneRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class AddDroneUseCase(val repo: AddDroneRepo) {

    /**
     * This sends a drone model request; submitDroneUseCaseHandler sends a full drone request, and
     * neither handler calls the other.
     */
    fun createDroneUseCaseHandler(droneDataRequest: AddDroneModelDataRequest): LiveData<Event<Resource<String>>> {
        return Transformations.map(
            repo.createDroneRepoHandler(
                droneDataRequest, ApiUtils.getCommonHeadersForIntegration()))
        { data -> Event(data)}
    }

    fun submitDroneUseCaseHandler(droneDataRequest: AddDroneDataRequest): LiveData<Event<Resource<String>>> {
        return Transformations.map(
            repo.submitDroneRepoHandler(
                droneDataRequest, ApiUtils.getCommonHeadersForIntegration()))
        { data -> Event(data)}
    }
}
