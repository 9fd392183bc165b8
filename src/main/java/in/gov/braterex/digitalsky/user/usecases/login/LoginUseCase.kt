/*
 * Wraps LoginRepo calls for signing in and resetting a password, turning each emitted Resource
 * into an Event. Login sends the IAM common headers and passes the repository a transform that
 * reads auth-token cookies from a successful response. Password reset uses headers supplied by the
 * caller.
 */
package `in`.gov.braterex.digitalsky.user.usecases.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.ApiSuccessResponse
import `in`.gov.braterex.digitalsky.user.api.login.LoginRequest
import `in`.gov.braterex.digitalsky.user.api.login.LoginResponse
import `in`.gov.braterex.digitalsky.user.api.reset_password.ResetPasswordReq
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.login.LoginRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

class LoginUseCase
constructor(
        private val repo: LoginRepo
) {

    // Returns the response body in both branches. The header check only decides whether cookies
    // are parsed first, so a response without headers still yields its body.
    private val processCookies: suspend (ApiSuccessResponse<LoginResponse>) -> LoginResponse? = { response ->
        with(response) {
            val result = if (this.headers == null) {
                this.body
            } else {
                // Extract & save auth-token from cookies
                ApiUtils.parseAuthTokenCookies(this.headers.toMap())
                this.body
            }
            result
        }
    }

    // As an operator invoke, the use case is called like a function, for example
    // loginUseCase(request).
    operator fun invoke(loginRequest: LoginRequest): LiveData<Event<Resource<LoginResponse>>> {
        return Transformations.map(
                repo.login(
                        loginRequest = loginRequest,
                        headers = ApiUtils.getCommonHeadersForIAM(),
                        transform = processCookies
                )
        ) { Event(it) }
    }

    fun resetPassword(
            resetPasswordReq: ResetPasswordReq,
            headers: Map<String, String>
    ): LiveData<Event<Resource<Void>>> {
        return Transformations.map(repo.resetPassword(
                resetPasswordReq = resetPasswordReq,
                headers = headers
        )) {
            Event(it)
        }
    }
}
