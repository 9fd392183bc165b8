/*
 * UploadRepo streams a file chosen by content Uri to the server as a multipart request through
 * UploadService, and reports each upload as LiveData of one-shot Event-wrapped Resource values.
 * Each upload method opens the stream through getInputStream and wraps it in ProgressRequestBody.
 * It then builds the form parts, may forward byte progress as loading resources, and awaits the
 * suspend service call. The ApiSuccessResponse, ApiErrorResponse or ApiEmptyResponse result is
 * then turned into a success or error by a helper typed for that payload. The work runs on
 * Dispatchers.IO inside the liveData builder, so an upload starts once the returned LiveData gains
 * an active observer. The stream is closed in a finally block.
 */
package `in`.gov.braterex.digitalsky.user.repository.upload

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.ApiEmptyResponse
import `in`.gov.braterex.digitalsky.user.api.ApiErrorResponse
import `in`.gov.braterex.digitalsky.user.api.ApiSuccessResponse
import `in`.gov.braterex.digitalsky.user.api.eKyc.AadhaareKYCResponse
import `in`.gov.braterex.digitalsky.user.api.endpoints.UploadService
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogUploadResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.CSVUploadResponse
import `in`.gov.braterex.digitalsky.user.api.multipart.ProgressRequestBody
import `in`.gov.braterex.digitalsky.user.api.multipart.UploadResponse
import `in`.gov.braterex.digitalsky.user.app.DigitalSkyApp
import `in`.gov.braterex.digitalsky.user.exceptions.NoConnectivityException
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

import java.io.InputStream
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MultipartBody

import org.koin.core.KoinComponent

/**
 * The only state is the injected service, so calls share nothing and each returned LiveData runs
 * its own upload.
 */
class UploadRepo constructor(private val service: UploadService) : KoinComponent {

