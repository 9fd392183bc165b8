/*
 * Declares multipart upload requests for general documents, an Aadhaar KYC file, serial-number CSV
 * files and flight log zips. Each is a suspend call that takes a per-call header map and prebuilt
 * MultipartBody.Part values. Callers therefore set each part's name, filename and content type
 * themselves. Retrofit skips a null part, so the optional parts of uploadFile, including
 * queryTitle by default, are simply left out of the request.
 */
package `in`.gov.braterex.digitalsky.user.api.endpoints

import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import `in`.gov.braterex.digitalsky.user.api.eKyc.AadhaareKYCResponse
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogUploadResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.CSVUploadResponse

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Needed so that Map<String, Any> reaches Retrofit without a wildcard type, which it would reject.
 */
@JvmSuppressWildcards
interface UploadService {
    //Upload DGCA Files
    @Multipart
    @POST("{endpoint}")
    suspend fun uploadFile(
        @Path(value = "endpoint", encoded = true) endpoint: String,
        @HeaderMap headers:Map<String,Any>,
        @Part file: MultipartBody.Part,
        @Part documentType: MultipartBody.Part?,
        @Part organizationName: MultipartBody.Part?,
        @Part documentNumber: MultipartBody.Part?,
        @Part queryTitle: MultipartBody.Part? = null
    ): ApiResponse<String>

    //Upload Aadhaar file for KYC
    @Multipart
    @POST("documents/verify")
    suspend fun uploadAadhaareKYC(
        @HeaderMap headers:Map<String,Any>,
        @Part file: MultipartBody.Part,
        @Part type: MultipartBody.Part,
        @Part email: MultipartBody.Part,
        @Part mobile: MultipartBody.Part,
        @Part passcode: MultipartBody.Part
    ):ApiResponse<AadhaareKYCResponse>


    //Upload CSV file for Serial Numbers
    @Multipart
    @POST("{endpoint}")
    suspend fun uploadCSVFile(
        @Path(value = "endpoint", encoded = true) endpoint: String,
        @HeaderMap headers:Map<String,Any>,
        @Part file: MultipartBody.Part
    ):ApiResponse<ArrayList<CSVUploadResponse>>

    /**
     * Both path values are inserted unescaped. The response is a list, and this artifact's logs
     * are read back through getPIFlightLogsForPermissionArtifact.
     */
    @Multipart
    @POST("flight-log/{permissionArtifactId}/zip/{signerID}")
    suspend fun uploadFlightLogZip(
        @HeaderMap headers:Map<String,Any>,
        @Path(value = "permissionArtifactId", encoded = true) permissionArtifactId: String,
        @Path(value = "signerID", encoded = true) signerID: String,
        @Part file: MultipartBody.Part,
    ):ApiResponse<List<FlightLogUploadResponse>>
}
