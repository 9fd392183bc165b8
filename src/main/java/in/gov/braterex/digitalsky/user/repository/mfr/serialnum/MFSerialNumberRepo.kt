/*
 * Wraps three integration-service calls in networkOnlyResource, each returning a LiveData of a
 * Resource that holds a list: all RPAs, the RPAs tied to one manufacturer id, and the
 * serial-number entries returned after adding one to a drone.
 */
package `in`.gov.braterex.digitalsky.user.repository.mfr.serialnum

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.DroneNewSerialNumber
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.DroneNewSerialNumberResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.RPAsListResponse
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

/**
 * RPA models and their serial numbers for manufacturers. Holds no state; headers go through
 * unchanged.
 */
class MFSerialNumberRepo(private val service: DigitalSkyIntegrationService) {

    /**
     * Takes no filter; only the headers are sent.
     */
    fun getAllRpasList(headers: Map<String, Any>): LiveData<Resource<ArrayList<RPAsListResponse>>> =
        networkOnlyResource {
            service.getAllRpas(headers)
        }

    /**
     * manufacturerId is passed to getRpasRelatedToUser as its only filter.
     */
    fun getRpasForUser(
        manufacturerId: String,
        headers: Map<String, Any>
    ): LiveData<Resource<ArrayList<RPAsListResponse>>> =
        networkOnlyResource {
            service.getRpasRelatedToUser(manufacturerId, headers)
        }

    /**
     * The answer is a list of DroneNewSerialNumberResponse, not a single entry; droneId, headers
     * and the body go to the service in the same order.
     */
    fun addSerialNumber(
        droneId: String,
        headers: Map<String, Any>,
        droneSerialNum: DroneNewSerialNumber
    ): LiveData<Resource<ArrayList<DroneNewSerialNumberResponse>>> =
        networkOnlyResource {
            service.addDroneSerialNumber(droneId, headers, droneSerialNum)
        }
}
