/*
 * Downloads a document by ID into a caller-supplied file on the IO dispatcher. Progress is
 * reported through LiveData of single-use Event-wrapped Resource values: loading first, then
 * either success carrying the file and document data, or an error. HTTP failures, missing bodies
 * and IOExceptions are routed through emitError.
 */
package `in`.gov.braterex.digitalsky.user.repository.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.endpoints.DownloadService
import `in`.gov.braterex.digitalsky.user.app.DigitalSkyApp
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DownloadRepo(private val service: DownloadService) {

    fun download(
        docID: String,
        headerParams: Map<String, Any>,
        mDocumentData: DocumentData,
        file: File,
    ): LiveData<Event<Resource<DownloadResponse>>> {
        return liveData(Dispatchers.IO) {
            emit(Event(Resource.loading(null)))
            try {
            // execute() blocks the calling thread, which is why the builder runs on
            // Dispatchers.IO.
            val resp = service.downloadFile(headerParams, docID).execute()
            // A non-success status or an absent body emits an error with the HTTP message and
            // code, then ends the builder.
            if (resp.isSuccessful.not() || resp.body() == null) {
                emitError(resp.message(), this, code = resp.code())
                return@liveData
            }
            val body = resp.body() ?: run {
                emitError(null, this, code = resp.code())
                return@liveData
            }
            val headers = resp.headers().toMap()
            // Both spellings are tried because the map's keys are case-sensitive; if neither is
            // present, mDocumentData keeps its previous media type.
            val mediaType = headers["content-type"] ?: headers["Content-Type"]
            if (mediaType != null) {
                mDocumentData.mediaType = mediaType
            }
            // FileOutputStream overwrites any existing file; data is copied with a 2048-byte
            // buffer.
            body.byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream, 2048)
                    outputStream.flush()
                    emit(Event(Resource.success(DownloadResponse(file, mDocumentData))))
                }
            }
            } catch (e: IOException) {
                // Network or file-write failures get the generic message with the exception
                // attached.
                emitError(null, this, ex = e)
            }
        }
    }

    private suspend fun emitError(
        msg: String?,
        liveDataScope: LiveDataScope<Event<Resource<DownloadResponse>>>,
        ex: Throwable? = null,
        code: Int? = null,
    ) {
        // A null message falls back to the generic download error string from app resources.
        val errorMessage =
            msg ?: DigitalSkyApp.appContext.getString(R.string.generic_download_error)
        val r: Resource<DownloadResponse> = Resource.error(errorMessage, null, ex, code)
        liveDataScope.emit(Event(r))
    }
}
