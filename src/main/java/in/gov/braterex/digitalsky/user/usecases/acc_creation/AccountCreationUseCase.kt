/*
 * Exposes account-creation repository calls to the UI as LiveData. OTP generation and resend hand
 * the repository a handler that stores the OTP token from response headers, and user creation
 * hands one that stores auth token cookies; OTP verification passes none. Most results are wrapped
 * in Event here, while the email and mobile checks pass repository values through unchanged. Those
 * two checks use ApiUtils' common IAM headers; the other calls take caller-supplied header maps.
 */
package `in`.gov.braterex.digitalsky.user.usecases.acc_creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.ApiSuccessResponse
import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserReq
import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.GenerateOTPReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification.VerifyResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.acc_creation.AccountCreationRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

import okhttp3.ResponseBody

/**
 * Keeps no state beyond the repository; the two header lambdas are shared by every call.
 */
class AccountCreationUseCase(private val repo: AccountCreationRepo ) {

    // Stores auth token cookies from the response headers, then hands back the body
    private val processCookies : suspend (ApiSuccessResponse<CreateUserResponse>)->CreateUserResponse = {
        it.headers?.toMap()?.let { headers ->
            ApiUtils.parseAuthTokenCookies(headers)
        }
        it.body
    }

    // Stores the OTP token from the response headers, then hands back the body
    private val processOTPHeaders : suspend (ApiSuccessResponse<ResponseBody>)->ResponseBody = {
        it.headers?.toMap()?.let { headers ->
            ApiUtils.parseOTPToken(headers)
        }
        it.body
    }

    fun generateOTP(reqBody: GenerateOTPReq, headerMap: Map<String, String>): LiveData<Event<Resource<ResponseBody>>> {
        // Transformations.map runs on the main thread for each value the repository emits, so
        // every Resource update becomes its own Event.
        return Transformations.map(repo.generateOTP(reqBody,headerMap,processOTPHeaders)) {
            Event(it)
        }
    }

    fun verifyOTP(reqBody: VerifyOTPReq, headerMap: Map<String, String>): LiveData<Event<Resource<VerifyOTPResponse>>> {
        // No header handler is given, so headers of the verify response are not parsed here.
        return Transformations.map(repo.verifyOTP(reqBody,headerMap)) {
            Event(it)
        }
    }

    fun resendOTP(reqBody: GenerateOTPReq, headerMap: Map<String, String>): LiveData<Event<Resource<ResponseBody>>> {
        // Shares processOTPHeaders with generateOTP, so a resent OTP's token is stored the same
        // way.
        return Transformations.map(repo.resendOTP(reqBody,headerMap,processOTPHeaders)) {
            Event(it)
        }
    }


    fun verifyEmail(email: String): LiveData<Event<Resource<VerifyResponse>>> {
        return Transformations.map(repo.verifyEmail(email, ApiUtils.getCommonHeadersForIAM())) {
            // Identity mapping: the repository already yields Event values, so only the LiveData
            // is re-exposed.
            it
        }
    }

    fun verifyMobile(phone: String): LiveData<Event<Resource<VerifyResponse>>> {
        return Transformations.map(repo.verifyMobile(phone, ApiUtils.getCommonHeadersForIAM())) {
            it
        }
    }


    fun createUser(
        createReq: CreateUserReq,
        headerMap: Map<String, String>
    ): LiveData<Event<Resource<CreateUserResponse>>> {
        // processCookies is handed to the repository to turn a successful response into its body.
        return Transformations.map(repo.createUser(createReq,headerMap,processCookies)) {
            Event(it)
        }
    }
}
