/*
 * Starts an Aadhaar eKYC document upload each time a request is posted. setAadhaareKYCData feeds
 * uploadDocData, and uploadResponse switches to the LiveData that UploadFileUc returns for that
 * request. The upload runs only while uploadResponse has an active observer, because switchMap
 * works only then.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.aadhar

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.eKyc.AadhaareKYCRequest
import `in`.gov.braterex.digitalsky.user.api.eKyc.AadhaareKYCResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.upload.UploadFileUc

import unnamed.AbsentEventLiveData

class AadhaarDocUploadVM(
    appContext: Application,
    val uploadFileUc: UploadFileUc,
) : BaseViewModel(appContext) {

    private val uploadDocData = MutableLiveData<AadhaareKYCRequest>()

    /**
     * Each new request replaces the previous upload's LiveData, so results from an earlier upload
     * stop reaching observers.
     */
    val uploadResponse: LiveData<Event<Resource<AadhaareKYCResponse>>> = Transformations.switchMap(uploadDocData) {
        if(it == null) {
            AbsentEventLiveData.create()
        } else {
            uploadFileUc.uploadAadhaareKYCDoc(it.fileUri, it.fileName, it.email, it.mobile, it.passcode, it.contentType)
        }
    }

    fun setAadhaareKYCData(request: AadhaareKYCRequest) {
        // postValue hands the value to the main thread, so this can be called from any thread. If
        // several calls come before delivery, only the last request is kept.
        uploadDocData.postValue(request)
    }

}
