/*
 * Drives the query screens by turning one-shot requests into observable results: raising a query,
 * answering one, and uploading an attachment. Each public setter writes a private trigger
 * LiveData, and a matching switchMap passes the new value to the use case and exposes what it
 * returns as LiveData of Event-wrapped Resource. Answering relies on state shared through two
 * nullable fields, which setAnswer must fill before it fires the trigger. Attachments are
 * described by file name and posted, so the upload starts only once the value reaches the main
 * thread.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.vm

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.api.multipart.FileData
import `in`.gov.braterex.digitalsky.user.api.multipart.UploadResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.usecases.query.QueryUseCase
import `in`.gov.braterex.digitalsky.user.usecases.upload.UploadFileUc
import okhttp3.MediaType.Companion.toMediaType
import unnamed.AbsentEventLiveData

class QueryVM(
    appContext: Application,
    queryUseCase: QueryUseCase,
    val uploadFileUc: UploadFileUc
): AndroidViewModel(appContext) {

    /**
     * Written only by setAnswer and read with !! in the answerQueryResponse switchMap.
     */
    private var mApplicationId: String? = null
    private var mRequestQuery: Query? = null

    private val _applicationIDQuery = MutableLiveData<Pair<String, Query>>()
    val queryId: LiveData<Event<Resource<String>>> = Transformations.switchMap(_applicationIDQuery){ //it is Pair<String, Query>
        queryUseCase.raiseAQuery(it.first, it.second)
    }

    private val _queryID = MutableLiveData<String>()
    /**
     * The lambda takes only the query id from the trigger and reads the application id and query
     * from the fields, so answering with setAnswer is the only path that fills them before use.
     */
    val answerQueryResponse: LiveData<Event<Resource<Void>>> = Transformations.switchMap(_queryID){ _queryId ->
        return@switchMap queryUseCase.answerQuery(mApplicationId!!, _queryId, mRequestQuery!!)
    }

    private val queryFileData = MutableLiveData<QueryFileData>()
    val uploadResponse: LiveData<Event<Resource<UploadResponse>>> = Transformations.switchMap(queryFileData){
        // A null value yields an empty LiveData instead of starting an upload.
        if (it == null) AbsentEventLiveData.create<Resource<UploadResponse>>()
        else uploadFileUc.uploadQueryAttachment(it.fileData, it.queryId, it.referenceId)
    }
    fun setQuery(applicationId: String, query: Query) {
        _applicationIDQuery.value = Pair(applicationId, query)
    }

    /**
     * The fields are assigned before _queryID, because setting the value can run the switchMap at
     * once when it is observed, and it would then hit the !! reads.
     */
    fun setAnswer(applicationId: String, queryId: String, query: Query) {
        mRequestQuery = query
        mApplicationId = applicationId
        _queryID.value = queryId
    }

    data class QueryFileData(
        val fileData: FileData,
        val queryId: String,
        val referenceId: String,
    )

    fun userSelectedImage(
        filePath: Uri,
        fileName: String,
        isFromCamera: Boolean,
        attachmentTitle: String?,
        queryId: String,
        applicationReferenceId: String
    ) {
        /**
         * The content type comes from the name's ending alone, for example "scan.pdf" gives
         * application/pdf, while "photo.jpeg" falls through to image/jpg.
         */
        val fileType = when {
            fileName.endsWith("png") -> "image/png"
            fileName.endsWith("pdf") -> "application/pdf"
            else -> "image/jpg"
        }
        val mediaType = fileType.toMediaType()
        val multipartBody = FileData(
            filePath = filePath,
            fileName = fileName,
            contentType = mediaType,
            isImageFromCamera = isFromCamera,
            queryTitle = attachmentTitle,
            docType = null
        )
        /**
         * postValue lets this run off the main thread, but if several values are posted before
         * delivery, only the last may reach the upload switchMap.
         */
        queryFileData.postValue(
            QueryFileData(
                multipartBody,
                queryId,
                applicationReferenceId
            )
        )
    }
}
