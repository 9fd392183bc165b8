/*
 * Turns calls on the injected IAM service into LiveData streams for account creation: sending,
 * resending and checking OTPs, checking whether an email or phone is already registered, and
 * creating the user. The OTP and create-user calls hand a fetch lambda to networkOnlyResource, and
 * some also pass a caller-supplied hook that is given the raw success response. The email and
 * phone checks share one private builder that runs on the IO dispatcher. It emits a loading value,
 * then a success or error wrapped in Event, using only the HTTP status code.
 */
package `in`.gov.braterex.digitalsky.user.repository.acc_creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.ApiEmptyResponse
import `in`.gov.braterex.digitalsky.user.api.ApiErrorResponse
import `in`.gov.braterex.digitalsky.user.api.ApiResponse
import `in`.gov.braterex.digitalsky.user.api.ApiSuccessResponse
import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserReq
import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserResponse
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIAMService
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.GenerateOTPReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification.VerifyEmailReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification.VerifyMobileReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification.VerifyResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification.VerifyType
import `in`.gov.braterex.digitalsky.user.app.DigitalSkyApp
import `in`.gov.braterex.digitalsky.user.exceptions.NoConnectivityException
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers

import okhttp3.ResponseBody

class AccountCreationRepo(
    private val service: DigitalSkyIAMService
) {

    /**
     * The caller's processHeaders gets the whole ApiSuccessResponse, so it can read headers, and
     * returns the ResponseBody that is then used as the result.
     */
    fun generateOTP(
        reqBody: GenerateOTPReq,
        headerMap: Map<String, String>,
        processHeaders: suspend (ApiSuccessResponse<ResponseBody>) -> ResponseBody
    ): LiveData<Resource<ResponseBody>> = networkOnlyResource(
        fetchFromNetwork = { service.generateOtp(reqBody, headerMap) },
        processHeaders = processHeaders
    )

    /**
     * No processHeaders is passed here, so whatever default networkOnlyResource declares applies.
     */
    fun verifyOTP(
        reqBody: VerifyOTPReq,
        headerMap: Map<String, String>
    ): LiveData<Resource<VerifyOTPResponse>> = networkOnlyResource(
        fetchFromNetwork = { service.verifyOtp(reqBody, headerMap) }
    )

    /**
     * Same shape as generateOTP, but it calls the service's resend endpoint.
     */
    fun resendOTP(
        reqBody: GenerateOTPReq,
        headerMap: Map<String, String>,
        processHeaders: suspend (ApiSuccessResponse<ResponseBody>) -> ResponseBody
    ): LiveData<Resource<ResponseBody>> = networkOnlyResource(
        fetchFromNetwork = { service.resendOtp(reqBody, headerMap) },
        processHeaders = processHeaders
    )

    /**
     * The inferred type is LiveData<Event<Resource<VerifyResponse>>>, so unlike the other calls
     * the result is wrapped in Event.
     */
    fun verifyEmail(
        email: String,
        headerMap: Map<String, String>
    ) = verifyEmailOrPhone(
        type = VerifyType.EMAIL,
        input = email,
        headers = headerMap
    )

    fun verifyMobile(
        phone: String,
        headerMap: Map<String, String>
    ) = verifyEmailOrPhone(
        type = VerifyType.PHONE,
        input = phone,
        headers = headerMap
    )

    /**
     * The caller's processCookies is passed in the processHeaders slot, so it sees the raw success
     * response before the CreateUserResponse is delivered.
     */
    fun createUser(
        createReq: CreateUserReq,
        headerMap: Map<String, String>,
        processCookies: suspend (ApiSuccessResponse<CreateUserResponse>) -> CreateUserResponse
    ): LiveData<Resource<CreateUserResponse>> = networkOnlyResource(
        fetchFromNetwork = { service.createUser(createReq, headerMap) },
        processHeaders = processCookies
    )

    private fun verifyEmailOrPhone(
        type: VerifyType,
        input: String,
        headers: Map<String, String>
    ): LiveData<Event<Resource<VerifyResponse>>> = liveData(Dispatchers.IO) {
        try {
            // alreadyExists is null while loading, and type is set so an observer can tell which
            // check is pending.
            emit(Event(Resource.loading(data = VerifyResponse(alreadyExists = null, type = type))))

            // The body is typed Void because only the status code decides the outcome.
            val response: ApiResponse<Void> =
                when (type) {
                    VerifyType.EMAIL -> service.verifyEmail(VerifyEmailReq(input), headers)
                    VerifyType.PHONE -> service.verifyMobile(VerifyMobileReq(input), headers)
                }

            // This when has no else branch, which compiles only because ApiResponse's subtypes are
            // limited to these three; the same code field is read from each.
            val responseCode = when (response) {
                is ApiSuccessResponse -> response.code
                is ApiEmptyResponse -> response.code
                is ApiErrorResponse -> response.code
            }

            // 204 means the email or phone is already registered, 404 means it is not
            when (responseCode) {
                // The status code is passed on with the success value, so observers get 204 or 404
                // as well as alreadyExists.
                204 -> emitSuccess(type, true, this, responseCode)
                // Any other code, for example 500, goes to emitError with a null message, so the
                // generic error string is used and the code is kept.
                404 -> emitSuccess(type, false, this, responseCode)
                else -> emitError(
                    msg = null,
                    liveDataScope = this,
                    type = type,
                    code = responseCode
                )
            }

        } catch (e: CancellationException) {
            // This is rethrown so that cancelling the builder's coroutine stops it; otherwise the
            // Throwable catch below would catch it and emit an error.
            throw e
        } catch (e: NoConnectivityException) {
            // Exceptions carry no status code, so the error Resource gets a null code and the
            // exception is attached instead.
            emitError(e.localizedMessage, this, e, type)
        } catch (e: Throwable) {
            emitError(e.localizedMessage, this, e, type)
        }
    }

    /**
     * Builds an error Resource that still holds a VerifyResponse for the given type, so observers
     * can tell whether the email or the phone check failed.
     */
    private suspend fun emitError(
        msg: String?,
        liveDataScope: LiveDataScope<Event<Resource<VerifyResponse>>>,
        ex: Throwable? = null,
        type: VerifyType,
        code: Int? = null
    ) {
        // A null message, as from an unexpected status code or an exception with no localized
        // message, becomes the app's generic API error string.
        val message = msg ?: DigitalSkyApp.appContext.getString(R.string.generic_api_error)
        val resource =
            Resource.error(message, VerifyResponse(
                alreadyExists = null,
                type = type
            ), ex, code)
        liveDataScope.emit(Event(resource))
    }

    private suspend fun emitSuccess(
        type: VerifyType,
        alreadyExists: Boolean,
        liveDataScope: LiveDataScope<Event<Resource<VerifyResponse>>>,
        code: Int
    ) {
        // alreadyExists is true for a 204 and false for a 404, as chosen by the caller.
        val response = VerifyResponse(alreadyExists, type)
        liveDataScope.emit(Event(Resource.success(response, code)))
    }
}
