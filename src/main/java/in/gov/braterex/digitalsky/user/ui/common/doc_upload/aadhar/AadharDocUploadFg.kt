/*
 * Collects an Aadhaar eKYC file together with an email, a phone number and a four-digit numeric
 * passcode, sends them through a view model scoped to a navigation graph, and hands the outcome
 * back to the previous screen. initialize reads the navigation arguments and wires the views. The
 * file picker result stores mFileUri and shows the file on the card, and the card's callbacks and
 * the progress updates decide whether Done is shown. Done builds the request and starts observing
 * the response. On success the observer stores a Document in uploadArgs and result, then navigates
 * up. Back presses also navigate up, carrying whatever result holds at that moment.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.aadhar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.eKyc.AadhaareKYCRequest
import `in`.gov.braterex.digitalsky.user.api.eKyc.AadhaareKYCResponse
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.MIME_TYPE_XML_ALL
import `in`.gov.braterex.digitalsky.user.constants.PHONE_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadFgArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadUtils
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadReturnData
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.UploadPreviewDeleteFileCard
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.setDisabled
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible
import okhttp3.MediaType.Companion.toMediaType

class AadharDocUploadFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener {

    companion object {
        /**
         * Matches the picker's reply in onActivityResult to the launch made in docUploadCallback.
         */
        private const val OPEN_DOC_REQUEST_CODE_AADHAR = 1016
    }

    /**
     * Scoped to the R.id.aadharUploadFg graph, so the view model and its uploadResponse outlive
     * this view while that graph stays on the back stack.
     */
    private val viewModel: AadhaarDocUploadVM by navGraphViewModels(R.id.aadharUploadFg) { baseViewModelFactory }

    private lateinit var mProgressView: LinearLayoutCompat
    private lateinit var mTextProgress: TextView
    private lateinit var mTxtUploadTitle: TextView
    private lateinit var mTxtUploadHelper: TextView
    private lateinit var mUploadCardView: UploadPreviewDeleteFileCard
    private lateinit var mEmail: SingleEditTextWithProgress
    private lateinit var mPhone: SingleEditTextWithProgress
    private lateinit var mPassword: SingleEditTextWithProgress
    private lateinit var mDoneBtn: Button
    private lateinit var uploadArgs: UploadDocArgs
    /**
     * Published to the previous back stack entry on navigate up; it starts as NO_ACTION and is
     * replaced on delete, on error or on success.
     */
    private lateinit var result: UploadReturnData
    /**
     * Filled from the response uuid in success, before the confirmation dialog reads it.
     */
    private var mUuidFromServer: String = ""
    /**
     * Completion fraction reported by the base class; Done needs it to equal exactly 1F.
     */
    private var mPercentComplete: Float = 0F
    private var mDocUploaded: Boolean = false
    /**
     * Returned by getIDsList; these are the three input views found in setUpUI.
     */
    private val mIdsArrayList = arrayListOf(
        R.id.phone_number, R.id.email, R.id.password
    )

    /**
     * Deleting reports FILE_DELETED with no document, clears the card and hides Done, because
     * mDocUploaded is now false.
     */
    private val docDeleteCallback: (Int) -> Unit = { _ ->
        result = UploadReturnData(null, SingleDocUploadAction.FILE_DELETED, this@AadharDocUploadFg.uploadArgs.docType)
        this@AadharDocUploadFg.mUploadCardView.resetCard()
        mDocUploaded = false
        handleDoneVisibility()
    }
    /**
     * Viewing a file is a no-op here.
     */
    private val docViewCallback: (Int) -> Unit = { _ -> }
    /**
     * Opens the picker filtered by MIME_TYPE_XML_ALL; the chosen file arrives in onActivityResult.
     */
    private val docUploadCallback: (Int) -> Unit = { _ ->
        val intent = AppUtils.createIntentWithMimeType(MIME_TYPE_XML_ALL)
        startActivityForResult(intent, OPEN_DOC_REQUEST_CODE_AADHAR)
    }

    /**
     * The card reports an attached file; Done still waits for every field to be complete.
     */
    private val docUploadedCallback: (Int) -> Unit = { _ ->
        mDocUploaded = true
        handleDoneVisibility()
    }

    private var mFileUri: Uri? = null

    override fun getLayoutId() = R.layout.fg_aadhar_upload

    /**
     * For example, a reported 0.67F keeps Done hidden even with a file attached; only 1F can show
     * it.
     */
    override fun progressUpdated(percentComplete: Float) {
        mPercentComplete = percentComplete
        handleDoneVisibility()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val title = getString(R.string.upload)
        setScreenTitleAndSubTitle(title)
    }

    /**
     * handleDocumentUploaded reads the lateinit views and uploadArgs, so initialize must have run
     * before this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleDocumentUploaded()
        setUpBackButtonHandler()
    }

    /**
     * If the arguments already carry a Document, the saved values are shown in locked fields and
     * the file has no delete button. Done is hidden, so back is the only exit, and it returns
     * NO_ACTION.
     */
    private fun handleDocumentUploaded() {
        this.uploadArgs.document?.let {
            mEmail.setDisabled()
            mPhone.setDisabled()
            mPassword.setDisabled()
            mEmail.editText().setText(it.email)
            mPhone.editText().setText(it.phone)
            mPassword.editText().setText(it.passCode)
            mUploadCardView.fileUploaded(it.fileUri, it.fileName)
            mUploadCardView.deleteBtn().gone()
            mDoneBtn.gone()
        }
    }

    override fun getIDsList(): ArrayList<Int> = mIdsArrayList

    override fun progressIndicator(): View {
        return mProgressView
    }

    override fun initialize(baseView: View) {
        // A missing UPLOADDATA throws here. This must run before setUpUI, which reads
        // uploadArgs.docType and contentType.
        uploadArgs = SingleDocUploadFgArgs.fromBundle(this.requireArguments()).UPLOADDATA!!
        setUpUI(baseView)
        // Leaving without doing anything reports NO_ACTION for this document type.
        result = UploadReturnData(null, SingleDocUploadAction.NO_ACTION, uploadArgs.docType)
    }

    /**
     * No preview list is used on this screen.
     */
    override fun getPreviewForm(): RecyclerView? {
        return null
    }

    override fun getPreviewData(): Nothing? {
        return null
    }

    private fun setUpUI(baseView: View) {
        mProgressView = baseView.findViewById(R.id.progress_bar)
        mTextProgress = baseView.findViewById(R.id.pbText)
        mTextProgress.text = getString(R.string.please_wait)
        mUploadCardView = baseView.findViewById<UploadPreviewDeleteFileCard>(R.id.uploadFileCard).apply {
            this.setCallbacks(docDeleteCallback, docViewCallback, docUploadCallback, docUploadedCallback)
            this.docSubtitle().text = getString(R.string.upload_aadhar_ekyc)
            setDocType(uploadArgs.docType.ordinal)
            setSubTitle(getString(R.string.upload_aadhar_ekyc))
            setContentType(uploadArgs.contentType)
        }
        mTxtUploadTitle = baseView.findViewById<TextView>(R.id.docHeader).also { it.visible(); it.text = getString(R.string.upload_aadhar) }
        mTxtUploadHelper = baseView.findViewById<TextView>(R.id.cardHelperText).also { it.visible(); it.text = getString(R.string.upload_aadhar_helper) }
        mPhone = baseView.findViewById<SingleEditTextWithProgress>(R.id.phone_number).also {
            // The phone field accepts digits only, from 10 up to PHONE_MAX_CHARS; every field
            // reports to updateProgressStatus, which drives progressUpdated.
            it.onInputChanged(config = EditTextConfig.getConfig(minLength = 10, maxLength = PHONE_MAX_CHARS, inputType = INPUT_TYPE.NUMBER.name), callback = updateProgressStatus)
            it.handleEditorAction(this)
        }
        mEmail = baseView.findViewById<SingleEditTextWithProgress>(R.id.email).also {
            it.onInputChanged(config = EditTextConfig.getConfig(), callback = updateProgressStatus)
            // Together with the password field below, focus moves from password to email to phone.
            it.editText().nextFocusDownId = R.id.phone_number
            it.handleEditorAction(this)
        }
        mPassword = baseView.findViewById<SingleEditTextWithProgress>(R.id.password).also {
            // The passcode must be exactly four digits.
            it.onInputChanged(config = EditTextConfig.getConfig(minLength = 4, maxLength = 4, inputType = INPUT_TYPE.NUMBER.name), callback = updateProgressStatus)
            it.editText().nextFocusDownId = R.id.email
            it.handleEditorAction(this)
        }
        mDoneBtn = baseView.findViewById<Button>(R.id.done).also {
            it.setOnClickListener { sendAadharRequest() }
        }
        mScrollView = baseView.findViewById(R.id.scroll_view)
    }

    private fun setUpBackButtonHandler() {
        // Bound to the view lifecycle and enabled, so a back press publishes result instead of
        // popping the screen directly.
        this.requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            handleNavigateUp()
        }
    }

    private fun handleNavigateUp() {
        findNavController().let {
            // The previous screen reads this key; with no previous entry only navigateUp runs.
            it.previousBackStackEntry?.savedStateHandle?.set("SINGLE_DOC_UPLOAD_RETURN_DATA", result)
            it.navigateUp()
        }
    }

    /**
     * Returning false leaves the keyboard action to its default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick, another request code or an empty data URI each show the same error
        // toast and leave the card unchanged.
        if (requestCode == OPEN_DOC_REQUEST_CODE_AADHAR && resultCode == Activity.RESULT_OK) {
            data?.data?.let {
                mFileUri = it
                mUploadCardView.fileUploaded(
                    it, AppUtils.getFileNameFromUri(uri = it, context = requireContext())
                )
            } ?: ToastExtension.createRedToast(requireContext(), getString(R.string.doc_selection_error))
        } else {
            ToastExtension.createRedToast(requireContext(), getString(R.string.doc_selection_error))
        }
    }

    private fun sendAadharRequest() {
        // Expects a file to have been picked; a null mFileUri throws here.
        val fileUri: Uri = this.mFileUri!!
        val fileName = AppUtils.getFileNameFromUri(fileUri, requireContext())
        val email = this.mEmail.textAsString()
        val phone = this.mPhone.textAsString()
        val password = this@AadharDocUploadFg.mPassword.textAsString()
        val data =
            AadhaareKYCRequest(fileUri, fileName, email, phone, password, MIME_TYPE_XML_ALL[0].toMediaType())
        viewModel.setAadhaareKYCData(data)
        // Old observers are removed first, so repeated Done taps leave one observer instead of
        // several handling the same response.
        viewModel.uploadResponse.removeObservers(viewLifecycleOwner)
        viewModel.uploadResponse.observe(viewLifecycleOwner, UploadObserver().observer)
    }

    private fun collectUploadedDocDetails(fileUri: Uri, fileName: String, uuidFromServer: String) {
        // Prefers the mapped ID type for the upload and falls back to the enum's name when the
        // mapping returns null.
        val type = SingleDocUploadUtils.getIDTypeForUpload(uploadArgs.docType) ?: uploadArgs.docType.name
        val email = this.mEmail.textAsString()
        val phone = this.mPhone.textAsString()
        val password = this@AadharDocUploadFg.mPassword.textAsString()
        val document = Document(
            id = uuidFromServer,
            documentType = type,
            fileName = fileName,
            fileUri = fileUri,
            email = email,
            phone = phone,
            passCode = password
        )
        // Stored on the argument object as well as in result, so the same uploadArgs now carries
        // the uploaded document.
        uploadArgs.document = document
        result = UploadReturnData(document, SingleDocUploadAction.FILE_UPLOADED, uploadArgs.docType)
    }

    /**
     * Bound to this fragment as its handler, so the callbacks run against this fragment's views
     * and fields.
     */
    inner class UploadObserver : EventResourceObserver<AadhaareKYCResponse>(handler = this@AadharDocUploadFg) {
        override fun error(msg: String?, data: AadhaareKYCResponse?, ex: Throwable?) {
            mProgressView.gone()
            // A message derived from the response takes priority and is shown as an alert.
            // Otherwise msg is toasted, and if both are null nothing is shown. result becomes
            // UPLOAD_ERROR in all three cases.
            ApiUtils.getAadhaareKYCErrorMessage(true, data)?.let {
                showAlert(it, R.string.ok, getString(R.string.aadhaar_ekyc_error_title))
            } ?: msg?.let { ToastExtension.createRedToast(requireContext(), it) }
            result = UploadReturnData(null, SingleDocUploadAction.UPLOAD_ERROR, uploadArgs.docType)
        }

        override fun success(data: AadhaareKYCResponse?) {
            mProgressView.gone()
            data?.let { response ->
                ApiUtils.getAadhaareKYCErrorMessage(false, response)?.let {
                    showAlert(it, R.string.ok, getString(R.string.aadhaar_ekyc_error_title))
                    return
                }
                // A response without a uuid is sent to error(), which sets UPLOAD_ERROR.
                mUuidFromServer = response.uuid ?: run {
                    error(getString(R.string.doc_upload_error), data, null); return
                }
                // Only tapping OK refreshes the card, records the document and navigates up, so
                // dismissing the dialog some other way leaves result unchanged.
                showAlert(message = getString(R.string.auth_success_done), positiveBtnText = R.string.ok, positiveListener = { dialogInterface, _ ->
                    val localFileName: String = AppUtils.getFileNameFromUri(mFileUri!!, requireContext())
                    this@AadharDocUploadFg.mUploadCardView.fileUploaded(mFileUri!!, localFileName)
                    collectUploadedDocDetails(mFileUri!!, localFileName, mUuidFromServer)
                    this@AadharDocUploadFg.handleNavigateUp()
                    dialogInterface.dismiss()
                })
            } ?: run {
                // A success with no body is treated as an upload error.
                error(getString(R.string.doc_upload_error), data, null); return
            }
        }
    }

    // Done is shown only when a file is attached and every field is complete
    private fun handleDoneVisibility() {
        // Compares the float exactly, so any fraction below 1F hides Done.
        if (mDocUploaded && mPercentComplete == 1F) {
            mDoneBtn.visible()
        } else {
            mDoneBtn.gone()
        }
    }
}
