/*
 * Hands the repository's drone lists and serial-number additions to callers as LiveData of
 * Event-wrapped Resource values. Every handler fetches the integration headers once per call and
 * passes them to the repository. Transformations.map wraps each emitted Resource as it arrives,
 * and the list inside a Resource may be null.
 */
package `in`.gov.braterex.digitalsky.user.usecases.manufacturer.serialnum

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.DroneNewSerialNumber
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.DroneNewSerialNumberResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.RPAsListResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.mfr.serialnum.MFSerialNumberRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class SerialNumberUseCase(val repo: MFSerialNumberRepo) {

    fun getAllRpaUseCaseHandler(): LiveData<Event<Resource<ArrayList<RPAsListResponse>?>>> {
        return Transformations.map(repo.getAllRpasList(ApiUtils.getCommonHeadersForIntegration()))
        {data -> Event(data)}
    }

    /**
     * The repository takes the drone id first and the serial number last, the reverse of this
     * handler's parameter order.
     */
    fun addSerialNumberUseCaseHandler(droneSerialNum: DroneNewSerialNumber, droneId: String): LiveData<Event<Resource<ArrayList<DroneNewSerialNumberResponse>?>>> {
        return Transformations.map(repo.addSerialNumber(droneId, ApiUtils.getCommonHeadersForIntegration(), droneSerialNum))
        {data -> Event(data)}
    }

    /**
     * Returns the same list type as getAllRpaUseCaseHandler, but for the given manufacturer id
     * only.
     */
    fun getAllRpaForUserUseCaseHandler(manufacturerId: String): LiveData<Event<Resource<ArrayList<RPAsListResponse>?>>> {
        return Transformations.map(repo.getRpasForUser(manufacturerId, ApiUtils.getCommonHeadersForIntegration()))
        {data -> Event(data)}
    }
}
