/*
 * Builds endpoint paths and integration headers for UIN application operations, forwards them to
 * UinRepo and returns the repo's LiveData mapped so each emitted Resource is wrapped in an Event.
 * Draft or submit, payment import and document deletion compose their paths here. The other
 * methods hand raw ids to the repo. Headers come fresh from ApiUtils on each call, so adding to
 * them in one method does not affect another.
 */
package `in`.gov.braterex.digitalsky.user.usecases.operator.uin

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.UINRequestData
import `in`.gov.braterex.digitalsky.user.api.uinlist.UinListResponse
import `in`.gov.braterex.digitalsky.user.api.uinlist.UinRelatedDocList
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.operator.uin.UinRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class UinUseCase(private val repo: UinRepo) {

    /**
     * The path depends on isDraft. For a draft with serial "S1" the path is "serialNumber/S1/uin"
     * and uinId is ignored. For a submit with uinId "7" the path is "uin/7/submit" and the serial
     * number is ignored.
     */
    fun uinDraftOrSubmit(
        isDraft: Boolean,
        droneSerialNumberId: String,
        uinId: String,
        uinRequestData: UINRequestData
    ): LiveData<Event<Resource<String>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        // Drafts are created under the drone serial number, submits go to the existing UIN
        val uinEndPoint =
            if (isDraft)
                ("serialNumber/" + droneSerialNumberId) + "/uin"
            else {
                "uin/$uinId/submit"
            }

        return Transformations.map(repo.draftOrSubmitUINRepoHandler(uinEndPoint, uinRequestData, headers)) {
            Event(it)
        }
    }

    fun uinUpdate(
        uinRequestData: UINRequestData
    ): LiveData<Event<Resource<Void>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        // The UIN id in this path is read from the request's application dataId rather than passed
        // as a separate argument.
        val endPoint = "uin/${uinRequestData.application?.dataId}/importRpasPayment"
        return Transformations.map(repo.updateUINRepoHandler(endPoint, uinRequestData, headers)) {
            Event(it)
        }
    }

    fun getUINData(uinId: String): LiveData<Event<Resource<UINRequestData?>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        // The id goes both into this call's own header map, under "uinid", and to the repo as an
        // argument.
        headers["uinid"] = uinId
        return Transformations.map(repo.getUINData(uinId, headers)) { Event(it) }
    }


    fun deleteUINDoc(uinId: String, documentId: String): LiveData<Event<Resource<Void?>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        // For example, uinId "7" and documentId "d3" give "uin/7/document/d3".
        val endPoint = "uin/$uinId/document/$documentId"
        return Transformations.map(repo.deleteUINDocument(endPoint, headers)) {
            Event(it)
        }
    }

    /**
     * Lists the UINs for one operator, and the element list itself is not nullable in the returned
     * type.
     */
    fun getUINList(operatorId: String): LiveData<Event<Resource<List<UinListResponse>>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        return Transformations.map(repo.getUINList(operatorId, headers)) { Event(it) }
    }

    fun getUINDocList(uinId: String): LiveData<Event<Resource<List<UinRelatedDocList>?>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        return Transformations.map(repo.getUINDocList(uinId, headers)) { Event(it) }
    }

    /**
     * Unlike deleteUINDoc, this builds no path and passes the ids straight to the repo. The
     * document id comes before the UIN id here, the reverse of deleteUINDoc.
     */
    fun deleteDoc(docId: String, uinId: String): LiveData<Event<Resource<Unit?>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        return Transformations.map(repo.deleteDoc(docId, uinId, headers)) { Event(it) }
    }
}
