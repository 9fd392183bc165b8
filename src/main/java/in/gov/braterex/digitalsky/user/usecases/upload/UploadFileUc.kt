/*
 * Builds upload requests for documents, images, CSV files, eKYC files and flight-log archives, and
 * returns each as LiveData of one-shot events wrapping a Resource. The single-file methods pick a
 * header map and an endpoint, sometimes rewriting the document type, then call the private invoke
 * operator. That operator emits a loading state, checks the file size and then either emits an
 * error or forwards the repository's LiveData. The CSV, eKYC and flight-log methods skip the size
 * check and call their own repository methods directly. Each returned LiveData does its work on
 * the IO dispatcher.
 */
package `in`.gov.braterex.digitalsky.user.usecases.upload

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.eKyc.AadhaareKYCResponse
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogUploadResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.CSVUploadResponse
import `in`.gov.braterex.digitalsky.user.api.multipart.FileData
import `in`.gov.braterex.digitalsky.user.api.multipart.UploadResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.upload.UploadRepo
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType

/**
 * The repository performs the network calls; appContext is handed to it and to the
 * content-resolver size check.
 */
class UploadFileUc(
    private val repo: UploadRepo,
    private val appContext: Context
) {

    fun uploadRPAImage(
        fileData: FileData,
        rpaID: String
    ): LiveData<Event<Resource<UploadResponse>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        // Only image uploads add the id header; uploadRPADocs sends the common headers unchanged.
        headers["id"] = rpaID
        // The flag is true here and false in uploadRPADocs, so the two methods differ only in this
        // flag and the id header.
        val endPoint = ApiUtils.uploadEndPointsForRPAs(true, rpaID)

        // this(...) calls the private invoke operator, so the 3 MB default size limit applies.
        return this(
            fileUri = fileData.filePath,
            fileName = fileData.fileName,
            docType = fileData.docType,
            documentID = fileData.docId,
            endpoint = endPoint,
            contentType = fileData.contentType,
            isImageFromCamera = fileData.isImageFromCamera,
            headerParams = headers
        )
    }

    fun uploadRPADocs(
        fileData: FileData,
        rpaID: String
    ): LiveData<Event<Resource<UploadResponse>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()
        val endPoint = ApiUtils.uploadEndPointsForRPAs(false, rpaID)
        return this(
            fileUri = fileData.filePath,
            fileName = fileData.fileName,
            docType = fileData.docType,
            documentID = fileData.docId,
            endpoint = endPoint,
            contentType = fileData.contentType,
            isImageFromCamera = fileData.isImageFromCamera,
            headerParams = headers
        )
    }

    fun uploadSingleDoc(
        fileData: FileData,
        role: UserAccountType
    ): LiveData<Event<Resource<UploadResponse>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()

        // docType is compared with resource strings and the first matching branch wins. A null
        // docType or an unlisted type falls through to the role-based endpoint. Branches that use
        // !! throw NullPointerException synchronously, before any LiveData is returned, when the
        // needed id is missing.
        val uploadEndPoint = when (fileData.docType) {
            ApiUtils.getDocTypeForUpload(R.string.flight_training_logs),
            ApiUtils.getDocTypeForUpload(R.string.training_certificate) -> {
                // Flight training logs and training certificates both go to the training-record
                // endpoint keyed by trainingRecordId.
                ApiUtils.uploadEndPointForPILTrainingRecords(fileData.trainingRecordId!!)
            }

            ApiUtils.getDocTypeForUpload(R.string.sop_doc_label),
            ApiUtils.getDocTypeForUpload(R.string.insurance_doc_label),
            ApiUtils.getDocTypeForUpload(R.string.owner_permission_upload),
            ApiUtils.getDocTypeForUpload(R.string.bcas_doc_label),
            ApiUtils.getDocTypeForUpload(R.string.uaop_payment_receipt) -> {
                // These five UAOP document types share one endpoint, and each keeps its own
                // docType.
                ApiUtils.uploadEndPointForUAOPDocuments(fileData.uinUaopId!!)
            }

            ApiUtils.getDocTypeForUpload(R.string.public_key) -> ApiUtils.uploadEndpointForPublicKey()
            ApiUtils.getDocTypeForUpload(R.string.rpa_purchase_receipt) -> {
                ApiUtils.uploadEndPointForUINDocuments(fileData.uinUaopId!!)
            }
            ApiUtils.getDocTypeForUpload(R.string.local_rpa_payment_receipt) -> {
                // The caller's FileData is changed in place. For example, a
                // local_rpa_payment_receipt upload is sent to the UIN endpoint labelled as
                // uaop_payment_receipt, and the caller's object keeps that new type afterwards.
                fileData.docType = ApiUtils.getDocTypeForUpload(R.string.uaop_payment_receipt)
                ApiUtils.uploadEndPointForUINDocuments(fileData.uinUaopId!!)
            }
            ApiUtils.getDocTypeForUpload(R.string.upload_sales_deed) -> {
                ApiUtils.uploadEndPointForUINDocuments(fileData.uinUaopId!!)
            }
            ApiUtils.getDocTypeForUpload(R.string.uin_fees) -> {
                // UIN fees are relabelled the same way as local RPA payment receipts before going
                // to the UIN endpoint.
                fileData.docType = ApiUtils.getDocTypeForUpload(R.string.uaop_payment_receipt)
                ApiUtils.uploadEndPointForUINDocuments(fileData.uinUaopId!!)
            }
            ApiUtils.getDocTypeForUpload(R.string.letter_of_authority) -> {
                // The flight-plan endpoint receives literal type strings rather than
                // resource-derived ones, and uinUaopId serves as its key.
                fileData.docType = "AUTHORIZATION_LETTER"
                ApiUtils.uploadEndPointForFlightPlanDocument(fileData.uinUaopId!!)
            }
            ApiUtils.getDocTypeForUpload(R.string.payment_receipt) -> {
                fileData.docType = "PAYMENT_RECEIPT"
                ApiUtils.uploadEndPointForFlightPlanDocument(fileData.uinUaopId!!)
            }
            else -> ApiUtils.uploadEndPointsByRole(role)
        }
        // Of all callers of invoke, only this one passes organizationName.
        return this(
            fileUri = fileData.filePath,
            fileName = fileData.fileName,
            docType = fileData.docType,
            documentID = fileData.docId,
            endpoint = uploadEndPoint,
            contentType = fileData.contentType,
            isImageFromCamera = fileData.isImageFromCamera,
            headerParams = headers,
            organizationName = fileData.organizationName
        )
    }

    fun uploadCSVDoc(
        fileUri: Uri,
        fileName: String,
        endpoint: String,
        contentType: MediaType
    ): LiveData<Event<Resource<ArrayList<CSVUploadResponse>>>> =
        liveData(Dispatchers.IO) {
            val headers = ApiUtils.getCommonHeadersForIntegration()
            // Observers see the loading state immediately, while the repository call is still
            // being set up.
            emit(Event(Resource.loading(null)))
            val response = repo.uploadCSVFile(
                fileUri,
                fileName,
                appContext,
                endpoint,
                contentType,
                headers
            )
            // From here the LiveData re-emits whatever the repository's LiveData produces, so
            // loading stays current until the repository emits. No size limit is applied to CSV
            // files.
            emitSource(response)
        }

    fun uploadAadhaareKYCDoc(
        fileUri: Uri,
        fileName: String,
        email: String,
        mobile: String,
        passcode: String,
        contentType: MediaType
    ): LiveData<Event<Resource<AadhaareKYCResponse>>> =
        liveData(Dispatchers.IO) {
            val headers = ApiUtils.getCommonHeadersForIntegration()
            emit(Event(Resource.loading(null)))
            // The passcode is sent along with the email and mobile number in the same repository
            // call.
            val response = repo.uploadAadhaareKYC(
                headers,
                fileUri,
                fileName,
                email, mobile, passcode,
                appContext,
                contentType
            )
            emitSource(response)
        }

    fun uploadFlightLogZip(
        fileUri: Uri,
        fileName: String,
        permissionArtifactId: String,
        contentType: MediaType
    ): LiveData<Event<Resource<List<FlightLogUploadResponse>>>> =
        liveData(Dispatchers.IO) {
            val headers = ApiUtils.getCommonHeadersForIntegration()
            emit(Event(Resource.loading(null)))
            // permissionArtifactId picks which permission artifact the logs are attached to on the
            // repository side.
            val response = repo.uploadFlightLogZip(
                headers,
                fileUri,
                fileName,
                contentType,
                permissionArtifactId,
                appContext
            )
            emitSource(response)
        }

    fun uploadQueryAttachment(
        fileData: FileData,
        queryId: String,
        applicationReferenceId : String,
    ): LiveData<Event<Resource<UploadResponse>>> {
        val headers = ApiUtils.getCommonHeadersForIntegration()

        // Query attachments get an endpoint built from both the query id and the application
        // reference id.
        val uploadEndPoint = ApiUtils.uploadEndPointsForQueryAttachment(queryId, applicationReferenceId)
        // queryTitle is forwarded only from this method.
        return this(
            fileUri = fileData.filePath,
            fileName = fileData.fileName,
            docType = fileData.docType,
            documentID = fileData.docId,
            endpoint = uploadEndPoint,
            contentType = fileData.contentType,
            isImageFromCamera = fileData.isImageFromCamera,
            headerParams = headers,
            queryTitle = fileData.queryTitle
        )
    }


    /**
     * Being a private operator lets the public methods write this(...). maxFileSize is in bytes: 3
     * × 1024 × 1024 = 3145728.
     */
    private operator fun invoke(
        fileUri: Uri,
        fileName: String,
        docType: String?,
        // 3 MB
        maxFileSize: Long = 3145728L,
        documentID: String?,
        endpoint: String,
        contentType: MediaType,
        isImageFromCamera: Boolean = false,
        headerParams: MutableMap<String, Any>,
        queryTitle: String? = null,
        organizationName : String? = null,
    ): LiveData<Event<Resource<UploadResponse>>> = liveData(Dispatchers.IO) {
        emit(Event(Resource.loading(null)))
        val fileSizeOutPut =
            if (isImageFromCamera) {
                AppUtils.getFileSizeOutPutForCameraFiles(fileUri, maxFileSize)
            } else
                AppUtils.getFileSizeWithContentResolver(fileUri, appContext, maxFileSize)
        if (!fileSizeOutPut.isValid) {
            // The zero-size case is tested first. Any other invalid result is reported as
            // exceeding the limit, and nothing is sent to the repository.
            val error = if (fileSizeOutPut.isZeroSize) {
                "UPLOAD FILE ZERO SIZE"
            } else
                "UPLOAD FILE LIMIT EXCEEDED"
            emit(
                Event(
                    Resource.error(
                        error,
                        UploadResponse(0f, fileName, fileUri, docType)
                    )
                )
            )
        } else {
            // All upload parameters, including the optional query title and organization name, go
            // to the repository unchanged. Its LiveData is then forwarded through emitSource.
            val response = repo.uploadFile(
                fileUri,
                fileName,
                docType,
                appContext,
                documentID,
                endpoint,
                contentType,
                isImageFromCamera,
                headerParams,
                queryTitle,
                organizationName
            )
            emitSource(response)
        }
    }
}
