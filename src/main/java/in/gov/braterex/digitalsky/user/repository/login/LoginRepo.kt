package `in`.gov.braterex.digitalsky.user.repository.login

import androidx.lifecycle.LiveData
import `in`.gov.braterex.digitalsky.user.api.ApiSuccessResponse
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIAMService
import `in`.gov.braterex.digitalsky.user.api.login.LoginRequest
import `in`.gov.braterex.digitalsky.user.api.login.LoginResponse
import `in`.gov.braterex.digitalsky.user.api.reset_password.ResetPasswordReq
import `in`.gov.braterex.digitalsky.user.network.networkOnlyResource
import `in`.gov.braterex.digitalsky.user.network.vo.Resource

/**
 * Login and password reset against the IAM service. Holds no state; headers go through unchanged.
 */
class LoginRepo(private val service: DigitalSkyIAMService) {

    /**
     * transform gets the whole success response (to store the auth cookies from its headers) and
     * hands back the body; where it hands back null, the response body is kept.
     */
    fun login(
        loginRequest: LoginRequest,
        headers: Map<String, String>,
        transform: suspend (ApiSuccessResponse<LoginResponse>) -> LoginResponse?
    ): LiveData<Resource<LoginResponse>> = networkOnlyResource(
        processHeaders = { transform(it) ?: it.body }
    ) {
        service.login(loginRequest, headers)
    }

    fun resetPassword(
        resetPasswordReq: ResetPasswordReq,
        headers: Map<String, String>
    ): LiveData<Resource<Void>> = networkOnlyResource {
        service.resetPassword(resetPasswordReq, headers)
    }
}
