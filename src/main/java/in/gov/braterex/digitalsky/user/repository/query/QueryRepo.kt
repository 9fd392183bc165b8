/*
 * Forwards query calls for one application to the integration service. Each call is wrapped in
 * networkOnlyResource, so callers observe a LiveData of Resource instead of calling the service
 * directly.
 */
package `in`.gov.braterex.digitalsky.user.repository.query

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class QueryRepo(private val service: DigitalSkyIntegrationService) {

    fun raiseAQuery(headerMap: Map<String, Any>, applicationId: String, query: Query): LiveData<Resource<String>> {
        return networkOnlyResource {
            service.raiseAQuery(headerMap, applicationId, query)
        }
    }

    /**
     * Answering needs both the application id and the query id. The Void result carries no body,
     * so observers can react only to the Resource itself.
     */
    fun answerQuery(headerMap: Map<String, Any>, applicationId: String, queryId: String, query: Query): LiveData<Resource<Void>> {
        return networkOnlyResource {
            service.answerAQuery(headerMap, applicationId, queryId, query)
        }
    }
}
