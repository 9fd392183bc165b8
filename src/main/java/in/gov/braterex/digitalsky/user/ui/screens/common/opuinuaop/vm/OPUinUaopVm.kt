/*
 * Holds the shared form state for operator UAOP and UIN applications and turns submit, update and
 * delete actions into use-case calls. Each public request method builds a request object and sets
 * it on a private MutableLiveData. A switchMap on that value then calls the matching use case, so
 * the call runs only while the UI observes the paired response LiveData. The lateinit fields
 * (mUaopUinId, uaopDocs, uinDocs, mPayment, the RPA operation) must be assigned before the request
 * methods read them, or Kotlin throws UninitializedPropertyAccessException.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.Payment
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.NewUaopReqData
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.ApplicationUin
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RpaOperation
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.UINRequestData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application as MdApplication
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm.OPUaopVM
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm.OPUinVM
import `in`.gov.braterex.digitalsky.user.usecases.operator.uaopuc.UAOPUseCase
import `in`.gov.braterex.digitalsky.user.usecases.operator.uin.UinUseCase

class OPUinUaopVm(appContext: Application, uinUseCase: UinUseCase, uaopUseCase: UAOPUseCase) : BaseViewModel(appContext) {

    /*
    *   UAOP Module
    * */
    lateinit var mUaopUinId: String
    private val newUAOPData: MutableLiveData<NewUaopReqData> = MutableLiveData()
    /**
     * Every new value on newUAOPData starts submitOrDraftUaopHandler with false and whatever
     * mUaopUinId holds at that moment, and switchMap drops the previous source.
     */
    val newUAOPResponse: LiveData<Event<Resource<String>>> = Transformations.switchMap(newUAOPData) {
        uaopUseCase.submitOrDraftUaopHandler(it, false, mUaopUinId)
    }
    lateinit var uaopDocs: HashMap<OPUaopVM.OPUaopDocs, Document>
    /**
     * Keyed by the nested OPUaopDocs enum, not OPUaopVM.OPUaopDocs. getDocumentList copies these
     * payment documents into both UAOP and UIN requests.
     */
    var uploadedIDProofs = hashMapOf<OPUaopDocs, Document>()
    /*
    *   UIN Module
    * */

    private val newUINData: MutableLiveData<UINRequestData> = MutableLiveData()
    val newUINResponse: LiveData<Event<Resource<String>>> = Transformations.switchMap(newUINData) {
        // mDroneSerialNum is read inside the lambda, so it has to be initialized before newUINData
        // gets a value.
        uinUseCase.uinDraftOrSubmit(false, mDroneSerialNum, mUaopUinId, it)
    }
    lateinit var uinDocs: HashMap<OPUinVM.OPUinDocs, Document>
    lateinit var mRPAName: String
    lateinit var mRPACategory: String
    lateinit var mRPASerialNumber: String
    lateinit var mPurchaseType: String
    lateinit var mPayment: PaymentInputData
    private lateinit var mDroneSerialNum: String
    private lateinit var mRpaOperationObj: RpaOperation
    private val updateUINData: MutableLiveData<UINRequestData> = MutableLiveData()
    val updateUINResponse: LiveData<Event<Resource<Void>>> = Transformations.switchMap(updateUINData) {
        uinUseCase.uinUpdate(it)
    }
    private val deleteUINPaymentDoc: MutableLiveData<Pair<String, String>> = MutableLiveData()
    /**
     * The Pair carries the UIN id first and the document id second.
     */
    val deleteUINResponse: LiveData<Event<Resource<Void?>>> = Transformations.switchMap(deleteUINPaymentDoc) {
        uinUseCase.deleteUINDoc(it.first, it.second)
    }

    enum class OPUaopDocs { PAYMENT_RECEIPT, PAYMENT_UIN }

    /*
    * UAOP Module
    * */
    fun removeDocument(docType: OPUaopDocs) {
        // Removing a key that was never uploaded leaves the map unchanged.
        uploadedIDProofs.remove(docType)
    }

    /**
     * Has to be called before makeUINAPIRequest, which reads mRpaOperationObj.
     */
    fun setRpaOperationData(rpaOperation: RpaOperation) {
        mRpaOperationObj = rpaOperation
    }

    fun makeUaopAPIRequest(paymentObj: Payment) {
        val documentList = getDocumentList()
        // Duplicates are not removed. For example, one payment document plus two UAOP documents
        // gives an array of three.
        documentList.addAll(uaopDocs.values)
        newUAOPData.value = NewUaopReqData(
            document = documentList.toTypedArray(),
            tempUaopUinId = mUaopUinId, payment = paymentObj, stage = "NEW", applicationState = "DRAFT"
        )
    }

    /*
    * UIN Module
    * */
    fun makeUINAPIRequest(paymentObj: Payment) {
        val documentList = getDocumentList()
        documentList.addAll(uinDocs.values)
        // Set here because the newUINResponse lambda reads this lateinit value when the request is
        // posted.
        mDroneSerialNum = ""
        newUINData.value = UINRequestData(
            documents = documentList.toTypedArray(),
            payment = paymentObj,
            rpaOperation = mRpaOperationObj,
            applicationId = mUaopUinId,
            status = "DRAFT",
            purchaseType = mPayment.purchaseType, acquisitionType = mPayment.aquisitionType
        )
    }

    /**
     * Only payment and application are passed, so every other UINRequestData field keeps its
     * constructor default. The result goes to uinUpdate, not to the draft-or-submit path.
     */
    fun makeUINImportRequest(paymentObj: Payment, application: MdApplication, applicationId: String) {

        updateUINData.value = UINRequestData(
            payment = paymentObj,
            application = getApplication(application)
        )
    }

    fun deleteUINDocRequest(uinId: String, documentId: String) {
        deleteUINPaymentDoc.value = Pair(uinId, documentId)
    }

    /**
     * Returns a fresh ArrayList, so the callers' addAll calls never change uploadedIDProofs.
     */
    private fun getDocumentList(): MutableList<Document> {
        val documentList: MutableList<Document> = ArrayList()
        documentList.addAll(uploadedIDProofs.values)
        return documentList
    }

    /**
     * Copies the reference, data and applicant ids from the UI model and fixes type to UIN, status
     * to "COMPLETED" and dgcaId to an empty string.
     */
    private fun getApplication(application: MdApplication): ApplicationUin{
        return ApplicationUin(
            referenceId = application.referenceId,
            dataId = application.applicationID,
            applicantId = application.applicantID,
            type = ApplicationType.UIN.type,
            dgcaId = "",
            status = "COMPLETED",
        )
    }


}
