/*
 * Holds state for uploading a serial-number CSV file. setUserSelectedFile builds the upload
 * endpoint from an id and posts the file details, and switchMap turns them into an uploadCSVDoc
 * call exposed as uploadResponse. The endpoint lives in a field that is read only when the switch
 * runs, so the upload uses whatever value was last stored. The view model also keeps uploaded
 * documents keyed by file type and a list of partial-error rows supplied from outside. reset
 * clears the error list and endpoint but leaves the document map as it is.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno.vm

import android.app.Application
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.CSVUploadResponse
import `in`.gov.braterex.digitalsky.user.api.multipart.FileData
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.usecases.upload.UploadFileUc
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

import okhttp3.MediaType

import unnamed.AbsentEventLiveData

class MFSerialNumCSVUploadVM(
    appContext: Application,
    val uploadFileUc: UploadFileUc
): BaseViewModel(appContext) {

    lateinit var mCSVPartialErrorData: List<CSVUploadResponse>

    private var mEndPointWithIdSelected: String = ""

    /**
     * Gives the lateinit error list an empty value at construction, so reading it before
     * setPartialCSVData does not throw.
     */
    init {
        reset()
    }

    fun reset() {
        mCSVPartialErrorData = ArrayList()
        mEndPointWithIdSelected = ""
    }

    var uploadedIDProofs: HashMap<SerialNumberFile, Document> = HashMap()

    fun removeDocument(docType: SerialNumberFile) {
        uploadedIDProofs.remove(docType)
    }

    /**
     * This replaces the list rather than merging it, and keeps a reference to the caller's list.
     */
    fun setPartialCSVData(data: ArrayList<CSVUploadResponse>) {
        this.mCSVPartialErrorData = data
    }

    private val uploadDocData =
        MutableLiveData<Pair<FileData, UserAccountType>>()
    /**
     * A null pair yields an empty event LiveData and no upload. Otherwise the call uses the path,
     * name and content type from first, plus the stored endpoint.
     */
    val uploadResponse = Transformations.switchMap(uploadDocData) {
        when (it) {
            null -> AbsentEventLiveData.create()
            else -> {
                uploadFileUc.uploadCSVDoc(it.first.filePath, it.first.fileName,mEndPointWithIdSelected,
                    it.first.contentType
                )
            }
        }
    }

    fun setUserSelectedFile(
        filePath: Uri,
        fileName: String,
        idNumber: String?,
        contentType: MediaType,
        userRole: UserAccountType,
        id: String
    ) {
        // postValue delivers later on the main thread, so the endpoint is stored first for the
        // switch to read.
        mEndPointWithIdSelected = ApiUtils.uploadEndPointForCSVDoc(id)
         uploadDocData.postValue(
             FileData(
                 filePath,fileName,contentType,idNumber,null
             ) to userRole
         )
    }


    /**
     * Keys for uploadedIDProofs. With a single constant, the map holds at most one document.
     */
    enum class SerialNumberFile {
        CSV_FILE_SELECTED
    }
}
