/*
 * Holds the state of a pilot-registration screen for training records: the record being edited,
 * its uploaded documents keyed by document type, the selected list position and the records
 * gathered for a batch submit. Each server call is started by setting a private MutableLiveData
 * trigger. Transformations.switchMap turns that value into the matching use-case call, and the
 * paired public LiveData carries its Event<Resource> result. Screens must observe that public
 * LiveData, because switchMap only runs its source while it has an active observer. Records become
 * AddTrainingRecordRequest objects in one of two ways: a registered FTO is referenced by id, and
 * any other FTO is sent with its name and contact details.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.AddTrainingRecordRequest
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.FTOListItem
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.TrainingRecordIDRequest
import `in`.gov.braterex.digitalsky.user.constants.PI_REG_SELECT_TRAINING_CERTIFICATE
import `in`.gov.braterex.digitalsky.user.constants.PI_REG_SELECT_TRAINING_LOG
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.DeleteRequestData
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.FTOStatus
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.PIRPAType
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.TrainingRecordItem
import `in`.gov.braterex.digitalsky.user.usecases.file_delete.FileDeleteUc
import `in`.gov.braterex.digitalsky.user.usecases.training_record.TrainingRecordUseCase
import `in`.gov.braterex.digitalsky.user.utils.DateUtil

import unnamed.AbsentEventLiveData

class PITrainingRecordVM(
    appContext: Application,
    val trainingRecordUC: TrainingRecordUseCase,
    val fileDeleteUc: FileDeleteUc
) : BaseViewModel(appContext) {
    /**
     * The record being edited. addTrainingRecordAsDraft does nothing while this is null, and
     * removeCurrentTrainingRecord sets it back to null.
     */
    var currentTrainingRecord: TrainingRecordItem? = null
    /**
     * Holds at most one Document per document type, so storing a second document of the same type
     * replaces the first.
     */
    var uploadedIDProofs: HashMap<PITrainingRecordDocs, Document> = HashMap()
    /**
     * -1 means no list position is selected, and removeCurrentTrainingRecord resets it to that
     * value.
     */
    var mSelectedPosition = -1
    /**
     * Records collected for submitTrainingRecordsList; the list reference is fixed, so callers
     * change its contents rather than replace it.
     */
    val trainingRecordsList = arrayListOf<TrainingRecordItem>()

    fun removeDocument(docType: PITrainingRecordDocs) {
        uploadedIDProofs.remove(docType)
    }

    fun setUserDeleteFile(
        docType: String,
        userType: UserAccountType,
        id: String,
        trainingRecordId: String? = null
    ) {
        // The account type is posted in a Pair with the delete request so deleteDocResponse gets
        // both from one emission; postValue lets this be called off the main thread, and the value
        // is delivered later on it.
        deleteDoc.postValue(
            DeleteRequestData(
                id,
                docType,
                trainingRecordId
            ) to userType
        )
    }

    /**
     * Set by getTrainingRecordId(certificateNumber, ftoListItem); each new request starts a fresh
     * lookup whose result is emitted on getTrainingRecordId.
     */
    private val trainingRecordId = MutableLiveData<TrainingRecordIDRequest>()
    val getTrainingRecordId: LiveData<Event<Resource<String>>> =
        Transformations.switchMap(trainingRecordId) { trainingIDRequest -> trainingRecordUC.getTrainingRecordId(trainingIDRequest) }

    private val trainingRecord = MutableLiveData<AddTrainingRecordRequest>()
    val addTrainingRecord: LiveData<Event<Resource<Void>>> =
        Transformations.switchMap(trainingRecord) { trainingIDRequest -> trainingRecordUC.addTrainingRecord(trainingIDRequest) }

    private val trainingRecordsListRequest = MutableLiveData<Array<AddTrainingRecordRequest>>()
    val submitTrainingRecordsList: LiveData<Event<Resource<Void>>> =
        Transformations.switchMap(trainingRecordsListRequest) { trainingIDRequest -> trainingRecordUC.submitTrainingRecordsList(trainingIDRequest) }

    private val deleteDoc = MutableLiveData<Pair<DeleteRequestData, UserAccountType>>()
    /**
     * A null pair maps to AbsentEventLiveData.create(), so the switchMap lambda still returns a
     * LiveData instead of calling fileDeleteUc.
     */
    val deleteDocResponse: LiveData<Event<Resource<Void>>> = Transformations.switchMap(deleteDoc) {
        it?.let { pair ->
            fileDeleteUc.deleteSingleDoc(
                deleteRequestData = pair.first,
                userAccountType = pair.second
            )
        } ?: AbsentEventLiveData.create()
    }

    /**
     * Links each uploadable document type to its request-code constant, so the result of a
     * document pick can be matched back to its type.
     */
    enum class PITrainingRecordDocs(val REQ_CODE: Int) {
        TRAINING_CERTIFICATE(PI_REG_SELECT_TRAINING_CERTIFICATE),
        TRAINING_LOGS(PI_REG_SELECT_TRAINING_LOG),
    }

    /**
     * The value is only a trigger and is never read; its type is Any for that reason.
     */
    private val _ftoList = MutableLiveData<Any>()
    val getFTOList: LiveData<Event<Resource<ArrayList<FTOListItem>>>> = Transformations.switchMap(_ftoList) {
        trainingRecordUC.fetchFTOList()
    }

    fun getFTOListData() {
        // Setting a value on MutableLiveData dispatches it even when it equals the old value, so
        // each call re-runs fetchFTOList.
        _ftoList.value = ""
    }

    private val deleteTrainingRecord = MutableLiveData<String>()
    val deleteTrainingRecordResponse: LiveData<Event<Resource<Void>>> =
        Transformations.switchMap(deleteTrainingRecord) { trainingRecordId -> trainingRecordUC.deleteTrainingRecord(trainingRecordId) }

    fun deleteTrainingRecord(trainingRecordId: String) {
        deleteTrainingRecord.postValue(trainingRecordId)
    }

    fun addTrainingRecordAsDraft() {
        // Every field accessed with !! below (certificate number, expiry date, both documents, and
        // the category when rpaType is RPA_CATEGORY) must be set first, or this throws before any
        // request is made.
        currentTrainingRecord?.let { item ->
            val rpaCategoryName = if (item.rpaType == PIRPAType.RPA_CATEGORY) {
                item.RPASCatgoryType!!.droneTypeName
            } else null
            // Registered FTOs are referenced by ftoId. In the other branch, used for any other or
            // null ftoType, the name, email, phone and address are sent and ftoId is omitted. The
            // expiry date is converted from the "dd MMM yyyy" display pattern to "yyyy-MM-dd".
            trainingRecord.value = if (item.fto?.ftoType == FTOStatus.REGISTERED_FTO.type) {
                AddTrainingRecordRequest(
                    id = item.id,
                    organization = item.fto?.name,
                    certificateNumber = item.certificateNumber!!,
                    certificateValidUntil = DateUtil.getFormattedDateWithoutUTC(
                        item.certificateExpiryDate!!,
                        "dd MMM yyyy",
                        "yyyy-MM-dd"
                    ),
                    rpaCategory = rpaCategoryName,
                    rpaId = if (rpaCategoryName == null) item.rpaModel?.id else null,
                    ftoId = item.fto?.id,
                    documents = arrayOf(item.trainingCertificateDoc!!, item.trainingLogDoc!!)
                )
            } else {
                AddTrainingRecordRequest(
                    id = item.id,
                    organization = item.fto?.name,
                    certificateNumber = item.certificateNumber!!,
                    certificateValidUntil = DateUtil.getFormattedDateWithoutUTC(
                        item.certificateExpiryDate!!,
                        "dd MMM yyyy",
                        "yyyy-MM-dd"
                    ),
                    rpaCategory = rpaCategoryName,
                    rpaId = if (rpaCategoryName == null) item.rpaModel?.id else null,
                    ftoName = item.fto?.name,
                    documents = arrayOf(item.trainingCertificateDoc!!, item.trainingLogDoc!!),
                    ftoEmail = item.fto?.ftoItem?.email,
                    ftoPhoneNumber = item.fto?.ftoItem?.phone,
                    ftoAddress = item.fto?.ftoItem?.getAddress()
                )
            }
        }
    }

    /**
     * The result is emitted on the getTrainingRecordId LiveData, not returned; the FTO's ftoType
     * decides which of the two request shapes is built.
     */
    fun getTrainingRecordId(certificateNumber: String, ftoListItem: FTOListItem) {
        // Anonymous FTOs are sent with their contact details instead of an org id
        trainingRecordId.value = if (ftoListItem.ftoType == FTOStatus.ANONYMOUS_FTO.type) {
            TrainingRecordIDRequest(
                certificateNumber = certificateNumber,
                ftoName = ftoListItem.name,
                ftoEmail = ftoListItem.ftoItem?.email,
                ftoPhoneNumber = ftoListItem.ftoItem?.phone,
                ftoAddress = ftoListItem.ftoItem?.getAddress()
            )
        } else {
            TrainingRecordIDRequest(
                certificateNumber = certificateNumber,
                ftoId = ftoListItem.id
            )
        }
    }

    fun submitTrainingRecordsList() {

        // An empty list sends no request, so submitTrainingRecordsList emits nothing.
        if (trainingRecordsList.isEmpty())
            return
        val trainingRecordList = arrayListOf<AddTrainingRecordRequest>()
        // Uses the same mapping as addTrainingRecordAsDraft, one item at a time. If any item lacks
        // a required field, the !! throws and no part of the batch is sent.
        trainingRecordsList.forEach { item ->
            val rpaCategoryName = if (item.rpaType == PIRPAType.RPA_CATEGORY) {
                item.RPASCatgoryType!!.droneTypeName
            } else null
            trainingRecordList.add(if (item.fto?.ftoType == FTOStatus.REGISTERED_FTO.type) {
                AddTrainingRecordRequest(
                    id = item.id,
                    organization = item.fto?.name,
                    certificateNumber = item.certificateNumber!!,
                    certificateValidUntil = DateUtil.getFormattedDateWithoutUTC(
                        item.certificateExpiryDate!!,
                        "dd MMM yyyy",
                        "yyyy-MM-dd"
                    ),
                    rpaCategory = rpaCategoryName,
                    rpaId = if (rpaCategoryName == null) item.rpaModel?.id else null,
                    ftoId = item.fto?.id,
                    documents = arrayOf(item.trainingCertificateDoc!!, item.trainingLogDoc!!)
                )
            } else {
                AddTrainingRecordRequest(
                    id = item.id,
                    organization = item.fto?.name,
                    certificateNumber = item.certificateNumber!!,
                    certificateValidUntil = DateUtil.getFormattedDateWithoutUTC(
                        item.certificateExpiryDate!!,
                        "dd MMM yyyy",
                        "yyyy-MM-dd"
                    ),
                    rpaCategory = rpaCategoryName,
                    rpaId = if (rpaCategoryName == null) item.rpaModel?.id else null,
                    ftoName = item.fto?.name,
                    documents = arrayOf(item.trainingCertificateDoc!!, item.trainingLogDoc!!),
                    ftoEmail = item.fto?.ftoItem?.email,
                    ftoPhoneNumber = item.fto?.ftoItem?.phone,
                    ftoAddress = item.fto?.ftoItem?.getAddress()
                )
            })

        }
        // All records go out together as one array in a single submitTrainingRecordsList call.
        trainingRecordsListRequest.value =
            (trainingRecordList.toTypedArray())
    }

    /**
     * Created on first access; setFTO and removeCurrentTrainingRecord write it, and it is public
     * so screens can observe the selected FTO.
     */
    val _ftoItem by lazy { MutableLiveData<FTOListItem>() }
    fun setFTO(ftoItem: FTOListItem?){
        _ftoItem.value = ftoItem
    }

    /**
     * Clears all editing state at once: the current record, both uploaded document types, the
     * selected position and the selected FTO. trainingRecordsList is left unchanged.
     */
    fun removeCurrentTrainingRecord() {
        currentTrainingRecord = null
        uploadedIDProofs.remove(PITrainingRecordDocs.TRAINING_CERTIFICATE)
        uploadedIDProofs.remove(PITrainingRecordDocs.TRAINING_LOGS)
        mSelectedPosition = -1
        setFTO(null)
    }
}