    /**
     * Generic document upload. The docType, organizationName, documentID and queryTitle parts are
     * built only when their argument is non-null. Otherwise null is passed to the service in that
     * position. The final emitted value is a success, or an error carrying the HTTP code when
     * there is one.
     */
    fun uploadFile(
        fileUri: Uri,
        fileName: String,
        docType: String?,
        context: Context,
        documentID: String?,
        endpoint: String,
        contentType: MediaType,
        isImageFromCamera: Boolean = false,
        headerMap: Map<String, Any>,
        queryTitle: String? = null,
        organizationName: String? = null
    ): LiveData<Event<Resource<UploadResponse>>> = liveData(Dispatchers.IO) {
        val iStream = getInputStream(context, fileUri, isImageFromCamera)
        // The body reads from iStream as it is written. It exposes a progress LiveData and the
        // fileSize value that is later copied into the success result.
        val requestBody = ProgressRequestBody(contentType, iStream)
        // The file content travels under the form field name "file", with fileName as the part's
        // filename.
        val media = MultipartBody.Part.createFormData("file", fileName, requestBody)
        val documentTypePart: MultipartBody.Part? = docType?.let {
            MultipartBody.Part.createFormData("type", it)
        }
        val organizationNamePart: MultipartBody.Part? = organizationName?.let {
            MultipartBody.Part.createFormData("organizationName", it)
        }
        val documentNumberPart: MultipartBody.Part? = documentID?.let {
            MultipartBody.Part.createFormData("documentNumber", it)
        }
        val queryTitlePart: MultipartBody.Part? = queryTitle?.let {
            MultipartBody.Part.createFormData("title", it)
        }
        // Upload progress is forwarded to observers while the request runs
        val progressObserver = requestBody.progress.map {
            // Each progress value becomes a loading Resource whose UploadResponse holds only the
            // progress figure.
            Event(Resource.loading(UploadResponse(progress = it)))
        }
        // emitSource keeps forwarding progress values until the returned handle is disposed. A
        // later plain emit also clears this source.
        val progressLiveData = emitSource(progressObserver)
        try {
            val uploadResponse =
                service.uploadFile(endpoint, headerMap, media, documentTypePart, organizationNamePart, documentNumberPart, queryTitlePart)
            // Disposing before the result is emitted stops a late progress value from arriving
            // after, and overwriting, the final success or error.
            progressLiveData.dispose()
            when (uploadResponse) {
                is ApiSuccessResponse -> {
                    // The raw body string becomes uuidFromServer in the emitted UploadResponse.
                    val response = uploadResponse.body
                    // The success value is built with progress 100, the request body's fileSize
                    // and the server's raw body string as uuidFromServer.
                    emitSuccess(
                        fileName,
                        docType,
                        fileUri,
                        requestBody.fileSize,
                        response,
                        this,
                        uploadResponse.code
                    )
                }
                is ApiErrorResponse -> {
                    val error = uploadResponse.errorMessage
                    val responseCode = uploadResponse.code
                    emitError(error, this, code = responseCode)
                }
                is ApiEmptyResponse -> {
                    // A response with no body still counts as a success here, just with a null
                    // uuidFromServer.
                    emitSuccess(
                        fileName,
                        docType,
                        fileUri,
                        requestBody.fileSize,
                        null,
                        this,
                        uploadResponse.code
                    )
                }
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown rather than reported, so stopping the liveData coroutine
            // does not show up as an upload error.
            throw ex
        } catch (e: NoConnectivityException) {
            // Losing connectivity is caught apart from other failures but handled the same way.
            // The exception's message goes out, and when that message is null the resource string
            // is used.
            emitError(e.localizedMessage, this, e)
        } catch (e: Throwable) {
            emitError(e.localizedMessage, this, e)
        } finally {
            // runCatching keeps a failure while closing from hiding the result already emitted or
            // the exception being thrown.
            runCatching { iStream.close() }
        }
    }

    /**
     * CSV upload of one "file" part. This path forwards no progress, so observers get nothing
     * until the single success or error value. An empty response gives a success with a null list.
     */
    fun uploadCSVFile(
        fileUri: Uri,
        fileName: String,
        context: Context,
        endpoint: String,
        contentType: MediaType,
        headerMap: Map<String, Any>
    ): LiveData<Event<Resource<ArrayList<CSVUploadResponse>>>> = liveData(Dispatchers.IO) {
        val iStream = getInputStream(context, fileUri, false)
        val requestBody = ProgressRequestBody(contentType, iStream)
        val media = MultipartBody.Part.createFormData("file", fileName, requestBody)
        try {
            val uploadResponse =
                service.uploadCSVFile(endpoint, headerMap, media)
            // No handle needs disposing here because no progress source was added.
            when (uploadResponse) {
                is ApiSuccessResponse -> {
                    val response = uploadResponse.body
                    emitCSVSuccess(
                        response,
                        this,
                        uploadResponse.code
                    )
                }
                is ApiErrorResponse -> {
                    val error = uploadResponse.errorMessage
                    val responseCode = uploadResponse.code
                    emitCSVError(error, this, code = responseCode)
                }
                is ApiEmptyResponse -> {
                    emitCSVSuccess(
                        null,
                        this,
                        uploadResponse.code
                    )
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: NoConnectivityException) {
            emitCSVError(e.localizedMessage, this, e)
        } catch (e: Throwable) {
            emitCSVError(e.localizedMessage, this, e)
        } finally {
            runCatching { iStream.close() }
        }
    }

    /**
     * Sends the file together with a fixed type of OFFLINE_EKYC and the email, mobile and passcode
     * values as plain form fields. An empty response is reported as a success with null data.
     */
    fun uploadAadhaareKYC(
        headerMap: Map<String, Any>,
        fileUri: Uri,
        fileName: String,
        email: String,
        mobile: String,
        passcode: String,
        context: Context,
        contentType: MediaType,
        isImageFromCamera: Boolean = false
    ): LiveData<Event<Resource<AadhaareKYCResponse>>> = liveData(Dispatchers.IO) {
        val iStream = getInputStream(context, fileUri, isImageFromCamera)
        val requestBody = ProgressRequestBody(contentType, iStream)
        val media = MultipartBody.Part.createFormData("file", fileName, requestBody)
        val typePart = MultipartBody.Part.createFormData("type", "OFFLINE_EKYC")
        val emailPart = MultipartBody.Part.createFormData("email", email)
        val mobilePart = MultipartBody.Part.createFormData("mobile", mobile)
        val passcodePart = MultipartBody.Part.createFormData("passcode", passcode)
        val progressObserver = requestBody.progress.map {
            // Progress is carried inside an AadhaareKYCResponse that holds only the progress
            // value.
            Event(Resource.loading(AadhaareKYCResponse(progress = it)))
        }
        val progressLiveData = emitSource(progressObserver)
        try {
            val uploadResponse =
                service.uploadAadhaareKYC(headerMap, media, typePart, emailPart, mobilePart, passcodePart)
            progressLiveData.dispose()
            when (uploadResponse) {
                is ApiSuccessResponse -> {
                    val response = uploadResponse.body
                    emitAadhaareKYCSuccess(
                        response,
                        this,
                        uploadResponse.code
                    )
                }
                is ApiErrorResponse -> {
                    val error = uploadResponse.errorMessage
                    val responseCode = uploadResponse.code
                    emitAadhaareKYCError(error, this, code = responseCode)
                }
                is ApiEmptyResponse -> {
                    emitAadhaareKYCSuccess(
                        null,
                        this,
                        uploadResponse.code
                    )
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: NoConnectivityException) {
            emitAadhaareKYCError(e.localizedMessage, this, e)
        } catch (e: Throwable) {
            emitAadhaareKYCError(e.localizedMessage, this, e)
        } finally {
            runCatching { iStream.close() }
        }

    }

    /**
     * Flight-log upload under the form field "flightLogFile", tied to permissionArtifactId. Unlike
     * the other uploads, an empty response body counts as an error here.
     */
    fun uploadFlightLogZip(
        headerMap: Map<String, Any>,
        fileUri: Uri,
        fileName: String,
        contentType: MediaType,
        permissionArtifactId: String,
        context: Context,
        isImageFromCamera: Boolean = false
    ): LiveData<Event<Resource<List<FlightLogUploadResponse>>>> = liveData(Dispatchers.IO) {
        val iStream = getInputStream(context, fileUri, isImageFromCamera)
        val requestBody = ProgressRequestBody(contentType, iStream)
        val media = MultipartBody.Part.createFormData("flightLogFile", fileName, requestBody)
        val progressObserver = requestBody.progress.map {
            // Progress values only signal that the upload is still running. The loading resource
            // carries null data, not a percentage.
            Event(Resource.loading<List<FlightLogUploadResponse>>(null))
        }
        val progressLiveData = emitSource(progressObserver)
        try {
            val uploadResponse =
                service.uploadFlightLogZip(
                    headerMap,
                    permissionArtifactId,
                    UUID.randomUUID().toString(),
                    media
                )
            progressLiveData.dispose()
            when (uploadResponse) {
                is ApiSuccessResponse -> {
                    val response = uploadResponse.body
                    emitFlightLogSuccess(
                        response,
                        this,
                        uploadResponse.code
                    )
                }
                is ApiErrorResponse -> {
                    val error = uploadResponse.errorMessage
                    val responseCode = uploadResponse.code
                    emitFlightLogError(error, this, code = responseCode)
                }
                is ApiEmptyResponse -> {
                    val responseCode = uploadResponse.code
                    // With a null message, emitFlightLogError falls back to the resource string.
                    // The response code is still kept.
                    emitFlightLogError(null, this, code = responseCode)
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: NoConnectivityException) {
            emitFlightLogError(e.localizedMessage, this, e)
        } catch (e: Throwable) {
            emitFlightLogError(e.localizedMessage, this, e)
        } finally {
            runCatching { iStream.close() }
        }

    }

    /**
     * Builds an error Resource with null data. When msg is null, the text comes from
     * R.string.upload_api_error via the application context. code is the HTTP status for server
     * errors and null for caught exceptions. The other error helpers below follow the same steps
     * and differ only in payload type.
     */
    suspend fun emitError(
        msg: String?,
        liveDataScope: LiveDataScope<Event<Resource<UploadResponse>>>,
        ex: Throwable? = null,
        code: Int? = null
    ) {
        val errMsg =
            msg ?: DigitalSkyApp.appContext.getString(R.string.upload_api_error)
        val errorResource = Resource.error(
            errMsg,
            data = null,
            ex = ex,
            code = code
        )
        liveDataScope.emit(Event(errorResource))
    }

    /**
     * Same fallback and fields as emitError, typed for the CSV result list.
     */
    suspend fun emitCSVError(
        msg: String?,
        liveDataScope: LiveDataScope<Event<Resource<ArrayList<CSVUploadResponse>>>>,
        ex: Throwable? = null,
        code: Int? = null
    ) {
        val errMsg =
            msg ?: DigitalSkyApp.appContext.getString(R.string.upload_api_error)
        val errorResource = Resource.error(
            errMsg,
            data = null,
            ex = ex,
            code = code
        )
        liveDataScope.emit(Event(errorResource))
    }

    /**
     * Same fallback and fields as emitError, typed for the eKYC response.
     */
    suspend fun emitAadhaareKYCError(
        msg: String?,
        liveDataScope: LiveDataScope<Event<Resource<AadhaareKYCResponse>>>,
        ex: Throwable? = null,
        code: Int? = null
    ) {
        val errMsg =
            msg ?: DigitalSkyApp.appContext.getString(R.string.upload_api_error)
        val errorResource = Resource.error(
            errMsg,
            data = null,
            ex = ex,
            code = code
        )
        liveDataScope.emit(Event(errorResource))
    }

    /**
     * Same fallback and fields as emitError, typed for the flight-log result list.
     */
    suspend fun emitFlightLogError(
        msg: String?,
        liveDataScope: LiveDataScope<Event<Resource<List<FlightLogUploadResponse>>>>,
        ex: Throwable? = null,
        code: Int? = null
    ) {
        val errMsg =
            msg ?: DigitalSkyApp.appContext.getString(R.string.upload_api_error)
        val errorResource = Resource.error(
            errMsg,
            data = null,
            ex = ex,
            code = code
        )
        liveDataScope.emit(Event(errorResource))
    }

    /**
     * The first argument, 100f, marks progress as complete. fileSize may be null if the request
     * body never set it.
     */
    suspend fun emitSuccess(
        fileName: String,
        docType: String?,
        fileUri: Uri,
        fileSize: Int?,
        uuidFromServer: String?,
        liveDataScope: LiveDataScope<Event<Resource<UploadResponse>>>,
        code: Int?
    ) {
        val success = UploadResponse(
            100f, fileName, fileUri,
            docType, fileSize, uuidFromServer
        )
        liveDataScope.emit(Event(Resource.success(success, code)))
    }

    /**
     * The list may be null when the server sent an empty body. The success is still emitted with
     * the response code.
     */
    suspend fun emitCSVSuccess(
        csvResponse: ArrayList<CSVUploadResponse>?,
        liveDataScope: LiveDataScope<Event<Resource<ArrayList<CSVUploadResponse>>>>,
        code: Int?
    ) {
        liveDataScope.emit(Event(Resource.success(csvResponse, code)))
    }

    /**
     * eKYCResponse is null for an empty-body reply. The status stays success.
     */
    suspend fun emitAadhaareKYCSuccess(
        eKYCResponse: AadhaareKYCResponse?,
        liveDataScope: LiveDataScope<Event<Resource<AadhaareKYCResponse>>>,
        code: Int?
    ) {
        liveDataScope.emit(Event(Resource.success(eKYCResponse, code)))
    }

    /**
     * Only reached with a body, since empty flight-log responses go to the error path.
     */
    suspend fun emitFlightLogSuccess(
        flightLogResponse: List<FlightLogUploadResponse>?,
        liveDataScope: LiveDataScope<Event<Resource<List<FlightLogUploadResponse>>>>,
        code: Int?
    ) {
        liveDataScope.emit(Event(Resource.success(flightLogResponse, code)))
    }

    /**
     * Opening the stream is handed to UploadRepoGetInputStream along with the camera flag.
     * withContext(Dispatchers.IO) keeps the blocking open off the caller's dispatcher even when
     * called outside the liveData builders. The caller owns the returned stream and must close it.
     */
    suspend fun getInputStream(
        context: Context,
        source: Uri,
        isImageFromCamera: Boolean?
    ): InputStream {
        return withContext(Dispatchers.IO) {
            val iStream = source.let {
                UploadRepoGetInputStream(
                    isImageFromCamera,
                    it,
                    context
                ).getInputStream()
            }
            iStream
        }
    }

    /**
     * Reads the whole remaining stream into memory and decodes it, with UTF-8 unless a charset is
     * given.
     */
    private fun InputStream.readText(charset: Charset = Charsets.UTF_8): String {
        val bs = readBytes()
        return String(bs, charset)
    }
}
