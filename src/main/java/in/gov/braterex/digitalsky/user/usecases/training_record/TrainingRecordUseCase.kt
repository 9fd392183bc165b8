/*
 * Routes training-record ID lookup, single add, bulk submission, deletion and the FTO list fetch
 * to the repository as LiveData. Unlike the query and RPAS use cases, the request or id is passed
 * first and the common integration headers second, and fetchFTOList passes only the headers. Each
 * repository emission is wrapped in a new Event.
 */
package `in`.gov.braterex.digitalsky.user.usecases.training_record

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.AddTrainingRecordRequest
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.FTOListItem
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.TrainingRecordIDRequest
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.training_record.TrainingRecordRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

import java.util.ArrayList

class TrainingRecordUseCase(private val repo: TrainingRecordRepo) {

    fun getTrainingRecordId(reqBody: TrainingRecordIDRequest): LiveData<Event<Resource<String>>> {
        return Transformations.map(repo.getTrainingRecordId(
            reqBody,
            ApiUtils.getCommonHeadersForIntegration()
        )) { Event(it) }
    }

    fun addTrainingRecord(reqBody: AddTrainingRecordRequest): LiveData<Event<Resource<Void>>> {
        return Transformations.map(repo.addTrainingRecord(
            reqBody,
            ApiUtils.getCommonHeadersForIntegration()
        )) { Event(it) }
    }

    /**
     * The whole array goes to the repository in one call, and an empty array is passed on
     * unchanged.
     */
    fun submitTrainingRecordsList(reqBody: Array<AddTrainingRecordRequest>): LiveData<Event<Resource<Void>>> {
        return Transformations.map(repo.submitTrainingRecordsList(
            reqBody,
            ApiUtils.getCommonHeadersForIntegration()
        )) { Event(it) }
    }

    fun deleteTrainingRecord(trainingRecordId: String): LiveData<Event<Resource<Void>>> {
        return Transformations.map(repo.deleteTrainingRecord(
            trainingRecordId,
            ApiUtils.getCommonHeadersForIntegration()
        )) { Event(it) }
    }

    fun fetchFTOList(): LiveData<Event<Resource<ArrayList<FTOListItem>>>> {
        // The headers are built eagerly here, so they hold their values from call time rather than
        // from when the LiveData is first observed.
        val map = ApiUtils.getCommonHeadersForIntegration()
        return Transformations.map(repo.fetchFTOList(map)) { Event(it) }
    }

}
