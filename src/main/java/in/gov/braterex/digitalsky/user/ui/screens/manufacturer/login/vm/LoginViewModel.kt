/*
 * Every flow follows one pattern. A public setter builds a request into a private MutableLiveData,
 * and a switchMap turns each new value into the use case's response LiveData, exposed by a getter.
 * A use case runs only when its trigger gets a value while the response is observed, and a new
 * value replaces the earlier response source. The reset flow chains three calls: getOTP, then
 * verifyOTP, which reads the OTP time token from encrypted prefs, then resetPassword, which takes
 * the token from the verified e-mail.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.login.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.login.LoginRequest
import `in`.gov.braterex.digitalsky.user.api.login.LoginResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.ActionType
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.GenerateOTPReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPResponse
import `in`.gov.braterex.digitalsky.user.api.notification.FCMTokenRequest
import `in`.gov.braterex.digitalsky.user.api.reset_password.ResetPasswordReq
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.usecases.acc_creation.AccountCreationUseCase
import `in`.gov.braterex.digitalsky.user.usecases.login.LoginUseCase
import `in`.gov.braterex.digitalsky.user.usecases.notification.FCMUseCase
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import okhttp3.ResponseBody

/**
 * Log-in, the device's push token after log-in, and the forgotten-password flow (e-mail OTP, then a
 * new password). Each request starts when its trigger is set; observers get the latest result once.
 */
class LoginViewModel(
    appContext: Application,
    private val loginUseCase: LoginUseCase,
    private val accountCreationUseCase: AccountCreationUseCase,
    private val fcmUseCase: FCMUseCase
) : BaseViewModel(appContext) {

    /**
     * Kept across the screens that share this view model. Nothing in this class changes it;
     * callers read and update it.
     */
    var noOfResendOTP = 0

    private val loginRequest = MutableLiveData<LoginRequest>()
    private val fcmTokenRequest = MutableLiveData<FCMTokenRequest>()
    private val otpRequest = MutableLiveData<GenerateOTPReq>()
    private val verifyOTPRequest = MutableLiveData<VerifyOTPReq>()
    /**
     * The body and the headers travel as one value, so the switchMap can pass both to
     * resetPassword.
     */
    private val resetPasswordRequest = MutableLiveData<Pair<ResetPasswordReq, Map<String, String>>>()

    private val loginResponse: LiveData<Event<Resource<LoginResponse>>> =
        Transformations.switchMap(loginRequest) { loginUseCase(it) }
    private val fcmResponse: LiveData<Event<Resource<Unit>>> =
        Transformations.switchMap(fcmTokenRequest) { fcmUseCase.fcmTokenRequest(it) }
    private val otpResponse: LiveData<Event<Resource<ResponseBody>>> =
        Transformations.switchMap(otpRequest) { accountCreationUseCase.generateOTP(it, ApiUtils.getCommonHeadersForIAM()) }
    private val verifyOTPResponse: LiveData<Event<Resource<VerifyOTPResponse>>> =
        Transformations.switchMap(verifyOTPRequest) { accountCreationUseCase.verifyOTP(it, ApiUtils.getCommonHeadersForIAM()) }
    private val resetPasswordResponse: LiveData<Event<Resource<Void>>> =
        Transformations.switchMap(resetPasswordRequest) { loginUseCase.resetPassword(it.first, it.second) }

    fun getLoginResponse() = loginResponse
    fun getFcmRequest() = fcmResponse
    fun getGetOTPResponse() = otpResponse
    fun getVerifyOTPResponse() = verifyOTPResponse
    fun getResetPasswordResponse() = resetPasswordResponse

    fun setUserCreds(email: String, password: String, profile: String) {
        // rem is always false here. The profile is passed on as the caller gives it.
        loginRequest.value = LoginRequest(username = email, password = password, rem = false, profile = profile)
    }

    /** Sends the logged-in user's push token to the server. */
    fun fcmRequest(token: String) {
        // The IAM id is read when this is called, not when the view model is built.
        fcmTokenRequest.value = FCMTokenRequest(EncryptedPrefsUtils.getStringFromPrefs("SHARED_IAM_ID", "")!!, token)
    }

    fun getOTP(value: String, type: String) {
        // The same password-change action type is used in verifyOTP, so the generate and verify
        // requests match.
        otpRequest.value = GenerateOTPReq(value = value, type = type, actionType = ActionType.OTP_CHANGE_PASSWORD.typeString)
    }

    fun verifyOTP(otp: String, key: String, keyType: String) {
        // The token is the value stored under SHARED_OTP_TIME_TOKEN, or null when none is stored,
        // since null is the default passed.
        verifyOTPRequest.value = VerifyOTPReq(
            keyType = keyType,
            key = key,
            otp = otp,
            token = EncryptedPrefsUtils.getStringFromPrefs("SHARED_OTP_TIME_TOKEN", null),
            actionType = ActionType.OTP_CHANGE_PASSWORD.typeString
        )
    }

    /** The e-mail's verified OTP token goes with the new password as the x-otp-e header. */
    fun resetPassword(password: String, confirmPassword: String, email: String, emailToken: String) {
        // The e-mail token is added to the common IAM header map before the map is paired with the
        // body. confirmPassword is sent as typed, and this method does no match check.
        val headers = ApiUtils.getCommonHeadersForIAM().apply { put("x-otp-e", emailToken) }
        resetPasswordRequest.value = Pair(ResetPasswordReq(email, password, confirmPassword), headers)
    }
}
