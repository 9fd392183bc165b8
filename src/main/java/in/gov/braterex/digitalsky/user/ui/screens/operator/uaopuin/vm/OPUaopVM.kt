/*
 * Backs the UAOP screens by turning each request into an input LiveData. A switchMap maps that
 * input to the LiveData returned by UAOPUseCase, so observers of newUAOP, uaopDataResponse or
 * pilotsResponse follow only the latest input. Submission reads mIsDraft and mUaopId when the
 * switchMap runs, so both must be set before newUAOPData changes. The class also keeps a map of
 * uploaded documents keyed by OPUaopDocs, plus helpers that look up one document by its type.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.NewUaopReqData
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.UAOPData
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.operator.uaopuc.UAOPUseCase

class OPUaopVM (appContext: Application, private val uaopUseCase: UAOPUseCase): BaseViewModel(appContext){


    // get created uaop id on submission
    // incase of draft retrieve uaop id
    var mUaopId: String = ""
    val NEW: String = "NEW"
    // incase of re-draft previous state of uploaded documents
    var uploadedIDProofs: HashMap<OPUaopDocs, Document> = HashMap()
    // determine whether data should be submitted or drafted
    private var mIsDraft = false

    enum class OPUaopDocs {
        SOP,
        INSURANCE,
        PROPERTYOWNER,
        BCAS,
        PAYMENT_RECEIPT
    }

    fun removeDocument(docType:OPUaopVM.OPUaopDocs?) {
        // A null docType returns early and leaves the map untouched.
        uploadedIDProofs.remove(docType ?: return)
    }

    // on create UAOP submission
    private val newUAOPData = MutableLiveData<NewUaopReqData>()
    val newUAOP = Transformations.switchMap(newUAOPData) { newUAOPData ->
        uaopUseCase.submitOrDraftUaopHandler(newUAOPData,mIsDraft,mUaopId)
    }
    fun makeUaopAPIRequest(uaopRequest: NewUaopReqData, isDraft: Boolean){
        // mIsDraft is set before the value because the switchMap reads it, together with mUaopId,
        // when the new newUAOPData value reaches it.
        mIsDraft = isDraft
        newUAOPData.value = uaopRequest
    }

    // on view UAOP details
    private val _uaopID = MutableLiveData<String>()
    val uaopDataResponse = Transformations.switchMap(_uaopID) {
        uaopUseCase.getUAOPData(it)
    }

    fun setUAOPId(uaopID: String) {
        _uaopID.value = uaopID
    }

    // get pilots associated with operator
    private val _operatorID = MutableLiveData<String>()
    val pilotsResponse = Transformations.switchMap(_operatorID) {
        uaopUseCase.getAssociatedPilots(it)
    }

    fun getAssociatedPilots(operatorID: String) {
        _operatorID.value = operatorID
    }

    // utils
    fun isUAOPDocument(uaopData: UAOPData, docType: String) :Boolean{
         // singleOrNull gives null when no document or more than one document has this type, so
         // duplicates count as absent.
         return uaopData.documents?.filter { it.documentType == docType }?.singleOrNull() != null
    }
    fun getUAOPDocument(uaopData: UAOPData, docType: String) :DocumentData?{
        val docData = uaopData.documents?.filter { it.documentType == docType }?.singleOrNull() ?: return null
        return DocumentData(docData.documentId,docData.documentType,docData.documentStatus)
    }

}
