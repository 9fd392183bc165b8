/*
 * Fetches one page of dashboard data through DashboardRepo with the common integration headers and
 * wraps each emitted Resource in an Event, so callers observe LiveData of Event-wrapped results.
 */
package `in`.gov.braterex.digitalsky.user.usecases.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.dashboard.DashboardRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class DashboardUC
constructor(
        private val repo: DashboardRepo
) {

    fun getDashboardData(
            pageNo: Int,
            size: Int
    ): LiveData<Event<Resource<DashboardResponse>>> {
        // Transformations.map wraps values lazily: only while the returned LiveData has an active
        // observer, once for each value the repository emits.
        return Transformations.map(repo
                .getDashboardData(
                        pageNo,
                        size,
                        ApiUtils.getCommonHeadersForIntegration()
                )) {
                    Event(it)
                }
    }

}
