/*
 * Starts a flight-log zip upload each time a request is set. setFlightLogData posts a
 * FlightLogUploadReq into a private LiveData, and uploadResponse switch-maps each request to the
 * LiveData returned by UploadFileUc.uploadFlightLogZip. Results flow only while uploadResponse is
 * observed, and a newer request replaces the earlier source.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.flightlog

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogUploadReq
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogUploadResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.upload.UploadFileUc

import unnamed.AbsentEventLiveData

class FlightLogDocUploadVM(appContext: Application, val uploadFileUc: UploadFileUc) : BaseViewModel(appContext) {
    private val uploadDocData = MutableLiveData<FlightLogUploadReq>()

    /**
     * A null request maps to an empty event LiveData, so the use case is never called without a
     * request.
     */
    val uploadResponse: LiveData<Event<Resource<List<FlightLogUploadResponse>>>> = Transformations.switchMap(uploadDocData) { uploadRequest ->
        if (uploadRequest == null) AbsentEventLiveData.create()
        else uploadFileUc.uploadFlightLogZip(
            fileUri = uploadRequest.fileUri,
            fileName = uploadRequest.fileName,
            permissionArtifactId = uploadRequest.permissionArtifactId,
            contentType = uploadRequest.contentType
        )
    }

    fun setFlightLogData(request: FlightLogUploadReq) {
        // postValue can be called from any thread. If two requests are posted before the main
        // thread delivers them, only the last one is uploaded.
        uploadDocData.postValue(request)
    }
}
