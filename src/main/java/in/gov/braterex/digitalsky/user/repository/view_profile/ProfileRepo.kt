/*
 * Fetches pilot details for a given id from DigitalSkyIntegrationService and returns them as
 * LiveData of Resource through networkOnlyResource.
 */
package `in`.gov.braterex.digitalsky.user.repository.view_profile

import androidx.lifecycle.LiveData

import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails.Pilot
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class ProfileRepo(private val service: DigitalSkyIntegrationService) {

    fun getPilotData(headerMap: Map<String, Any>, pilID: String):  LiveData<Resource<Pilot>> {
        // The header map and pilot id pass unchanged to downloadPilotDetails inside a deferred
        // lambda.
        return networkOnlyResource { service.downloadPilotDetails(headerMap, pilID) }
    }
}
