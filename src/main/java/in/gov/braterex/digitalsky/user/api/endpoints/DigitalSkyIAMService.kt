/*
 * Declares the Retrofit endpoints for account existence checks, OTP handling, user creation,
 * login, password reset, profile and push-token updates, and policy retrieval. Every method takes
 * caller-built headers through @HeaderMap, so the caller supplies any auth or content headers for
 * each request. Every method is a suspend function returning an ApiResponse wrapper, except
 * refreshToken, which returns a plain Call.
 */
package `in`.gov.braterex.digitalsky.user.api.endpoints

import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserReq
import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserResponse
import `in`.gov.braterex.digitalsky.user.api.login.LoginRequest
import `in`.gov.braterex.digitalsky.user.api.login.LoginResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.GenerateOTPReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification.VerifyEmailReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification.VerifyMobileReq
import `in`.gov.braterex.digitalsky.user.api.notification.FCMTokenRequest
import `in`.gov.braterex.digitalsky.user.api.policy.PolicyResponse
import `in`.gov.braterex.digitalsky.user.api.reset_password.ResetPasswordReq
import `in`.gov.braterex.digitalsky.user.api.user.UserResponse
import `in`.gov.braterex.digitalsky.user.api.user.multiprofile.MultiProfileRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DigitalSkyIAMService {

    /**
     * verifyEmail and verifyMobile post to the same users/exists/v1 path and differ only in their
     * request body type.
     */
    @POST("users/exists/v1")
    suspend fun verifyEmail(
        @Body verifyEmailReq: VerifyEmailReq,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<Void>

    @POST("users/exists/v1")
    suspend fun verifyMobile(
        @Body verifyMobileReq: VerifyMobileReq,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<Void>

    /**
     * generateOtp and resendOtp send the same body type to the same otp/generate path, and both
     * return the raw ResponseBody instead of a parsed model.
     */
    @POST("otp/generate")
    suspend fun generateOtp(
        @Body generateOTP: GenerateOTPReq,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<ResponseBody>

    @POST("otp/validate")
    suspend fun verifyOtp(
        @Body verifyOTP: VerifyOTPReq,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<VerifyOTPResponse>

    @POST("users")
    suspend fun createUser(
        @Body createReq: CreateUserReq,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResponse<CreateUserResponse>

    @PATCH("users/password/reset")
    suspend fun resetPassword(
        @Body resetReq: ResetPasswordReq,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResponse<Void>

    @POST("auth/login")
    suspend fun login(
        @Body loginRequest: LoginRequest,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<LoginResponse>

    @GET("users/{id}")
    suspend fun getUserData(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Path(value = "id", encoded = true) id: String
    ): ApiResponse<UserResponse>

    /**
     * The Unit result type means no response body is converted into a model.
     */
    @PUT("users/{id}/profiles")
    suspend fun addProfile(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Path(value = "id", encoded = true) id: String,
        @Body multiProfileRequest: MultiProfileRequest
    ): ApiResponse<Unit>

    /**
     * This method is not suspend, so the caller must execute or enqueue the returned Call itself,
     * which makes it usable from blocking code outside coroutines.
     */
    @POST("auth/refresh")
    fun refreshToken(@HeaderMap headers: Map<String, String>): Call<LoginResponse>

    @POST("otp/generate")
    suspend fun resendOtp(
        @Body resendOTP: GenerateOTPReq,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<ResponseBody>

    /**
     * The path id comes before the body and headers here. Retrofit binds arguments by annotation,
     * so this order matters only to callers.
     */
    @PUT("users/{id}/fcmToken")
    suspend fun fcmTokenRequest(
        @Path(value = "id", encoded = true) id: String,
        @Body fcmTokenRequest: FCMTokenRequest,
        @HeaderMap headerMap: Map<String, String>
    ): ApiResponse<Unit>

    /**
     * Sends only headers, with no body or path values.
     */
    @GET("policies")
    suspend fun getPolicies(
        @HeaderMap headerMap: Map<String, String>
    ): ApiResponse<PolicyResponse>

}
