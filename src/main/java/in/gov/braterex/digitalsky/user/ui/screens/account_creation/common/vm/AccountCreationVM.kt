package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserReq
import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.ActionType
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.GenerateOTPReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPReq
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification.VerifyResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.CreateUserDataHolder
import `in`.gov.braterex.digitalsky.user.usecases.acc_creation.AccountCreationUseCase
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import okhttp3.ResponseBody

/**
 * View model for creating an account
 *
 * @param accountCreationUseCase [AccountCreationUseCase]
 */
class AccountCreationVM(appContext: Application, val accountCreationUseCase: AccountCreationUseCase) :
    BaseViewModel(appContext) {

    var noOfResendOTP = 0
    //Account Creation
    private val getOTP = MutableLiveData<GenerateOTPReq>()
    private val verifyOTP = MutableLiveData<VerifyOTPReq>()
    private val resendOTP = MutableLiveData<GenerateOTPReq>()
    private val verifyEmail = MutableLiveData<String>()
    private val verifyMobile = MutableLiveData<String>()
    private val createUserDataHolder = MutableLiveData<CreateUserDataHolder>()
    private val tempHeadersOtpSkip = ApiUtils.getCommonHeadersForIAM().apply {
        put("x-otp-skip", "<OTP_SKIP_TOKEN>")
    }
    /**
     * Shared by the generate, verify and resend OTP calls below.
     */
    private val tempHeadersWithoutOtpSkip = ApiUtils.getCommonHeadersForIAM()

    /**
     * Each switchMap reruns its use-case call whenever its trigger is set; a newer value drops the
     * previous source, so observers only get the latest request's result.
     */
    val getOTPResponse: LiveData<Event<Resource<ResponseBody>>> =
        Transformations.switchMap(getOTP) { params ->
            accountCreationUseCase.generateOTP(params, tempHeadersWithoutOtpSkip)
        }

    val verifyOTPResponse: LiveData<Event<Resource<VerifyOTPResponse>>> =
        Transformations.switchMap(verifyOTP) { params ->
            accountCreationUseCase.verifyOTP(
                params,
            tempHeadersWithoutOtpSkip)
        }

    val resendOTPResponse: LiveData<Event<Resource<ResponseBody>>> =
        Transformations.switchMap(resendOTP) { params ->
            accountCreationUseCase.resendOTP(params, tempHeadersWithoutOtpSkip)
        }

    val verifyEmailResponse: LiveData<Event<Resource<VerifyResponse>>> =
        Transformations.switchMap(verifyEmail) {
            accountCreationUseCase.verifyEmail(it)
        }

    val verifyMobileResponse: LiveData<Event<Resource<VerifyResponse>>> =
        Transformations.switchMap(verifyMobile) {
            accountCreationUseCase.verifyMobile(it)
        }

    /**
     * Reads createUserDataHolder.value instead of the lambda parameter; both are the same object,
     * and it is non-null because only createUserAPI sets it, always with a new holder.
     */
    val createUserResponse: LiveData<Event<Resource<CreateUserResponse>>> =
        Transformations.switchMap(createUserDataHolder) {
            accountCreationUseCase.createUser(
                createUserDataHolder.value!!.createReq,
                createUserDataHolder.value!!.headerMap
            )
        }

    /**
     * Method to get the OTP
     * @param value Email or phone to get the OTP or verify the OTP
     * @param type Email or Phone
     */
    fun getOTP(value: String, type: String) {
        // LiveData.value must be set on the main thread; each setter here starts a new request
        // through its switchMap.
        getOTP.value = GenerateOTPReq(
            value = value,
            type = type,
            actionType = ActionType.OTP_USER_CREATE.typeString)
    }

    /**
     * Method to verify the OTP
     * @param otp OTP entered by the user
     * @param key Email or phone to get the OTP
     * @param keyType Email or Phone
     */
    fun verifyOTP(otp: String, key:String, keyType: String) {
        // The default is null, so cType is null when no time token has been saved under this key.
        val timeToken = EncryptedPrefsUtils.getStringFromPrefs("SHARED_OTP_TIME_TOKEN", null)
        verifyOTP.value = VerifyOTPReq(key = key,
            keyType = keyType,
            otp = otp,
            token = timeToken,
            actionType = ActionType.VALIDATE_USER_CREATE.typeString)
    }

    /**
     * Method to resend the OTP
     * @param value Email or phone to get the OTP or verify the OTP
     * @param type Email or Phone
     */
    fun resendOTP(value: String, type: String) {
        // Same request as getOTP, but a separate trigger, so the result arrives on
        // resendOTPResponse and not getOTPResponse.
        resendOTP.value = GenerateOTPReq(
            value = value,
            type = type,
            actionType = ActionType.OTP_USER_CREATE.typeString)
    }

    /**
     * Method to verify the email address
     * @param email Email to be verified
     */
    fun verifyEmail(email: String) {
        verifyEmail.value = email
    }

    /**
     * Method to verify the mobile number
     * @param mobile Mobile number to be verified
     */
    fun verifyMobile(mobile: String) {
        verifyMobile.value = mobile
    }

    /**
     * Method to create the user with the email and phone verification tokens
     * @param params create user API's details
     * @param emailToken Email verification token
     * @param mobileToken Phone verification token
     */
    fun createUserAPI(params:CreateUserReq, emailToken:String, mobileToken:String) {
        // Both verification tokens travel as headers, not in the body; the holder pairs them with
        // params so one trigger value carries everything createUser needs.
        val headerMap = ApiUtils.getCommonHeadersForIAM()
        headerMap["x-otp-e"] = emailToken
        headerMap["x-otp-m"] = mobileToken
        headerMap["x-auto-login"] = "true"
        createUserDataHolder.value = CreateUserDataHolder(params, headerMap)
    }
}
