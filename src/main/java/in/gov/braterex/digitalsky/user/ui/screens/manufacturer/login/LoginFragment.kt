/*
 * Runs a login screen and a three-step password-reset dialog, handing every network call to
 * LoginViewModel and reacting through five observers registered in onViewCreated. A login tap
 * sends the e-mail, password and spinner profile; on success LoginObserver stores the principal's
 * details in encrypted prefs, then either registers the Firebase token fetched in initialize or
 * goes straight to the dashboard. The reset dialog moves from e-mail entry to OTP entry to
 * new-password entry, and each step is opened by the previous request's success observer, which
 * also fills emailEntered, verifiedOTP or emailToken. One shared countDownTimer controls when the
 * resend button is usable.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.login

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.button.MaterialButton
import com.google.firebase.iid.FirebaseInstanceId

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.login.LoginResponse
import `in`.gov.braterex.digitalsky.user.api.login.RoleType
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPResponse
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.custom.SpinnerAndEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.VerifiableEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.OTPVerificationType
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.login.vm.LoginViewModel
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.PolicyUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension.createGreenToast
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension.createRedToast
import `in`.gov.braterex.digitalsky.user.utils.UIUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.onOTPEntered
import `in`.gov.braterex.digitalsky.user.utils.setEnabled
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible

import okhttp3.ResponseBody

class LoginFragment : BaseFragment() {

    /**
     * Scoped to this fragment and built with the base class's factory, so it outlives
     * configuration changes of the view.
     */
    private val loginViewModel: LoginViewModel by viewModels { baseViewModelFactory }
    /**
     * A new dialog is built on every Forgot Password tap. countDownTimer's callbacks check
     * isInitialized before touching it.
     */
    lateinit var resetPasswordDialog: AlertDialog
    private lateinit var mProfileOptions: Array<String>

    /**
     * Assigned later in onViewCreated than the login button's listener is set, which works because
     * that listener only reads it when clicked.
     */
    private lateinit var mSpinnerProfile: SpinnerAndEditTextWithProgress

    /**
     * Firebase instance ID token, written asynchronously by registerFCM. It stays null if the
     * fetch fails or has not finished when login succeeds, and then the FCM request is skipped.
     */
    private var mToken: String? = null
    /**
     * Set by GenerateOTPObserver when an OTP send succeeds. Resend, verify and reset all read it,
     * so they must only run after that first success; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var emailEntered: String
    /**
     * The otpToken from a successful OTP verification, later passed to resetPassword.
     */
    private lateinit var emailToken: String
    private lateinit var verifiedOTP: String

    /**
     * Starts the token fetch here so it has a chance to finish before a login succeeds.
     */
    override fun initialize(baseView: View) {
        registerFCM()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Stops the window from resizing when the keyboard opens. onDestroyView puts ADJUST_RESIZE
        // back so later screens do not inherit this mode.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_login
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
        formatText()

        // The outcome of setUserCreds is handled by LoginObserver, which is attached to
        // getLoginResponse.
        requireView().findViewById<MaterialButton>(R.id.btn_login).setOnClickListener {
            val selectedItemPosition = mSpinnerProfile.spinner().getSelectedItemPosition()
            AppUtils.hideSoftKeyboard(requireContext(), it)
            loginViewModel.setUserCreds(
                requireView().findViewById<TwoEditTextsWithProgress>(R.id.login_creds)
                    .firstEditText().text.toString(),
                requireView().findViewById<TwoEditTextsWithProgress>(R.id.login_creds)
                    .secondEditText().text.toString(),
                mSpinnerProfile.spinner().getItemAtPosition(selectedItemPosition) as String
            )
           
        }

        // enableLogin receives the id of this pair; the first field uses the e-mail config, the
        // second the password policy.
        requireView().findViewById<TwoEditTextsWithProgress>(R.id.login_creds)
            .onInputChanged(
            enableLogin, EditTextConfig.getConfig(inputType = INPUT_TYPE.EMAIL.name),
            PolicyUtils.getPasswordConfig()
        )

        requireView().findViewById<TextView>(R.id.txt_forgot_password).setOnClickListener {
            handleForgotPassword()
        }

        mProfileOptions = resources.getStringArray(R.array.profile_list)
        mSpinnerProfile = requireView().findViewById<View>(R.id.profile) as
                SpinnerAndEditTextWithProgress
        // Filled from the same string array, so item positions match the cast in the login
        // listener.
        mSpinnerProfile.initializeSpinner(
            R.array.profile_list,
            android.R.layout.simple_spinner_item,
            android.R.layout.simple_spinner_dropdown_item,
            object : AdapterView.OnItemSelectedListener {
                // The chosen profile is read from the spinner when logging in
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            },
            closeKeyboardListener = hideKeyboardListener
        )

        // Bound to viewLifecycleOwner, so each observer detaches when the view is destroyed and a
        // fresh set is attached on the next onViewCreated without duplicates.
        initializeAPIObservers()
    }

    private fun initializeAPIObservers() {
        loginViewModel.getLoginResponse().observe(viewLifecycleOwner, LoginObserver().getObserver())
        loginViewModel.getFcmRequest().observe(viewLifecycleOwner, FCMObserver().getObserver())
        loginViewModel.getGetOTPResponse()
            .observe(viewLifecycleOwner, GenerateOTPObserver().getObserver())
        loginViewModel.getVerifyOTPResponse()
            .observe(viewLifecycleOwner, VerifyOTPObserver().getObserver())
        loginViewModel.getResetPasswordResponse()
            .observe(viewLifecycleOwner, ResetPasswordObserver().getObserver())
    }

    /**
     * Resets the resend counter for each new dialog, so the retry limit counts per dialog rather
     * than per fragment.
     */
    fun handleForgotPassword() {

        resetPasswordDialog = AlertDialogUtils.showNonCancellableAlertWithoutDefaultButtons(
            R.layout.dialog_reset_password,
            requireContext()
        )
        with(loginViewModel) {
            noOfResendOTP = 0
        }
        handleEmailEntry()

    }

    /**
     * Also re-entered from the change button in handleOTPEntry, so it re-attaches its click and
     * input listeners each time.
     */
    private fun handleEmailEntry() {
        with(resetPasswordDialog) {
            findViewById<RelativeLayout>(R.id.email_entered_group)?.gone()
            findViewById<TextView>(R.id.resend_help_msg)?.gone()
            findViewById<TextView>(R.id.send_otp)?.setOnClickListener {
                val mEmailEdt = findViewById<VerifiableEditTextWithProgress>(R.id.email_edt)!!

                // An untouched (NOT_STARTED) or invalid (ERROR) entry is refused. A valid e-mail
                // reads IN_PROGRESS here, as nothing verifies this field.
                if (mEmailEdt.getProgress() != Progress.ERROR && mEmailEdt.getProgress() != Progress.NOT_STARTED) {
                    // On success GenerateOTPObserver copies this field's text into emailEntered
                    // and opens the OTP step.
                    generateOTP(mEmailEdt.textAsString())
                } else {
                    createRedToast(requireContext(), getString(R.string.email_error_msg))
                }
            }

            // Closes only the dialog; values such as emailEntered stay set on the fragment.
            findViewById<TextView>(R.id.back_to_login)?.setOnClickListener {
                cancel()
            }

            findViewById<VerifiableEditTextWithProgress>(R.id.email_edt)?.onInputChanged(
                config = EditTextConfig.getConfig(inputType = INPUT_TYPE.EMAIL.name)
            )
        }
    }

    /**
     * Runs after every successful send, first sends and resends alike, so its listeners are
     * re-attached and the views reset each time.
     */
    private fun handleOTPEntry() {
        with(resetPasswordDialog) {
            findViewById<TextView>(R.id.resend_help_msg)?.visible()
            findViewById<TextView>(R.id.enter_value_title)?.text =
                getString(R.string.enter_otp_from_email)
            findViewById<TextView>(R.id.send_otp)?.gone()
            findViewById<TextView>(R.id.resend_otp)?.apply {
                visible()
                // The OTP is requested before the limit check, so the click that reaches the limit
                // still sends. Example with a limit of 3: counts 1 and 2 restart the timer, count
                // 3 sends, then disables and greys the button.
                setOnClickListener {
                    generateOTP(emailEntered)
                    loginViewModel.noOfResendOTP++
                    val button = it as Button
                    val retryLimit = PolicyUtils.getOTPRetryLimit()
                    if (loginViewModel.noOfResendOTP < retryLimit) {
                        // start() restarts the countdown from the full expiry time even while it
                        // is already running. The first send never starts it; only resends do.
                        countDownTimer.start()
                        button.setTextColor(
                            ContextCompat.getColor(
                                button.context,
                                R.color.textAndButtonBlue
                            )
                        )

                    } else {
                        button.text = getString(R.string.resend_otp)
                        button.isEnabled = false
                        button.setTextColor(
                            ContextCompat.getColor(
                                button.context,
                                R.color.textColorGray
                            )
                        )
                        // A cancelled timer never calls onFinish, so the button stays disabled for
                        // the rest of this dialog.
                        countDownTimer.cancel()
                    }
                }
            }
            findViewById<RelativeLayout>(R.id.email_entered_group)?.visible()
            // noOfResendOTP is not reset here, so the retry limit spans every e-mail tried in the
            // same dialog.
            findViewById<Button>(R.id.change)?.setOnClickListener {
                // Go back to entering the e-mail address
                countDownTimer.cancel()
                findViewById<VerifiableEditTextWithProgress>(R.id.otp_edt)?.gone()
                findViewById<TextView>(R.id.resend_otp)?.gone()
                findViewById<TextView>(R.id.send_otp)?.visible()
                findViewById<VerifiableEditTextWithProgress>(R.id.email_edt)?.visible()
                handleEmailEntry()
            }
            findViewById<TextView>(R.id.entered_email)?.text = emailEntered
            findViewById<VerifiableEditTextWithProgress>(
                R.id.email_edt
            )?.gone()
            findViewById<VerifiableEditTextWithProgress>(R.id.otp_edt)?.visible()
            findViewById<Button>(R.id.resend_otp)?.apply {
                visible()
                text = getString(R.string.resend_otp)
            }
            // verifyOTPCallback is handed to onOTPEntered together with the field's error layout.
            findViewById<VerifiableEditTextWithProgress>(R.id.otp_edt)?.editText()?.onOTPEntered(
                findViewById<VerifiableEditTextWithProgress>(R.id.otp_edt)!!.errorLayout(),
                callback = verifyOTPCallback
            )
        }
    }

    /**
     * Opened from VerifyOTPObserver after emailToken is set. It hides the e-mail and OTP views and
     * shows the new-password pair, with both fields capped at 20 characters.
     */
    private fun handlePasswordEntry() {
        with(resetPasswordDialog) {
            findViewById<TextView>(R.id.resend_help_msg)?.gone()
            findViewById<RelativeLayout>(R.id.email_entered_group)?.gone()
            findViewById<TextView>(R.id.resend_otp)?.gone()
            findViewById<TextView>(R.id.enter_value_title)?.gone()
            findViewById<VerifiableEditTextWithProgress>(
                R.id.otp_edt
            )?.gone()
            findViewById<TwoEditTextsWithProgress>(R.id.new_password)?.apply {
                visible()
                onInputChanged(
                    callback = changePasswordCallback,
                    firstEditTextConfig = EditTextConfig.getConfig(
                        maxLength = 20,
                        inputType = INPUT_TYPE.PASSWORD.name
                    ),
                    secondEditTextConfig = EditTextConfig.getConfig(
                        maxLength = 20,
                        inputType = INPUT_TYPE.PASSWORD.name
                    )
                )
            }
        }
    }

    private fun generateOTP(emailID: String) {
        // The OTP verification type is passed as the enum's name string.
        loginViewModel.getOTP(emailID, OTPVerificationType.EMAIL.name)
    }

    private fun initiateVerifyOTPCall(otp: String, key: String, keyType: String) {
        loginViewModel.verifyOTP(otp, key, keyType)
    }

    /**
     * Created once per fragment and shared by all dialogs. The expiry is read from PolicyUtils
     * when the fragment is constructed, and the timer ticks once per 1000 ms.
     */
    private val countDownTimer = object : CountDownTimer(PolicyUtils.getOTPExpiryInMills().toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (!this@LoginFragment::resetPasswordDialog.isInitialized) return
            val button = resetPasswordDialog.findViewById<Button>(R.id.resend_otp)
            val timerText =
                getString(R.string.resend_otp) + " in " + DateUtil.getDateInMinAndSecs(millisUntilFinished)
            button?.apply {
                isEnabled = false
                text = timerText
            }
        }

        // Re-enables resend once the full expiry has elapsed without a cancel.
        override fun onFinish() {
            if (!this@LoginFragment::resetPasswordDialog.isInitialized) return
            val button = resetPasswordDialog.findViewById<Button>(R.id.resend_otp)
            button?.apply {
                isEnabled = true
                text = getString(R.string.resend_otp)
            }
        }
    }

    /**
     * Passed to the profile spinner as its closeKeyboardListener.
     */
    private val hideKeyboardListener: (View) -> Unit = {
        AppUtils.hideSoftKeyboard(it.context, it)
    }

    /**
     * Marks the OTP field as verifying, then sends the typed OTP keyed by emailEntered.
     * VerifyOTPObserver handles the reply.
     */
    private val verifyOTPCallback: () -> Unit = {
        with(resetPasswordDialog) {
            findViewById<VerifiableEditTextWithProgress>(
                R.id.otp_edt
            )?.apply {
                verifying()
                initiateVerifyOTPCall(
                    textAsString(),
                    emailEntered,
                    OTPVerificationType.EMAIL.name
                )
            }
        }
    }


    /**
     * The id names the password pair. Only the first field's progress is checked here, and both
     * texts are passed on unchanged.
     */
    private val changePasswordCallback: (Int) -> Unit = { id: Int ->
        resetPasswordDialog.findViewById<TwoEditTextsWithProgress>(id)?.let {
            if (it.firstProgress == Progress.COMPLETED) {
                initiateChangePassword(
                    it.firstEditText().textAsString(),
                    it.secondEditText().textAsString()
                )
            }
        }
    }

    /**
     * The button follows only the first (e-mail) field's progress; the password field's state is
     * not consulted. If no TwoEditTextsWithProgress matches the id, the button is enabled
     * unconditionally.
     */
    private val enableLogin: (Int) -> Unit = { it: Int ->
        val twoEditTextsWithProgress = view?.findViewById<TwoEditTextsWithProgress>(it)
        twoEditTextsWithProgress?.let {
            requireView().findViewById<MaterialButton>(R.id.btn_login).isEnabled =
                it.firstProgress == Progress.COMPLETED
        } ?: run {
            requireView().findViewById<MaterialButton>(R.id.btn_login).isEnabled = true
        }

    }

    /**
     * Needs emailEntered and emailToken, which are set only after a successful OTP send and
     * verification. ResetPasswordObserver handles the reply.
     */
    fun initiateChangePassword(password: String, confirmPassword: String) {
        loginViewModel.resetPassword(
            password,
            confirmPassword, emailEntered,
            emailToken
        )
    }

    private fun smoothScrollDown(dy: Int = 100) {
        // Handler() uses the current thread's looper. Nothing happens if the view is destroyed
        // within the 250 ms delay.
        Handler().postDelayed(
            {
                // Scrolls the login fields vertically by dy pixels, 100 by default.
                view?.findViewById<ScrollView>(R.id.login_fields)?.smoothScrollBy(
                    0,
                    dy
                )
            }, 250
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops onTick from reaching a dialog whose fragment view is gone.
        countDownTimer.cancel()
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private fun formatText() {

        // The scroll is posted with a delay, so it runs after layout.
        smoothScrollDown()

        val text = getString(R.string.new_user_sign_up)

        val spannableString = SpannableString(text)

        // The bold span runs from a fixed index to the end, so it depends on the wording of
        // new_user_sign_up in every locale.
        UIUtils.setBoldSpan(spannableString, 22, spannableString.length)

        requireView().findViewById<TextView>(R.id.sign_up).text = spannableString
        requireView().findViewById<TextView>(R.id.sign_up).setOnClickListener {

            val action = LoginFragmentDirections.showRegistrationOptions()
            findNavController().navigate(action)

        }

    }

    private fun goToDashBoard() {
        // isFromLogin = true is passed as the dashboard's navigation argument.
        findNavController().navigate(LoginFragmentDirections.showDashboard(isFromLogin = true))
    }


    override fun showErrorMessage(message: String) {
        progressIndicator()?.gone()
        // Only this exact message text is swapped for the localized login error toast; any other
        // message is shown as it is in an alert.
        when (message) {
            "Network error. Please try later." -> {
                createRedToast(requireContext(), getString(R.string.login_error_msg))
            }
            else -> showAlert(message, R.string.ok)
        }
    }

    /**
     * A null response shows a red toast. Otherwise principal must be non-null or the !! throws. A
     * type that is not in UserAccountType gets an alert and nothing is stored.
     */
    private inner class LoginObserver : EventResourceObserver<LoginResponse>(handler = this@LoginFragment) {
        override fun success(data: LoginResponse?) {
            super.success(data)

            data?.let {

                if (checkValidUserType(data.principal!!.type)) {
                    EncryptedPrefsUtils.saveStringInPrefs(
                        "SHARED_IAM_ID",
                        data.principal!!.id
                    )

                    // The e-mail is read from the field when the response arrives, not taken from
                    // the request, so it reflects any edit made in between.
                    EncryptedPrefsUtils.saveStringInPrefs(
                        "SHARED_LOGGED_IN_EMAIL",
                        requireView().findViewById<TwoEditTextsWithProgress>(R.id.login_creds)
                            .firstEditText().textAsString()
                    )
                    EncryptedPrefsUtils.saveStringInPrefs(
                        "REG_USER_NAME_F",
                        data.principal!!.firstName
                    )
                    EncryptedPrefsUtils.saveStringInPrefs(
                        "REG_USER_NAME_L",
                        data.principal!!.lastName
                    )
                    EncryptedPrefsUtils.saveStringInPrefs(
                        "USER_TYPE",
                        data.principal!!.type
                    )
                    EncryptedPrefsUtils.saveStringInPrefs(
                        "USER_TYPE",
                        data.principal!!.type
                    )

                    // PROFILE_COUNT is written only when the profiles list is non-null.
                    data.principal?.profiles?.let {
                        EncryptedPrefsUtils.saveIntInPrefs(
                            "PROFILE_COUNT",
                            it.size
                        )
                    }

                    // The flag is set if any role key is ROLE_SA_VIEW or ROLE_SA_FULL; this loop
                    // only ever writes true.
                    for (role in data.principal!!.rp.keys) {
                        if (role == RoleType.ROLE_SA_VIEW.type || role == RoleType.ROLE_SA_FULL.type)
                            EncryptedPrefsUtils.saveBooleanInPrefs(
                                "IS_SITUATIONAL_AWARENESS",
                                true
                            )
                    }
                    // Copied into a local so the null check holds for the call, since mToken is a
                    // mutable property.
                    val token = mToken
                    if (token != null) {
                        loginViewModel.fcmRequest(token)
                    } else {
                        goToDashBoard()
                    }
                } else {
                    showAlert(getString(R.string.login_user_error_msg), R.string.ok)
                }
            } ?: run {
                createRedToast(requireContext(), getString(R.string.login_error_msg))
            }
        }
    }

    /**
     * Goes to the dashboard on success and on failure, so a failed token registration never blocks
     * login. error does not call super.
     */
    private inner class FCMObserver : EventResourceObserver<Unit>(handler = this@LoginFragment) {
        override fun success(data: Unit?) {
            super.success(data)
            goToDashBoard()
        }

        override fun error(msg: String?, data: Unit?, ex: Throwable?) {
            goToDashBoard()
        }
    }


    /**
     * The Void response carries no body. Success closes the dialog; an error keeps it open and
     * shows the server message, or a retry prompt if there is none.
     */
    private inner class ResetPasswordObserver : EventResourceObserver<Void>(handler = this@LoginFragment) {
        override fun success(data: Void?) {
            progressIndicator()?.gone()
            createGreenToast(requireContext(), getString(R.string.password_change_success))
            resetPasswordDialog.cancel()
        }

        override fun error(msg: String?, data: Void?, ex: Throwable?) {
            progressIndicator()?.gone()
            createRedToast(requireContext(), msg ?: getString(R.string.please_try_again))
        }
    }


    /**
     * Runs for first sends and resends. On a resend the e-mail field is hidden but still holds its
     * text, so emailEntered is read again from it. No error override is given, so failures go to
     * the base observer.
     */
    private inner class GenerateOTPObserver : EventResourceObserver<ResponseBody>(handler = this@LoginFragment) {
        override fun success(data: ResponseBody?) {
            super.success(data)
            with(resetPasswordDialog) {
                // The !! throws if the dialog has no email_edt view.
                emailEntered =
                    findViewById<VerifiableEditTextWithProgress>(R.id.email_edt)?.textAsString()!!
            }
            createGreenToast(requireContext(), getString(R.string.email_otp_sent_msg))
            handleOTPEntry()
        }
    }


    /**
     * Advances to the password step only when the response body is non-null.
     */
    inner class VerifyOTPObserver : EventResourceObserver<VerifyOTPResponse>(handler = this@LoginFragment) {
        override fun success(data: VerifyOTPResponse?) {
            super.success(data)
            with(resetPasswordDialog) {
                verifiedOTP =
                    findViewById<VerifiableEditTextWithProgress>(R.id.otp_edt)?.textAsString()!!
            }
            data?.let {
                emailToken = it.otpToken
                handlePasswordEntry()
            }
        }

        /**
         * With a null message only the progress indicators are hidden. Otherwise the OTP field
         * shows the failure, its input is re-enabled for another try, and an alert repeats the
         * message.
         */
        override fun error(msg: String?, data: VerifyOTPResponse?, ex: Throwable?) {
            progressIndicator()?.gone()
            handler.progressIndicator()?.gone()
            msg?.let {
                with(resetPasswordDialog) {
                    findViewById<VerifiableEditTextWithProgress>(
                        R.id.otp_edt
                    )?.apply {
                        verificationFailed(msg)
                        editText().setEnabled()
                    }
                }
                showAlert(msg, R.string.ok, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
            }
        }
    }

    /**
     * Asynchronous. On failure, or if the result has no token, mToken stays null and login skips
     * the FCM request.
     */
    private fun registerFCM() {
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                mToken = task.result?.token
            })
    }

    /**
     * Linear scan over every UserAccountType. It returns true on the first role string that
     * exactly equals userType, compared case-sensitively, so "ADMIN" does not match "admin". It
     * returns false when nothing matches.
     */
    fun checkValidUserType(userType: String): Boolean {
        for (role in UserAccountType.values()) {
            if (role.role.equals(userType))
                return true
        }
        return false
    }
}
