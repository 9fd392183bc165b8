/*
 * Runs the first step of account creation: a form for name, email, mobile number and password,
 * followed by a terms dialog and two OTP dialogs, one for email and one for mobile. When the user
 * taps submit, the terms dialog opens. Accepting it requests an email OTP. Verifying that OTP
 * stores an email token and opens the mobile OTP dialog. Verifying the mobile OTP stores a phone
 * token and sends a create-user request carrying both tokens. A successful create saves the new
 * user's id, email and names to encrypted prefs and navigates to the success dialog. Every network
 * result comes back through view-model LiveData that the inner observer classes watch, and the
 * fields emailToken, phoneToken, otpDialog and the one countdown timer carry state between these
 * steps.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserReq
import `in`.gov.braterex.digitalsky.user.api.acc_creation.CreateUserResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.otp.VerifyOTPResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification.VerifyResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification.VerifyType
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.ProgressView
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SpinnerAndEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.VerifiableEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.OTPVerificationType
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.vm.AccountCreationVM
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ProgressIndicatorStatus
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.PolicyUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.onOTPEntered
import `in`.gov.braterex.digitalsky.user.utils.setEnabled
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import okhttp3.ResponseBody

/**
 * Combines the form and preview base fragment with an IME action listener and a click listener for
 * the progress indicators, and owns the whole OTP and account creation sequence.
 */
class AccountCreationFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener,
    View.OnClickListener {

    /**
     * Bound to the email field as its next-action callback. It calls smoothScrollDown, so it
     * currently has no visible effect.
     */
    private val actionNextCallback: () -> Unit = { smoothScrollDown() }
    /**
     * Called by the email field when it asks to be verified. It sends the typed email to
     * verifyEmail, and VerifyObserver then shows the outcome on the field.
     */
    private val verifyEmailCallback: (VerifiableEditTextWithProgress) -> Unit =
        { v -> verifyEmailAPICall(v.textAsString()) }
    /**
     * Builds the number to check from the layout's prefix text followed by the typed digits, with
     * no separator between them.
     */
    private val verifyMobileCallback: (VerifiableEditTextWithProgress) -> Unit =
        { v -> verifyMobileAPICall("${v.errorLayout().prefixText}${v.editText().text}") }
    /**
     * The four form field ids handed to the base class through getIDsList, in the order name,
     * email, phone number, password.
     */
    private val mIdsArrayList = arrayListOf(
        R.id.name,
        R.id.email,
        R.id.phone_number,
        R.id.password
    )

    /**
     * Returns the same list instance each time, so any change the base class makes to it persists
     * for the life of this fragment.
     */
    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    /**
     * Uses !! on view, so this can only be called while the fragment's view exists.
     */
    override fun getPreviewForm(): RecyclerView {
        return view?.findViewById<RecyclerView>(R.id.form_preview)!!
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_account_creation
    }

    /**
     * Scoped to the account_creation_graph navigation graph, so every destination in that graph
     * shares one instance. Its LiveData and its resend counter outlive this fragment's view.
     */
    private val viewModel: AccountCreationVM by navGraphViewModels(R.id.account_creation_graph) {
        baseViewModelFactory
    }

    /**
     * Set by handleOTPVerified once the email and mobile OTPs are verified. createUserWithTokens
     * needs both tokens to be non-null.
     */
    private var emailToken: String? = null
    private var phoneToken: String? = null
    /**
     * Read from the navigation arguments in onViewCreated. It is later dereferenced with !! both
     * when creating the user and when navigating to the success dialog.
     */
    private var userAccountType: UserAccountType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Reads the account type argument first, because later steps depend on it, and then registers
     * the API observers once the view lifecycle owner is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccountCreationFgArgs.fromBundle(requireArguments()).let {
            this@AccountCreationFg.userAccountType = it.ACCOUNTTYPE
            // The title is the account type's label followed by the one_of_two string. Each of the
            // six UserAccountType values has its own branch, and account_creation is the subtitle.
            setScreenTitleAndSubTitle(
                when (it.ACCOUNTTYPE) {
                    UserAccountType.INDIVIDUAL_OPERATOR -> "${getString(R.string.individual_operator)} ${
                        getString(
                            R.string.one_of_two
                        )
                    }"
                    UserAccountType.COMPANY_OPERATOR -> "${getString(R.string.company_operator)} ${
                        getString(
                            R.string.one_of_two
                        )
                    }"
                    UserAccountType.INDIAN_MANUFACTURER -> "${getString(R.string.indian_manufacturer)} ${
                        getString(
                            R.string.one_of_two
                        )
                    }"
                    UserAccountType.FOREIGN_MANUFACTURER -> "${getString(R.string.foreign_manufacturer)} ${
                        getString(
                            R.string.one_of_two
                        )
                    }"
                    UserAccountType.INDIAN_PILOT -> "${getString(R.string.indian_pilot)} ${
                        getString(
                            R.string.one_of_two
                        )
                    }"
                    UserAccountType.FOREIGN_PILOT -> "${getString(R.string.foreign_pilot)} ${
                        getString(
                            R.string.one_of_two
                        )
                    }"
                },
                getString(R.string.account_creation)
            )
        }
        initializeAPIObservers()
    }

    /**
     * The toolbar home button goes through the activity's back dispatcher, so it follows the same
     * path as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Attaches a new observer instance to each view-model stream against viewLifecycleOwner. The
     * observers therefore detach when the view is destroyed and are registered again in the next
     * onViewCreated.
     */
    private fun initializeAPIObservers() {
        viewModel.getOTPResponse.observe(viewLifecycleOwner, GenerateOTPObserver().observer)
        viewModel.verifyOTPResponse.observe(viewLifecycleOwner, VerifyOTPObserver().observer)
        viewModel.resendOTPResponse.observe(viewLifecycleOwner, ResendOTPObserver().observer)
        viewModel.createUserResponse.observe(viewLifecycleOwner, CreateUserObserver().observer)
        viewModel.verifyEmailResponse.observe(viewLifecycleOwner, VerifyObserver().observer)
        // Email and mobile verification share the VerifyObserver class, but it only updates the UI
        // for responses whose type is EMAIL.
        viewModel.verifyMobileResponse.observe(viewLifecycleOwner, VerifyObserver().observer)
    }

    /**
     * Hook from the base class. The submit button's text is set to create_account, and tapping it
     * opens the terms dialog rather than submitting directly.
     */
    override fun initialize(baseView: View) {
        baseView.findViewById<Button>(R.id.submit).apply {
            setOnClickListener { showTermsAndConditions() }
            text = getString(R.string.create_account)
        }
        initializeProgressList(baseView, null, getString(R.string.personal_details))
        setUpFormFields(baseView)
    }

    /**
     * Hides the keyboard using the first name field, which must exist. It then shows the terms
     * dialog, whose continue button starts the email OTP step and whose cancel button cancels the
     * dialog.
     */
    private fun showTermsAndConditions() {
        AppUtils.hideSoftKeyboard(requireContext(), view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.firstEditText()!!)
        showFullScreenAlert(R.layout.dialog_terms_and_conditions, R.string.continue_label,
            R.string.cancel, { _: DialogInterface?, _: Int ->
                showEmailOTP()
            }) { d: DialogInterface, _: Int -> d.cancel() }.let {
            val termsText: TextView? = it.findViewById(R.id.text_terms)
            // Continue starts out disabled, and the accept_terms checkbox listener enables or
            // disables it to match the checkbox's state.
            it.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
            it.findViewById<CheckBox>(R.id.accept_terms)
                ?.setOnCheckedChangeListener { _, isChecked ->
                    it.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = isChecked
                }
            it.findViewById<TextView>(R.id.terms_and_conditions)?.apply {
                setOnClickListener {
                    openURL("http://www.google.com")
                }
            }

            val spannableStringBuilder =
                SpannableString(
                    "${getString(R.string.I)} ${view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.firstEditText()?.text} ${
                        view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.secondEditText()?.text
                    }${getString(R.string.mf_reg_terms_text)}"
                )
            val boldStyle = StyleSpan(Typeface.BOLD)
            // The bold span runs from index 2 to 3 plus the lengths of both name parts. For
            // example, a 4-character first name and a 3-character last name make the span cover
            // indices 2 to 10. A missing field counts as length 0.
            spannableStringBuilder.setSpan(
                boldStyle,
                2,
                3 + (view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.firstEditText()?.text?.length
                    ?: 0) + (view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.secondEditText()?.text?.length
                    ?: 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            termsText?.setText(spannableStringBuilder)
        }
    }

    /**
     * Holds whichever OTP dialog is showing right now. The timer callbacks, the OTP observers and
     * onDestroyView all reach the dialog through this field, and it is reassigned on every
     * showOTPDialog call.
     */
    private var otpDialog: AlertDialog? = null

    private fun showEmailOTP() {
        showOTPDialog(OTPVerificationType.EMAIL)
    }

    private fun showPhoneOTP() {
        showOTPDialog(OTPVerificationType.MOBILE)
    }

    companion object {
        const val COUNTDOWN_INTERVAL = 1000L
    }

    /**
     * This is a single timer shared by both OTP dialogs. start() restarts it from
     * PolicyUtils.getOTPExpiryInMills(), ticking once a second. Resend stays disabled while it runs,
     * and onFinish is the only place that enables it.
     */
    private val countDownTimer = object : CountDownTimer(PolicyUtils.getOTPExpiryInMills().toLong(), COUNTDOWN_INTERVAL) {
        // On each tick, the resend button in the current dialog shows the remaining time as
        // minutes and seconds and stays disabled. Characters 0 to 10 of the text are colored gray.
        override fun onTick(millisUntilFinished: Long) {
            otpDialog?.let {
                val resendOTP = it.findViewById<Button>(R.id.resend_otp)
                val text =
                    "${getString(R.string.resend_otp)} in ${
                        DateUtil.getDateInMinAndSecs(
                            millisUntilFinished
                        )
                    }"
                val spannableText = SpannableString(text)
                spannableText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(it.context, R.color.textColorGray)), 0, 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                resendOTP?.apply {
                    setText(spannableText)
                    setEnabled(false)
                }
            }
        }

        // When the countdown runs out, the resend button's plain label and blue color are restored
        // and it is enabled. If no dialog is open, nothing happens.
        override fun onFinish() {
            otpDialog?.let {
                val resendOTP = it.findViewById<Button>(R.id.resend_otp)
                resendOTP?.apply {
                    text = getString(R.string.resend_otp)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.textAndButtonBlue
                        )
                    )
                    setEnabled(true)
                }
            }
        }
    }

    /**
     * Shared by both OTP steps. It resets the resend count, starts the timer, requests the OTP,
     * and then builds and shows a dialog that cannot be canceled. That dialog's labels, resend
     * button and OTP entry all depend on the type.
     */
    private fun showOTPDialog(type: OTPVerificationType) {
        // The count goes back to zero each time a dialog opens, so the email step and the mobile
        // step each get the full retry limit.
        viewModel.noOfResendOTP = 0
        countDownTimer.start()
        // The email OTP is requested for the email exactly as typed. The mobile OTP is requested
        // for the number with +91 prepended, and resend and verify use that same prefixed form as
        // their key.
        when (type) {
            OTPVerificationType.EMAIL -> {
                val emailField = view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)
                val value = emailField?.textAsString()
                value?.let { generateOTP(it, type.name) }
            }
            OTPVerificationType.MOBILE -> {
                val phoneField = view?.findViewById<SingleEditTextWithProgress>(R.id.phone_number)
                val value = phoneField?.textAsString()
                value?.let { generateOTP(getPhoneWithPrefix(it), type.name) }
            }
        }
        // setCancelable(false) means the dialog can only be closed by the cancel_dialog button, by
        // a successful verification, or by onDestroyView.
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.InfoDialogTheme)
            .setView(R.layout.dialog_acc_creation_otp)
            .setCancelable(false)
        builder.create()
        otpDialog = builder.show()
        otpDialog?.let {
            it.findViewById<TextView>(R.id.step_indicator)?.apply {
                // The email dialog is labeled step 1 of 2 and the mobile dialog step 2 of 2,
                // matching the order in which handleOTPVerified chains them.
                text = when (type) {
                    OTPVerificationType.EMAIL -> getString(R.string.step_1_of_2)
                    OTPVerificationType.MOBILE -> getString(R.string.step_2_of_2)
                }
            }
            it.findViewById<ImageButton>(R.id.cancel_dialog)?.apply {
                setOnClickListener { otpDialog?.dismiss() }
            }
            // The confirmation message shows the target address. The mobile number is displayed as
            // "+91 " plus the digits, which is a display-only form with a space that is not sent
            // anywhere.
            it.findViewById<TextView>(R.id.otp_sent_msg)?.apply {
                val value = when (type) {
                    OTPVerificationType.EMAIL -> {
                        view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)
                            ?.textAsString()
                    }
                    OTPVerificationType.MOBILE -> {
                        "+91 ${
                            view?.findViewById<SingleEditTextWithProgress>(
                                R.id.phone_number
                            )?.textAsString()
                        }"
                    }
                }
                val msg = when (type) {
                    OTPVerificationType.EMAIL -> getString(R.string.email_otp_sent_msg)
                    OTPVerificationType.MOBILE -> getString(R.string.phone_otp_sent_msg)
                }
                // The message and the value are joined by two spaces, and bold starts at
                // msg.length + 1. For example, with a 20-character msg and a 6-character value,
                // the text has 28 characters and bold covers indices 21 to 28, which is the second
                // space and the value.
                val spannableMsg = SpannableString("$msg  $value")
                spannableMsg.setSpan(
                    StyleSpan(Typeface.BOLD), msg.length + 1, spannableMsg.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setText(spannableMsg)
            }
            it.findViewById<TextView>(R.id.enter_otp)?.apply {
                text = when (type) {
                    OTPVerificationType.EMAIL -> getString(R.string.enter_otp_from_email)
                    OTPVerificationType.MOBILE -> getString(R.string.enter_otp_from_phone)
                }
            }
            // Each tap increases the view model's resend count. If the count is still under
            // PolicyUtils.getOTPRetryLimit(), the countdown restarts. Otherwise the button is
            // disabled and grayed out and the timer is cancelled. The resend request is sent after
            // either branch.
            it.findViewById<Button>(R.id.resend_otp)?.setOnClickListener { v ->
                viewModel.noOfResendOTP++
                val limit = PolicyUtils.getOTPRetryLimit()
                // With a limit of 3, the first and second taps (counts 1 and 2) restart the timer,
                // and the third tap (count 3) disables the button for the rest of this dialog.
                if (viewModel.noOfResendOTP < limit) {
                    v.setEnabled(true)
                    countDownTimer.start()
                    (v as Button).setTextColor(ContextCompat.getColor(v.context, R.color.textAndButtonBlue))
                } else {
                    (v as Button).apply {
                        text = getString(R.string.resend_otp)
                        setEnabled(false)
                        setTextColor(
                            ContextCompat.getColor(
                                v.context,
                                R.color.textColorGray
                            )
                        )
                    }
                    countDownTimer.cancel()
                }
                // Resends to the same key that was used when the OTP was generated, which is the
                // plain email or the prefixed phone number.
                if (type == OTPVerificationType.EMAIL) {
                    view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)?.textAsString()
                        ?.let { email -> viewModel.resendOTP(email, type.name) }
                } else {
                    view?.findViewById<SingleEditTextWithProgress>(R.id.phone_number)?.textAsString()
                        ?.let { mobile -> viewModel.resendOTP(getPhoneWithPrefix(mobile), type.name) }
                }
            }
            // The OTP field's edit text and its error layout are handed to onOTPEntered, whose
            // lambda runs the verification.
            val otpEdittextField = otpDialog?.findViewById<VerifiableEditTextWithProgress>(
                        R.id.txt_otp
                    )?.editText()
            otpDialog?.run {
                otpEdittextField?.onOTPEntered(this.findViewById<VerifiableEditTextWithProgress>(
                    R.id.txt_otp
                )!!.errorLayout()) {
                    // Works out the key again, the same way generateOTP did. The !! means this
                    // throws if the email or phone field cannot be found.
                    val value = when (type) {
                        OTPVerificationType.EMAIL -> {
                            view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)?.textAsString()
                        }
                        OTPVerificationType.MOBILE -> {
                            view?.findViewById<SingleEditTextWithProgress>(R.id.phone_number)
                                ?.textAsString()?.let { it1 -> getPhoneWithPrefix(it1) }
                        }
                    }!!
                    findViewById<VerifiableEditTextWithProgress>(R.id.txt_otp)?.verifying()
                    findViewById<VerifiableEditTextWithProgress>(R.id.txt_otp)?.textAsString()
                        ?.let { otp -> initiateVerifyOTPCall(otp, value, type.name) }
                }
            }
        }
    }

    /**
     * Prepends +91 with no space. For example, 9876543210 becomes +919876543210. This form is used
     * for OTP, resend, verify, preview and the create request.
     */
    private fun getPhoneWithPrefix(phoneNo: String): String {
        return "+91$phoneNo"
    }

    /**
     * Navigates with the account type read in onViewCreated, which must therefore be set.
     */
    private fun showAccountCreationSuccess() {
        findNavController().navigate(AccountCreationFgDirections.showSuccessDialog(userAccountType!!))
    }

    /**
     * Sets up each field with its input rules, its progress callback, its next-focus target and
     * this fragment as the editor action listener. When configs is null, every field falls back to
     * EditTextConfig.getConfig().
     */
    private fun setUpFormFields(baseView: View) {

        val configs =
            AppUtils.readEditTextFieldConfigs(
                "manufacture_new_account_edit_fields_input_json.json",
                requireContext()
            )
        baseView.findViewById<TwoEditTextsWithProgress>(R.id.name).apply {
            // Configs 1 and 2 from the JSON list apply to the two name parts, and configs 4 and 5
            // apply to email and phone. The password rules come from PolicyUtils rather than from
            // the JSON file.
            val stringConfig = configs?.get(1) ?: EditTextConfig.getConfig()
            val stringConfig2 = configs?.get(2) ?: EditTextConfig.getConfig()
            onInputChanged(getUpdateProgressStatus(), stringConfig, stringConfig2)
            secondEditText().setNextFocusDownId(R.id.designation)
            handleEditorAction(this@AccountCreationFg)
        }

        baseView.findViewById<VerifiableEditTextWithProgress>(R.id.email).apply {
            val emailConfig =
                configs?.get(4) ?: EditTextConfig.getConfig()
            onInputChanged(getUpdateProgressStatus(), verifyEmailCallback, actionNextCallback, emailConfig)
            editText().setNextFocusDownId(R.id.phone_number)
            handleEditorAction(this@AccountCreationFg)
        }

        baseView.findViewById<SingleEditTextWithProgress>(R.id.phone_number).apply {
            val phoneConfig =
                configs?.get(5) ?: EditTextConfig.getConfig()
            onInputChanged(callback = getUpdateProgressStatus(), config = phoneConfig)
            editText().setNextFocusDownId(R.id.password)
            handleEditorAction(this@AccountCreationFg)
        }

        baseView.findViewById<SingleEditTextWithProgress>(R.id.password).apply {
            val pwConfig = PolicyUtils.getPasswordConfig()
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = pwConfig
            )
            handleEditorAction(this@AccountCreationFg)
        }
    }

    /**
     * Returns four preview entries in form order: full name, email, prefixed mobile number and
     * password. The email, phone and password lookups use !!, so those fields must be present.
     */
    override fun getPreviewData(): List<PreviewFormParent> {
        val data = ArrayList<PreviewFormParent>()
        val applicantName = getString(R.string.applicant_name)

        data.add(
            getPreviewHeaderAndText(
                applicantName,
                view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.firstEditText()?.text.toString() + " " + view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.secondEditText()?.text
            )
        )
        data.add(
            getPreviewHeaderAndText(
                getString(R.string.emailID),
                view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)?.textAsString()!!
            )
        )
        // The mobile entry starts with a space and then shows the number with +91 prepended.
        data.add(
            getPreviewHeaderAndText(
                getString(R.string.mobile_phone),
                " ${
                    getPhoneWithPrefix(
                        view?.findViewById<SingleEditTextWithProgress>(
                            R.id.phone_number
                        )?.textAsString()!!
                    )
                }"
            )
        )
        data.add(
            getPreviewPassword(
                getString(R.string.password),
                view?.findViewById<SingleEditTextWithProgress>(R.id.password)?.textAsString()!!
            )
        )
        return data
    }


    /**
     * Always returns false, so the system's default IME handling, such as moving focus to the next
     * field, still runs after the scroll call.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            smoothScrollDown()
            return false
        }
        return false
    }

    // Intentionally a no-op.
    private fun smoothScrollDown(dy: Int = 200) {}

    /**
     * The clicked view's tag must be a ProgressIndicatorStatus, or the cast throws. Header rows
     * are ignored. For other rows, the keyboard opens on the matching field's first editable
     * input, chosen by the field's widget type.
     */
    override fun onClick(v: View?) {
        val status = v?.tag as ProgressIndicatorStatus
        if (status.isHeader) return
        toggle(true)
        view?.let {
            val item = it.findViewById<ProgressView>(status.id)
            item?.let { view ->
                when (view) {
                    is SingleEditTextWithProgress -> AppUtils.openSoftKeyboard(requireContext(), view.editText())
                    is TwoEditTextsWithProgress -> AppUtils.openSoftKeyboard(requireContext(), view.firstEditText())
                    is SpinnerAndEditTextWithProgress -> AppUtils.openSoftKeyboard(requireContext(), view.editText())
                    else -> AppUtils.openSoftKeyboard(requireContext(), view)
                }
            }
        }
    }

    /**
     * The preview and submit area becomes visible only when progress is exactly 1.0f, which means
     * every tracked field is complete. Any lower value hides it.
     */
    override fun progressUpdated(percentComplete: Float) {
        view?.findViewById<View>(R.id.preview_and_submit_layout)?.visibility = if (percentComplete == 1.0f) View.VISIBLE else View.GONE
    }

    /**
     * Cancels the shared timer and dismisses and clears otpDialog, so later ticks and delayed
     * callbacks find no dialog to update.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer.cancel()
        otpDialog?.dismiss()
        otpDialog = null
    }

    /**
     * Turns verify-OTP results into dialog updates. On success, the response moves on to
     * handleOTPVerified, which chooses the next step.
     */
    inner class VerifyOTPObserver : EventResourceObserver<VerifyOTPResponse>(handler = this@AccountCreationFg) {
        override fun success(data: VerifyOTPResponse?) {
            super.success(data)
            data?.let { handleOTPVerified(data) }
        }

        /**
         * Hides the progress indicator. If there is a message, it marks the OTP field as failed,
         * enables its edit text again so the user can retry, and shows the message in an alert.
         */
        override fun error(msg: String?, data: VerifyOTPResponse?, ex: Throwable?) {
            handler.progressIndicator()?.gone()
            msg?.let {
                otpDialog?.findViewById<VerifiableEditTextWithProgress>(R.id.txt_otp)?.let {
                    it.verificationFailed(msg)
                    it.editText().setEnabled()

                }
                this@AccountCreationFg.showAlert(msg, R.string.ok, { _, _ -> })
            }
        }
    }

    /**
     * Branches on the response's keyType. An EMAIL response saves the email token and opens the
     * mobile OTP dialog. A MOBILE response saves the phone token and creates the user. Any other
     * keyType does nothing.
     */
    private fun handleOTPVerified(resp: VerifyOTPResponse) {
        val keyType = resp.keyType
        if (keyType == OTPVerificationType.EMAIL.name) {
            emailToken = resp.otpToken
            EncryptedPrefsUtils.saveStringInPrefs(
                "SHARED_EMAIL_OTP_TOKEN",
                resp.otpToken
            )
            otpDialog?.findViewById<VerifiableEditTextWithProgress>(R.id.txt_otp)?.verified()
            // Waits 500 ms so the verified state is visible, then dismisses the dialog. If the
            // view was destroyed in the meantime, the next step is skipped.
            Handler().postDelayed({
                otpDialog?.dismiss()
                if (view == null) return@postDelayed
                showPhoneOTP()
            }, 500)

        } else if (keyType == OTPVerificationType.MOBILE.name) {
            // Both tokens must now be set, because createUserWithTokens dereferences emailToken
            // and phoneToken with !!.
            phoneToken = resp.otpToken
            EncryptedPrefsUtils.saveStringInPrefs(
                "SHARED_MOBILE_OTP_TOKEN",
                resp.otpToken
            )
            otpDialog?.findViewById<VerifiableEditTextWithProgress>(R.id.txt_otp)?.verified()
            Handler().postDelayed({
                otpDialog?.dismiss()
                if (view == null) return@postDelayed
                createUserWithTokens(userAccountType!!)
            }, 500)
        }
    }

    /**
     * Adds no overrides, so OTP generation results go only through EventResourceObserver's default
     * handling.
     */
    private inner class GenerateOTPObserver : EventResourceObserver<ResponseBody>(handler = this@AccountCreationFg)

    /**
     * Overrides success without calling super. It shows a green confirmation toast and hides the
     * progress indicator.
     */
    private inner class ResendOTPObserver : EventResourceObserver<ResponseBody>(handler = this@AccountCreationFg) {
        override fun success(data: ResponseBody?) {
            ToastExtension.createGreenToast(requireContext(), getString(R.string.otp_resent_msg))
            handler.progressIndicator()?.gone()
        }
    }

    /**
     * On a successful create with data, it moves on to saving the profile details and navigating
     * away.
     */
    private inner class CreateUserObserver :
        EventResourceObserver<CreateUserResponse>(handler = this@AccountCreationFg) {
        override fun success(data: CreateUserResponse?) {
            super.success(data)
            data?.let { initiateCreateProfile(it) }
        }
    }

    /**
     * Saves the new user's id, the email and both name parts under fixed pref keys. The response
     * id must be non-null, and the email field must exist.
     */
    private fun initiateCreateProfile(createUserResponse: CreateUserResponse) {
        EncryptedPrefsUtils.saveStringInPrefs("SHARED_IAM_ID", createUserResponse.id!!.toString())
        EncryptedPrefsUtils.saveStringInPrefs(
            "SHARED_LOGGED_IN_EMAIL",
            view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)!!.textAsString()
        )
        EncryptedPrefsUtils.saveStringInPrefs(
            "REG_USER_NAME_F",
            view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.firstEditText()?.textAsString()
                .toString()
        )
        EncryptedPrefsUtils.saveStringInPrefs(
            "REG_USER_NAME_L",
            view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.secondEditText()?.textAsString()
                .toString()
        )
        showAccountCreationSuccess()
    }

    /**
     * Builds the create request from the current form values and the account type's role. The
     * first and last names, email and password are all dereferenced with !!.
     */
    private fun createUserWithTokens(type: UserAccountType) {
        val fName =
            view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.firstEditText()?.textAsString()
        val lName = view?.findViewById<TwoEditTextsWithProgress>(R.id.name)?.secondEditText()?.textAsString()
        val email = view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)!!.textAsString()
        // Reads the raw edit text instead of textAsString, and then prepends +91.
        val phone = getPhoneWithPrefix(
            view?.findViewById<SingleEditTextWithProgress>(
                R.id.phone_number
            )?.editText()?.text.toString()
        )
        val req = CreateUserReq(
            fName!!,
            lName!!,
            email,
            phone,
            type.role,
            view?.findViewById<SingleEditTextWithProgress>(R.id.password)?.textAsString()!!
        )
        // Sends both verified OTP tokens together with the request. This only runs after the
        // mobile OTP has been verified, following the email one.
        viewModel.createUserAPI(
            req, emailToken!!, phoneToken!!
        )
    }

    /**
     * Shows email availability on the email field. Loading shows the field as verifying, and an
     * error shows it as failed. Mobile responses only get the base class behavior.
     */
    private inner class VerifyObserver : EventResourceObserver<VerifyResponse>(handler = this@AccountCreationFg) {

        /**
         * Calls super first, then sets a fixed failure message on the email field, but only when
         * the error carries a response whose type is EMAIL.
         */
        override fun error(msg: String?, data: VerifyResponse?, ex: Throwable?) {
            super.error(msg, data, ex)
            data?.let {
                if (data.type == VerifyType.EMAIL) {
                    view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)!!
                        .verificationFailed("Email verification failed. Please try again..")
                }
            }
        }

        override fun loading(data: VerifyResponse?) {
            super.loading(data)
            data?.let {
                if (data.type == VerifyType.EMAIL) {
                    view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)!!.verifying()
                }
            }
        }

        /**
         * When alreadyExists is true, the email is marked as failed with an already-registered
         * message. When it is false, the email is marked as verified. When it is null, nothing
         * changes.
         */
        override fun success(data: VerifyResponse?) {
            super.success(data)
            data?.alreadyExists?.let { authenticated ->
                if (authenticated) {
                    if (data.type == VerifyType.EMAIL) {
                        view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)!!
                            .verificationFailed("Email has already been registered.")
                    }
                } else {
                    if (data.type == VerifyType.EMAIL) {
                        view?.findViewById<VerifiableEditTextWithProgress>(R.id.email)!!
                            .verified()
                    }
                }
            }
        }
    }

    /**
     * Used only by verifyMobileCallback, which passes in a number that already includes its
     * prefix.
     */
    private fun verifyMobileAPICall(inputValue: String) {
        viewModel.verifyMobile(inputValue)
    }

    private fun verifyEmailAPICall(inputValue: String) {
        viewModel.verifyEmail(inputValue)
    }

    /**
     * The type argument is the OTPVerificationType name, EMAIL or MOBILE, and the verify response
     * returns it as keyType.
     */
    private fun generateOTP(value: String, type: String) {
        viewModel.getOTP(value = value, type = type)
    }

    /**
     * The key and keyType must match those used in generateOTP, so that handleOTPVerified can tell
     * the email step from the mobile step.
     */
    private fun initiateVerifyOTPCall(otp: String, key: String, keyType: String) {
        viewModel.verifyOTP(otp = otp, key = key, keyType = keyType)
    }
}
