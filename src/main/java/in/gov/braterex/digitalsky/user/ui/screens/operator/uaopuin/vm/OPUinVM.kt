/*
 * A view model for an operator's UIN application screens that holds the selected RPA, the uploaded
 * purchase documents and the current application id. Each request method writes a private
 * MutableLiveData trigger, and a Transformations.switchMap on that trigger calls PostalDataUseCase
 * or UinUseCase, so a screen gets results only while it observes the matching LiveData. Several
 * switchMap lambdas read shared fields such as mIsDraft, mDroneSerialNum and mUinId instead of the
 * emitted value, so those fields must be set before the trigger fires. setSelectedRpa and
 * setRpaOperationData must run before selectedRpas or getUinSubmissionData, which read lateinit
 * fields.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.api.common.Payment
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RpaOperation
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.UINRequestData
import `in`.gov.braterex.digitalsky.user.api.uinlist.UinRelatedDocList
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs
import `in`.gov.braterex.digitalsky.user.usecases.operator.uin.UinUseCase
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.PostalDataUseCase

class OPUinVM(appContext: Application,
              val postalDataUseCase: PostalDataUseCase,
              val uinUseCase: UinUseCase
) : BaseViewModel(appContext)  {

    enum class OPUinDocs {
        STEP_1_LOCAL_PURCHASE_RECEIPT,
        STEP_1_IMPORTED_PURCHASE_RECEIPT
    }

    /**
     * Keyed by document kind, so a second receipt of the same kind replaces the first, and
     * getUinSubmissionData sends every value left in the map.
     */
    var uploadedIDProofs: HashMap<OPUinDocs, Document> = hashMapOf()
    var mRPASerialNumberId = ""
    var mRPASerialNumber = ""
    var mRPACategory = ""
    var mRPAName = ""
    /**
     * Reading selectedRpas before setSelectedRpa has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSelectedRPA: OperatorRPAs
    private var mIsDraft: Boolean = false
    private var mDroneSerialNum: String = ""
    var mUinId: String = ""
    private lateinit var mRpaOperationObj: RpaOperation
    var mPurchaseType: String = ""
    var mExistingUINData: UINRequestData = UINRequestData()

    var mAcquisitionType: String = ""

    fun setSelectedRpa(rpas: OperatorRPAs) {
        mSelectedRPA = rpas
        mRPASerialNumberId = rpas.serialNumberId
        mRPASerialNumber = mSelectedRPA.serialNo
        mRPACategory = mSelectedRPA.rpasType
        mRPAName = mSelectedRPA.model
    }

    fun removeDocument(docType: OPUinDocs?) {
        docType?.let {
            uploadedIDProofs.remove(docType)
        }
    }

    val selectedRpas: OperatorRPAs
        get() { return mSelectedRPA }

    private val _pinCode = MutableLiveData<String>()

    fun setPinCode(postalCode: String) {
        _pinCode.value = postalCode
    }

    fun makeUINUpdateRequest(uinId: String, uinRequest: UINRequestData) {
        mUinId = uinId
        updateUINData.value = uinRequest
    }

    /**
     * The flags are stored before newUINData.value is set because the newUINResponse switchMap
     * reads them instead of taking them from the emitted request.
     */
    fun makeUINAPIRequest(isDraft: Boolean, uinRequest: UINRequestData, droneSerialNumberId: String) {
        mIsDraft = isDraft
        mDroneSerialNum = droneSerialNumberId
        newUINData.value =  uinRequest
    }

    fun setUINId(id: String) {
        mUinId = id
        getUINData.value = id
    }

    fun setRpaOperationData(rpaOperation: RpaOperation) {
        mRpaOperationObj = rpaOperation
    }

    /**
     * Always builds a new request marked DRAFT, with an empty documents array when nothing is
     * uploaded. It throws if setRpaOperationData has not run yet.
     */
    fun getUinSubmissionData(payment : Payment?) : UINRequestData {

        val uinRequest = UINRequestData()

        val allDocuments: Array<Document> = uploadedIDProofs.values.toTypedArray()

        uinRequest.documents = allDocuments
        uinRequest.payment = payment
        uinRequest.applicationId = mUinId
        uinRequest.rpaOperation = mRpaOperationObj
        uinRequest.status = "DRAFT"

        uinRequest.purchaseType = mPurchaseType
        uinRequest.acquisitionType = mAcquisitionType

        return uinRequest
    }

    /**
     * For example, documents typed [A, B, A] with docType A give false, [A, B] give true, and null
     * or empty documents give false.
     */
    fun isUINDocument(mUINData: UINRequestData, docType: String): Boolean {
        val docs = mUINData.documents
        var isUINDocs = false
        var count = 0
        var element : Document?=null
        if (!docs.isNullOrEmpty()) {
            // only a single matching document counts; duplicates yield none
            for (document in docs) {
               if(document.documentType.equals(docType)) {
                   count++
                   if(count == 1) {
                       element= document
                   } else {
                       element = null
                       break
                   }
               }
            }
        }
            isUINDocs = element!=null
        return isUINDocs
    }

    /**
     * Uses the same search as isUINDocument, but returns the single match's id, type and status as
     * DocumentData, or null when no document or several documents match.
     */
    fun getUinDocument(mUINData: UINRequestData, docType: String): DocumentData? {
        val docs = mUINData.documents
        var count = 0
        var element : Document?=null
        if (!docs.isNullOrEmpty()) {
            // only a single matching document counts; duplicates yield none
            for (document in docs) {
                if(document.documentType.equals(docType)) {
                    count++
                    if(count == 1) {
                        element= document
                    } else {
                        element = null
                        break
                    }
                }
            }
        }
        return element?.let {
            DocumentData(it.id, it.documentType, it.documentStatus)
        }
    }

    /**
     * A null or empty pin code maps to AbsentLiveData instead of a lookup, so clearing the field
     * starts no postal request.
     */
    val postalResponse: LiveData<Event<Resource<PostalCodeResponse>>> = Transformations.switchMap(_pinCode) {
        if (it.isNullOrEmpty()) {
            AbsentLiveData.create()
        } else {
            postalDataUseCase.invoke(it)
        }
    }

    private val newUINData = MutableLiveData<UINRequestData>()
    val newUINResponse: LiveData<Event<Resource<String>>> = Transformations.switchMap(newUINData) {
        // mUinId is whatever setUINId or makeUINUpdateRequest last stored, and it is empty until
        // one of them runs.
        uinUseCase.uinDraftOrSubmit(mIsDraft, mDroneSerialNum, mUinId, it)
    }

    private val updateUINData = MutableLiveData<UINRequestData>()
    val updateUINResponse: LiveData<Event<Resource<Void>>> = Transformations.switchMap(updateUINData) {
        uinUseCase.uinUpdate(it)
    }

    private val getUINData = MutableLiveData<String>()
    /**
     * The emitted id is ignored here and mUinId is passed instead; setUINId sets both to the same
     * value.
     */
    val getUINResponse: LiveData<Event<Resource<UINRequestData?>>> = Transformations.switchMap(getUINData) {
        uinUseCase.getUINData(mUinId)
    }

    /**
     * Sends the current mUinId to the getUINDocList trigger, so the list is fetched for whichever
     * application id was last stored.
     */
    fun getALlDocRelatedToUIN() {
        mUINData.value = mUinId
    }

    private val mUINData = MutableLiveData<String>()
    val getUINDocList: LiveData<Event<Resource<List<UinRelatedDocList>?>>> = Transformations.switchMap(mUINData) {
        uinUseCase.getUINDocList(it)
    }

    private val mDocId = MutableLiveData<String>()
    val deletedDocId: LiveData<Event<Resource<Unit?>>> = Transformations.switchMap(mDocId) {
        // The document id comes from the trigger, but the application id is read from mUinId when
        // the trigger fires.
        uinUseCase.deleteDoc(it,mUinId)
    }

    fun deleteDoc(docId: String) {
        mDocId.value=docId
    }
}
