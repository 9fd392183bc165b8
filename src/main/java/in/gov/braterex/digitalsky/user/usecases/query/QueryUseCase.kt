/*
 * Wraps the query repository's raise and answer calls for LiveData observers. Each method builds
 * the common integration headers, passes them first along with the ids and request, and wraps
 * every emitted Resource in a new Event.
 */
package `in`.gov.braterex.digitalsky.user.usecases.query

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.query.QueryRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class QueryUseCase(private val repo: QueryRepo) {

    fun raiseAQuery(applicationId: String, queryRequest: Query): LiveData<Event<Resource<String>>> {
        // The headers are read once, when this method runs, and are not rebuilt on later emissions
        // of the repository LiveData.
        return Transformations.map(repo.raiseAQuery(
            ApiUtils.getCommonHeadersForIntegration(),
            applicationId,
            queryRequest
        )) { Event(it) }
    }

    fun answerQuery(
        applicationId: String,
        queryId: String,
        queryRequest: Query
    ): LiveData<Event<Resource<Void>>> {
        return Transformations.map(repo.answerQuery(
            ApiUtils.getCommonHeadersForIntegration(),
            applicationId,
            queryId,
            queryRequest
        )) { Event(it) }
    }

}
