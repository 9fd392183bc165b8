/*
 * Fetches one page of dashboard data by passing the page number, page size and request headers
 * unchanged to the integration service, and exposes the result as LiveData of Resource.
 */
package `in`.gov.braterex.digitalsky.user.repository.dashboard

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardResponse
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class DashboardRepo(private val service: DigitalSkyIntegrationService) {

    fun getDashboardData(
        pageNo: Int,
        size: Int,
        headerMap: Map<String, Any>,
    ): LiveData<Resource<DashboardResponse>> {
        // The service call is handed to networkOnlyResource as a lambda, so the request is made
        // there rather than here.
        return networkOnlyResource {
            service.getDashboardData(pageNo, size, headerMap)
        }
    }
}
