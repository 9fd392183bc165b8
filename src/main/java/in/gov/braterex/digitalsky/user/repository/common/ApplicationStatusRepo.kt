/*
 * Sends an application action request with its headers to the service's updateApplicationStatus
 * call and exposes the outcome as LiveData through networkOnlyResource.
 */
package `in`.gov.braterex.digitalsky.user.repository.common

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.common.ApplicationActionRequest
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class ApplicationStatusRepo(private val service: DigitalSkyIntegrationService) {

    /**
     * The Void payload means observers get only the request's status, with no response data.
     */
    fun updateApplicationStatus(headerMap: Map<String, Any> , req:ApplicationActionRequest): LiveData<Resource<Void>> = networkOnlyResource {
        service.updateApplicationStatus(headerMap, req)
    }

}
