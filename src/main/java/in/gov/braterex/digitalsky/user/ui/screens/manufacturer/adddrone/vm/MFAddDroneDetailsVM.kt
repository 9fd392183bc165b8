/*
 * Manages the add-drone screen's state: the drone photo, uploaded documents keyed by card view id,
 * and the RPA id that uploads are filed under. A create request placed in
 * mCreateOrSubmitDataForAPI starts the create use case through a switchMap, and picking a file or
 * image feeds rpaFileData, which starts an upload through a second switchMap. The RPA id must be
 * set before any file is picked, and every card must hold an uploaded document before
 * prepareFinalAPISubmissionData builds the final request that proceedAddDroneSubmitRequest sends.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone.vm

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneDataRequest
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneDocumentsData
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneImagesData
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneModelDataRequest
import `in`.gov.braterex.digitalsky.user.api.multipart.FileData
import `in`.gov.braterex.digitalsky.user.api.multipart.UploadResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.screens.common.previewdocfile.PreviewKeyValue
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone.helpers.RPAImageObject
import `in`.gov.braterex.digitalsky.user.usecases.manufacturer.addnewdrone.AddDroneUseCase
import `in`.gov.braterex.digitalsky.user.usecases.upload.UploadFileUc
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import okhttp3.MediaType.Companion.toMediaType
import unnamed.AbsentEventLiveData
import java.util.UUID

class MFAddDroneDetailsVM constructor(
    appContext: Application,
    val uploadFileUc: UploadFileUc,
    val addDroneUc: AddDroneUseCase
) : BaseViewModel(appContext) {
    lateinit var mUserEntryKeyValueDisplay: ArrayList<PreviewKeyValue>
    var mIsListItemSet = false
    /**
     * Both arrays are read from string-array resources once, when the view model is built.
     */
    val mFirstDocumentNameList:Array<String> = appContext.resources.getStringArray(R.array.add_drone_first_document_names)
    val mFirstDocumentListFileType:Array<String> = appContext.resources.getStringArray(R.array.add_drone_first_document_mapping)
    var mDronePicSelected = MutableLiveData<RPAImageObject>()
    var mDronePicUUIDReceived = MutableLiveData<String>()
    var mAddDroneAPIFinalData = MutableLiveData<AddDroneDataRequest>()
    /**
     * Keyed by the card view ids from getCardListId; a value stays null until that card's document
     * has been uploaded.
     */
    var mDroneUploadedDocuments: MutableMap<Int, Document?> = mutableMapOf()
    var mDocumentUploadedTime: MutableMap<Int, String> = mutableMapOf()
    private var mRPA_ID = MutableLiveData<String>()
    private val rpaFileData = MutableLiveData<RPAFileData>()
    lateinit var mSubmitDroneResponse:LiveData<Event<Resource<String>>>

    // Uploads the selected file for the current RPA, either as the drone image or as a document
    val uploadResponse: LiveData<Event<Resource<UploadResponse>>> = Transformations.switchMap(rpaFileData) { fileData ->
        if(fileData == null) {
            AbsentEventLiveData.create()
        } else if (fileData.isDroneImage){
            // getRPAID() is force-unwrapped, so setRPAID must run before a file or image is
            // picked.
            uploadFileUc.uploadRPAImage(fileData.fileData,getRPAID()!!)
        } else {
            uploadFileUc.uploadRPADocs(fileData.fileData,getRPAID()!!)
        }
     }

    val mCreateOrSubmitDataForAPI = MutableLiveData<AddDroneModelDataRequest>()
    /**
     * Each new request starts a fresh create call, and switchMap stops forwarding results from the
     * previous one.
     */
    var mCreateDroneResponse:LiveData<Event<Resource<String>>> = Transformations.switchMap(mCreateOrSubmitDataForAPI){
        addDroneUc.createDroneUseCaseHandler(it)
    }

    fun getRPAID() = mRPA_ID.value

    fun setRPAID(rpaId: String) {
        mRPA_ID.value = rpaId
    }

    /**
     * Replaces the LiveData instances instead of clearing them, so observers on the old instances
     * stop getting updates and must observe again after a reset.
     */
    fun resetAll() {
        mDronePicUUIDReceived = MutableLiveData()
        mDronePicSelected = MutableLiveData()
        mDroneUploadedDocuments.clear()
        mDocumentUploadedTime.clear()
        mRPA_ID = MutableLiveData("")
        mIsListItemSet = false
    }

    /**
     * Adds a null entry for each of the 16 cards, so the document map holds one value per card.
     */
    fun setCardIds() {
        for(item in getCardListId()) {
            mDroneUploadedDocuments[item] = null
        }
        mIsListItemSet = true
    }

    /**
     * Builds a new list on each call, always with the same 16 ids in the same order.
     */
    fun getCardListId(): ArrayList<Int> {
        return arrayListOf(R.id.doc1,R.id.doc2,R.id.doc3,R.id.doc4,R.id.doc5,R.id.doc6,R.id.doc7,R.id.doc8,R.id.doc9,R.id.doc10,
            R.id.doc11,R.id.doc12,R.id.doc13,R.id.doc14,R.id.doc15,R.id.doc16)
    }


    fun setUserEnteredDisplayKeyValue(fieldMaps: ArrayList<PreviewKeyValue>) {
        mUserEntryKeyValueDisplay = fieldMaps
    }

    fun saveDroneImage(photoURI: Uri?, isCamera: Boolean, mCameraFilePath: String?) {

        // Setting null synchronously and then posting the new object means observers see the clear
        // before the new image arrives.
        mDronePicSelected.value = null
        // Camera photos are sized straight from the URI, while gallery picks go through the
        // content resolver, which needs a non-null URI.
        val fileSize = if(isCamera) AppUtils.getFileSize(photoURI) else AppUtils.getFileSizeWithContentResolver(photoURI!!, appContext).fileSize
        val details = appContext.getString(R.string.uploaded_file_details, AppUtils.getCurrentDate(), AppUtils.getCurrentTime(),  if(TextUtils.isEmpty(fileSize)) "" else fileSize)
        mDronePicSelected.postValue(RPAImageObject(details,photoURI!!,isCamera,mCameraFilePath))

    }

    fun setImageUUIDReceived(imageUUID: String) {
        mDronePicUUIDReceived.value =  imageUUID
    }

    fun deleteDronePic() {
        // Acts only when an image is selected; it posts an empty RPAImageObject instead of leaving
        // the value null.
        if(mDronePicSelected.value != null) {
            mDronePicSelected.value = null
            mDronePicSelected.postValue(RPAImageObject())
        }
    }

    /**
     * mAddDroneAPIFinalData must already hold a request. The request gets one image entry with the
     * received UUID, type "RPA" and status "DRAFT", plus one document entry per map value. Every
     * entry must be non-null, because each one is force-unwrapped.
     */
    fun prepareFinalAPISubmissionData() {

        mAddDroneAPIFinalData.value!!.images = ArrayList()
        mAddDroneAPIFinalData.value!!.images!!.add(AddDroneImagesData(mDronePicUUIDReceived.value,"RPA","DRAFT"))
        mAddDroneAPIFinalData.value!!.documents = ArrayList()
        for(item in mDroneUploadedDocuments.values) {
            mAddDroneAPIFinalData.value!!.documents!!.add(AddDroneDocumentsData(item!!.id, item.documentType, "DRAFT"))
        }
    }

     fun userSelectedFile(filePath : Uri, fileName:String, docType: String) {
        // A new random key on each pick, so choosing the same file twice still gives two separate
        // uploads.
        val fileUniqueKey = UUID.randomUUID().toString()
        val fileType = "application/pdf".toMediaType()
        val fileData = FileData(filePath,fileName, fileType, fileUniqueKey,docType)
        // The false flag sends the upload through uploadRPADocs.
        rpaFileData.postValue(RPAFileData(fileData,false))
    }
     fun userSelectedImage(filePath : Uri, fileName:String, isFromCamera: Boolean) {
        // The type comes from the name's ending. For example, "shot.png" gives image/png, while
        // "shot.jpeg" gives image/jpg.
        val fileType = if (fileName.endsWith("png")) "image/png" else "image/jpg"
        val fileUniqueKey = UUID.randomUUID().toString()
        val mediaType = fileType.toMediaType()
        val fileData = FileData(filePath,fileName, mediaType, fileUniqueKey,"RPA",isFromCamera)
        rpaFileData.postValue(RPAFileData(fileData,true))
    }

    /**
     * Pairs the file with the flag that picks which upload call uploadResponse makes.
     */
    data class RPAFileData(val fileData:FileData, val isDroneImage : Boolean)

    fun createDroneAPI(addDroneData: AddDroneModelDataRequest) {
        val documents = arrayListOf<AddDroneDocumentsData>()
        documents.add(AddDroneDocumentsData("","",""))
        val images = arrayListOf<AddDroneImagesData>()
        images.add(AddDroneImagesData("","",""))
        /**
         * Setting value directly means this must be called on the main thread; the create call
         * runs only while mCreateDroneResponse is observed.
         */
        mCreateOrSubmitDataForAPI.value = addDroneData
    }



    /**
     * Each call starts a new submit and replaces mSubmitDroneResponse, so
     * prepareFinalAPISubmissionData must run first to fill in the images and documents.
     */
    fun proceedAddDroneSubmitRequest(): LiveData<Event<Resource<String>>> {
        mSubmitDroneResponse = addDroneUc.submitDroneUseCaseHandler(mAddDroneAPIFinalData.value!!)
        return mSubmitDroneResponse
    }
}
