/*
 * Wraps each training-record call to the integration service in networkOnlyResource and returns
 * LiveData of Resource. The calls fetch a record id, add one record, submit a batch, delete by id,
 * and list FTOs. Every method except fetchFTOList takes the header map as its last argument.
 */
package `in`.gov.braterex.digitalsky.user.repository.training_record

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.AddTrainingRecordRequest
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.FTOListItem
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.TrainingRecordIDRequest
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

class TrainingRecordRepo (private val service: DigitalSkyIntegrationService) {

    /**
     * The id comes back as a plain String resource, not wrapped in an object.
     */
    fun getTrainingRecordId(trainingRecordIDRequest: TrainingRecordIDRequest, headers: Map<String, Any>)
    : LiveData<Resource<String>>{
        return networkOnlyResource {
            service.getTrainingRecordId(trainingRecordIDRequest, headers)
        }
    }

    /**
     * The request's id is sent as a separate argument as well as inside the body, so the request
     * must already carry its id before this call.
     */
    fun addTrainingRecord(addTrainingRecordRequest: AddTrainingRecordRequest, headers: Map<String, Any>)
    : LiveData<Resource<Void>>{
        return networkOnlyResource {
            service.addTrainingRecordAPI(addTrainingRecordRequest.id, addTrainingRecordRequest, headers)
        }
    }

    /**
     * The whole array goes in one call, so the Void result reports a single outcome for the batch.
     */
    fun submitTrainingRecordsList(submitTrainingRecordsListRequest: Array<AddTrainingRecordRequest>, headers: Map<String, Any>)
    : LiveData<Resource<Void>>{
        return networkOnlyResource {
            service.submitTrainingRecordsAPI(submitTrainingRecordsListRequest, headers)
        }
    }

    /**
     * Deletes by id alone, with no request body sent.
     */
    fun deleteTrainingRecord(trainingRecordId: String, headers: Map<String, Any>)
    : LiveData<Resource<Void>>{
        return networkOnlyResource {
            service.deleteTrainingRecordAPI(trainingRecordId, headers)
        }
    }


    /**
     * A success with no body still carries null data, so observers must handle a null list as well
     * as an empty one.
     */
    fun fetchFTOList(headerMap: Map<String, Any>): LiveData<Resource<ArrayList<FTOListItem>>> {
        return networkOnlyResource {
            service.fetchFTOList(headerMap)
        }
    }

}
