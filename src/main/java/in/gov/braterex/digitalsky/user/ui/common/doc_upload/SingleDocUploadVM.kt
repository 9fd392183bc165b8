/*
 * Holds the pending upload and delete requests for one document and turns each into a use-case
 * call. setUserSelectedFile or setUserDeleteFile stores a request pair in a private
 * MutableLiveData, and switchMap then starts UploadFileUc or FileDeleteUc for it. The result is
 * exposed as LiveData of an Event-wrapped Resource. Each new request replaces the previous source,
 * so observers follow only the latest call, and no use case runs until uploadResponse or
 * deleteDocResponse has an active observer.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import android.app.Application
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.multipart.FileData
import `in`.gov.braterex.digitalsky.user.api.multipart.UploadResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.usecases.file_delete.FileDeleteUc
import `in`.gov.braterex.digitalsky.user.usecases.upload.UploadFileUc

import okhttp3.MediaType

import unnamed.AbsentEventLiveData

class SingleDocUploadVM(
    appContext: Application,
    val uploadFileUc: UploadFileUc,
    val fileDeleteUc: FileDeleteUc
) : BaseViewModel(appContext) {

    private val uploadDocData =
        MutableLiveData<Pair<FileData, UserAccountType>>()
    /**
     * A null pair is sent to AbsentEventLiveData.create() instead of the use case, so
     * uploadSingleDoc is only ever called with a real FileData.
     */
    val uploadResponse: LiveData<Event<Resource<UploadResponse>>> = Transformations.switchMap(uploadDocData) {
        if (it == null) AbsentEventLiveData.create()
        else uploadFileUc.uploadSingleDoc(it.first, it.second)
    }

    private val deleteDoc =
        MutableLiveData<Pair<DeleteRequestData, UserAccountType>>()
    val deleteDocResponse: LiveData<Event<Resource<Void>>> = Transformations.switchMap(deleteDoc) {
        if (it == null) AbsentEventLiveData.create()
        else fileDeleteUc.deleteSingleDoc(it.first, it.second)
    }

    /**
     * idNumber becomes FileData.docId and uinUaopID becomes uinUaopId. The three trailing ids
     * default to null.
     */
    fun setUserSelectedFile(
        filePath: Uri,
        fileName: String,
        idNumber: String?,
        docType: String,
        contentType: MediaType,
        userRole: UserAccountType,
        trainingRecordId: String?= null,
        uinUaopID: String?= null,
        organizationName: String?=null
    ) {
        // postValue may be called from any thread but delivers later on the main thread. If it is
        // posted twice before delivery, only the last pair reaches switchMap.
        uploadDocData.postValue(
            Pair(
                FileData(
                    filePath = filePath,
                    fileName = fileName,
                    contentType = contentType,
                    docId = idNumber,
                    docType = docType,
                    trainingRecordId = trainingRecordId,
                    uinUaopId = uinUaopID,
                    organizationName = organizationName
                ),
                userRole
            )
        )
    }

    /**
     * Uses value rather than postValue, so this must run on the main thread and takes effect at
     * once. The given id becomes DeleteRequestData.docId.
     */
    fun setUserDeleteFile(docType: String, userType: UserAccountType, id: String, trainingRecordId: String?= null, uaopUinId: String?= null) {
        deleteDoc.value = Pair(DeleteRequestData(docId = id, docType = docType, trainingRecordId = trainingRecordId, uaopUinId = uaopUinId), userType)
    }
}
