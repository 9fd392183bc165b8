/*
 * Wraps the UIN application and document calls. Each method passes its arguments unchanged to one
 * DigitalSkyIntegrationService call inside networkOnlyResource and returns the LiveData of
 * Resource that it yields. The class keeps no state besides the injected service, so its methods
 * can be called in any order.
 */
package `in`.gov.braterex.digitalsky.user.repository.operator.uin

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.UINRequestData
import `in`.gov.braterex.digitalsky.user.api.uinlist.UinListResponse
import `in`.gov.braterex.digitalsky.user.api.uinlist.UinRelatedDocList
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

/**
 * The constructor supplies the service, so the caller decides which instance every method uses.
 */
class UinRepo constructor(private val service: DigitalSkyIntegrationService) {
    //  UIN API CALL
    //  save Draft or submit
    fun draftOrSubmitUINRepoHandler(
        endPoint: String,
        uinRequestData: UINRequestData,
        headerMap: Map<String, Any>
    ): LiveData<Resource<String>> = networkOnlyResource {
        // Saving a draft and submitting share this call; only the endPoint string chosen by the
        // caller tells them apart.
        service.uinDraftOrSubmit(
            endPoint,
            uinRequestData,
            headerMap
        )
    }

    //  update api
    fun updateUINRepoHandler(
        endPoint: String,
        uinRequestData: UINRequestData,
        headerMap: Map<String, Any>
    ): LiveData<Resource<Void>> = networkOnlyResource {
        // The result type is Void, so callers get only the Resource status, not a body.
        service.uinUpdateAPI(
            endPoint,
            uinRequestData,
            headerMap
        )
    }

    //  delete uin application api
    fun deleteUINDocument(endPoint: String, headerMap: Map<String, Any>): LiveData<Resource<Void>> =
        networkOnlyResource {
            service.deleteUINAPI(endPoint, headerMap)
        }

    //  get uin application details
    fun getUINData(uinId: String, headerMap: Map<String, Any>): LiveData<Resource<UINRequestData>> =
        networkOnlyResource {
            service.getUINApplication(uinId, headerMap)
        }

    //  get uin list
    fun getUINList(operatorID: String, headerMap: Map<String, Any>): LiveData<Resource<List<UinListResponse>>> =
        networkOnlyResource {
            service.getUINList(operatorID, headerMap)
        }

    //  get uin document list
    fun getUINDocList(uinId: String, headers: MutableMap<String, Any>): LiveData<Resource<List<UinRelatedDocList>>> =
        networkOnlyResource {
            service.getUINDocList(uinId, headers)
        }

    //  api delete document
    fun deleteDoc(docId: String, uinId: String, headers: MutableMap<String, Any>): LiveData<Resource<Unit>> =
        networkOnlyResource {
            // The order is docId then uinId, as service.deleteDoc takes them; both are String, so
            // swapping them still compiles.
            service.deleteDoc(docId, uinId, headers)
        }
}
