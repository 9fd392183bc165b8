/*
 * Runs a screen for uploading one document. It reads UploadDocArgs from the navigation arguments,
 * shows the ID and date fields that fit the document type, and lets the user pick, view or delete
 * one file. A picked file goes from onActivityResult to the view model's upload call, and
 * UploadObserver receives its progress, failure or success; on success a Document is built from
 * the uploaded file and the field values. A delete goes to the server or stays local depending on
 * the type, and DocDeleteObserver reports the server outcome. The outcome is kept in result and
 * written to the previous back stack entry when the user taps Done or presses back.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.multipart.UploadResponse
import `in`.gov.braterex.digitalsky.user.constants.PUBLIC_KEY_MEDIA_TYPES
import `in`.gov.braterex.digitalsky.user.constants.SELECT_SINGLE_DOC_UPLOAD
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ForeignPassportComponent
import `in`.gov.braterex.digitalsky.user.ui.custom.IDNumberAndSingleDateProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.IDNumberWithTwoDatesAndOneText
import `in`.gov.braterex.digitalsky.user.ui.custom.ProgressView
import `in`.gov.braterex.digitalsky.user.ui.custom.UploadPreviewDeleteFileCard
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * uploadArgs, result, mUploadCardView and mDoneBtn are lateinit and are set in initialize and
 * setUpUI. Every callback and observer below reads them, so none of them may fire before
 * initialize has run.
 */
class SingleDocUploadFg : BaseFragment() {
    /**
     * The view model is scoped to the singleDocUploadFg navigation graph entry and is built by
     * baseViewModelFactory, so its upload and delete LiveData outlive this view.
     */
    private val singleDocUploadVM by navGraphViewModels<SingleDocUploadVM>(R.id.singleDocUploadFg) {
            baseViewModelFactory
        }
    /**
     * Its document field is overwritten after each successful upload, so docViewCallback and a
     * later server delete work with the newest file.
     */
    internal lateinit var uploadArgs: UploadDocArgs

    override fun getLayoutId() = R.layout.fg_single_card_upload

    private lateinit var mInfoTextHeader: TextView
    private lateinit var mUploadCardView: UploadPreviewDeleteFileCard
    private lateinit var mHelperText: TextView
    /**
     * Visible only while a file counts as uploaded, whether freshly uploaded or restored from the
     * arguments; every delete path hides it again.
     */
    internal lateinit var mDoneBtn: Button
    /**
     * Holds whichever ID/date component setUpUI made visible. It stays null for types that show
     * only the upload card, so every field getter below returns null for those types.
     */
    private var datesAndIDHandler: IDatesAndIDHandler? = null
    /**
     * Registered in setUpBackButtonHandler with viewLifecycleOwner, so it is removed when the view
     * is destroyed.
     */
    protected lateinit var backButtonHandler: OnBackPressedCallback

    //Result is what we need to send back
    private lateinit var result: UploadReturnData

    /**
     * handleDocumentUploaded casts datesAndIDHandler to a concrete component for ID types, so
     * setUpUI must already have chosen that component by this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleDocumentUploaded()
        setUpBackButtonHandler()
    }

    /**
     * Runs each time the view is created or restored, so the title is applied again after
     * returning from the back stack.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.upload))
    }

    override fun initialize(baseView: View) {
        // The !! throws when UPLOADDATA is absent, so this screen cannot work without upload
        // arguments.
        uploadArgs = SingleDocUploadFgArgs.fromBundle(requireArguments()).UPLOADDATA!!
        setUpUI(baseView)
        // Starting as NO_ACTION means that leaving without any change still hands a result to the
        // previous screen.
        result = UploadReturnData(document = null, action = SingleDocUploadAction.NO_ACTION, docType = uploadArgs.docType)
    }

    /**
     * Only the training types and the listed UIN/UAOP types ask the server to delete the file.
     * Every other type only re-enables its ID and date fields locally, and its result becomes
     * FILE_DELETED at once. Server deletes set it once the server confirms.
     */
    private val docDeleteCallback: (Int) -> Unit = {
        val idType: String = SingleDocUploadUtils.getIDTypeForUpload(uploadArgs.docType) ?: ""
        singleDocUploadVM.deleteDocResponse.observe(viewLifecycleOwner, DocDeleteObserver().observer)
        when (uploadArgs.docType) {
            // For training types the server delete carries the trainingRecordId. The UIN/UAOP
            // branch instead passes an empty record id plus docId. Both branches read
            // uploadArgs.document!!.id, which throws if no document is set.
            SingleDocUploadType.TRAINING_LOGS, SingleDocUploadType.TRAINING_CERTIFICATE -> {
                singleDocUploadVM.setUserDeleteFile(idType, uploadArgs.userType,uploadArgs.document!!.id,uploadArgs.trainingRecordId)
            }
            SingleDocUploadType.UIN_RPA_STEP1_LOCAL_RECEIPT,SingleDocUploadType.UIN_RPA_STEP1_IMPORTED_RECEIPT,
            SingleDocUploadType.UIN_RPA_LOCAL_RPA_RECEIPT,SingleDocUploadType.UAOP_INSURANCE,SingleDocUploadType.UAOP_PROPERTYOWNER,
            SingleDocUploadType.UAOP_BCAS,SingleDocUploadType.UAOP_SOP,SingleDocUploadType.UIN_PAYMENT_FEES -> {
                singleDocUploadVM.setUserDeleteFile(idType, uploadArgs.userType,uploadArgs.document!!.id, "", uploadArgs.docId)
            }
            else -> {
                // Local delete: nothing is sent to the server. Unlike handleDocumentDeleted, this
                // branch does not call resetCard on the card.
                enableIDAndDateFields()
                //Reset result.
                result = UploadReturnData(document = null, action = SingleDocUploadAction.FILE_DELETED, docType = uploadArgs.docType)
                //Hide Done button
                mDoneBtn.gone()
            }
        }
    }

    /**
     * Handles the server's delete outcome. Success resets the fields, result and card through
     * handleDocumentDeleted. Error only hides the progress indicator and shows a toast, leaving
     * result and the card as they were.
     */
    private inner class DocDeleteObserver : EventResourceObserver<Void?>(handler = this@SingleDocUploadFg) {
        override fun success(data: Void?) {
            super.success(data = data)
            handleDocumentDeleted()
        }

        override fun error(msg: String?, data: Void?, ex: Throwable?) {
            handler.progressIndicator()?.gone()
            ToastExtension.createRedToast(requireContext(), getString(R.string.doc_delete_error))
        }
    }

    /**
     * The card calls this once it shows a file as uploaded. The ID and date fields are locked so
     * the values saved with the file cannot change afterwards, and Done becomes available.
     */
    private val docUploadedCallback: (Int) -> Unit = {
        disableIDAndDateFields()
        mDoneBtn.visible()
    }

    /**
     * Prefers the document from the latest upload held in result and falls back to the one passed
     * in the arguments. If neither exists, tapping view does nothing.
     */
    private val docViewCallback: (Int) -> Unit = {
        val document: Document? = result.document ?: uploadArgs.document
        document?.let {
            openFile(it.fileUri)
        }
    }

    /**
     * Public keys use the PUBLIC_KEY_MEDIA_TYPES set, training logs accept any text type, and
     * every other type uses contentType from the arguments. The pick comes back through
     * onActivityResult under SELECT_SINGLE_DOC_UPLOAD.
     */
    private val docUploadCallback: (Int) -> Unit = {
        val intent: Intent
        when(uploadArgs.docType) {
            SingleDocUploadType.PUBLIC_KEY -> intent = AppUtils.createIntentWithMimeType(PUBLIC_KEY_MEDIA_TYPES)
            SingleDocUploadType.TRAINING_LOGS -> intent = AppUtils.createIntentToSelectFileWith("text/*")
            else -> intent = AppUtils.createIntentToSelectFileWith(uploadArgs.contentType)
        }
        startActivityForResult(intent, SELECT_SINGLE_DOC_UPLOAD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Another request code, a cancelled pick or a missing intent all end in the same selection
        // error toast.
        if (requestCode == SELECT_SINGLE_DOC_UPLOAD && resultCode == Activity.RESULT_OK && intent != null) {
            val fileUri: Uri? = intent.data
            // A null data URI falls to the elvis branch and shows the selection error instead of
            // uploading.
            fileUri?.let {
                val fileName = AppUtils.getFileNameFromUri(it, requireContext())
                val idType: String =   SingleDocUploadUtils.getIDTypeForUpload(uploadArgs.docType) ?: ""
                val mediaTypes: MediaType?
                when(uploadArgs.docType) {
                    // Public keys are always sent as application/octet-stream whatever contentType
                    // says; other types reuse the argument's content type. toMediaType throws on a
                    // malformed string rather than returning null.
                    SingleDocUploadType.PUBLIC_KEY -> mediaTypes = "application/octet-stream".toMediaType()
                    else -> mediaTypes = uploadArgs.contentType.toMediaType()
                }
                // The ID typed into the visible component is read here, so it travels with the
                // file in the upload request.
                val idNumber = getIDNumber()
                if(mediaTypes == null) {
                    ToastExtension.createRedToast(requireContext(), getString(R.string.doc_type_error))
                    return
                }
                // Observing with viewLifecycleOwner stops updates once the view is destroyed.
                singleDocUploadVM.uploadResponse.observe(viewLifecycleOwner, UploadObserver().observer)
                // The view model reports back through UploadObserver as loading, error or success
                // events.
                singleDocUploadVM.setUserSelectedFile(fileUri, fileName, idNumber, idType, mediaTypes, uploadArgs.userType,uploadArgs.trainingRecordId, uploadArgs.docId, uploadArgs.organizationName)
            } ?: ToastExtension.createRedToast(requireContext(), getString(R.string.doc_selection_error))
        } else {
            ToastExtension.createRedToast(requireContext(), getString(R.string.doc_selection_error))
        }
    }

    private inner class UploadObserver : EventResourceObserver<UploadResponse?>(handler = this@SingleDocUploadFg) {
        override fun loading(data: UploadResponse?) {
            // A null response or null progress shows 0; otherwise the value is converted with
            // toInt before reaching the card.
            val progress = data?.progress?.toInt() ?: 0
            mUploadCardView.uploadStarted()
            mUploadCardView.setProgress(progress)
        }

        override fun error(msg: String?, data: UploadResponse?,ex: Throwable?) {
            // Any failure replaces result with UPLOAD_ERROR, so Done no longer returns a document
            // from an earlier upload in this session.
            result = UploadReturnData(document = null, action = SingleDocUploadAction.UPLOAD_ERROR, docType = uploadArgs.docType)
            // The card's three error flags come from exact string matches on msg. For example,
            // "Signature validation failed" sets only signatureValidation, and any other message
            // sets none of them.
            mUploadCardView.uploadFailed(attemptedDate = DateUtil.getCurrentDateAndTime(), fileName = data?.fileName ?: "", fileSizeExceeded = msg == "UPLOAD FILE LIMIT EXCEEDED", fileSizeZero = msg == "UPLOAD FILE ZERO SIZE", signatureValidation = msg == "Signature validation failed")
        }

        override fun success(data: UploadResponse?) {
            //Cannot find UUID from server then we will treat it as an error.
            if(data == null) {
                ToastExtension.createRedToast(requireContext(), getString(R.string.doc_upload_error))
                // This calls the observer's own error, so a null response is treated like any
                // upload failure: result becomes UPLOAD_ERROR and the card shows the failure with
                // an empty file name.
                error(getString(R.string.doc_upload_error), data, null)
                return
            }
            data.uuidFromServer?.let { uuid ->
                val fileUri = data.fileUri ?: Uri.parse("")
                val fileName = data.fileName ?: "File_Name_Error"
                mUploadCardView.fileUploaded(fileUri, fileName)
                //Collect other details based on DOC Type
                collectUploadedDocDetails(fileUri, fileName, uuid)

            } ?: run {
                // A response without a server UUID cannot be referenced later, so it is reported
                // the same way as a null response.
                ToastExtension.createRedToast(requireContext(), getString(R.string.doc_upload_error))
                error(getString(R.string.doc_upload_error), data, null)
            }
        }
    }

    /**
     * Wires the card's callbacks, sets the helper and header texts, and picks the input component
     * from docType. Later when blocks overwrite texts that earlier steps set on the same views.
     */
    private fun setUpUI(baseView: View) {
        val docAndUIConfig: SingleDocUploadConfig = SingleDocUploadUtils.getIDAndUIConfig(uploadArgs.docType, uploadArgs.contentType)
        val uploadFileCard: UploadPreviewDeleteFileCard = baseView.findViewById(R.id.uploadFileCard)
        // The card takes the callbacks by position: delete, view, pick, then uploaded.
        uploadFileCard.setCallbacks(docDeleteCallback, docViewCallback, docUploadCallback,docUploadedCallback)
        when(uploadArgs.docType) {
            // For training types the card is told to keep its uploaded state when delete is
            // tapped. Their delete is a server call, and the card is reset only in
            // handleDocumentDeleted after the server confirms.
            SingleDocUploadType.TRAINING_LOGS, SingleDocUploadType.TRAINING_CERTIFICATE -> uploadFileCard.keepUploadedStateOnDelete()
            else -> {}
        }
        // The subtitle is set directly here and again through setSubTitle. The UIN receipt types
        // replace it below with the purchase receipt string.
        uploadFileCard.docSubtitle().text = docAndUIConfig.uiConfig.uploadHelperMsg
        uploadFileCard.uploadingText().text = "Uploading..."
        // The card receives the enum ordinal, so reordering SingleDocUploadType changes the value
        // the card sees.
        uploadFileCard.setDocType(uploadArgs.docType.ordinal)
        uploadFileCard.setSubTitle(docAndUIConfig.uiConfig.uploadHelperMsg)
        uploadFileCard.setContentType(uploadArgs.contentType)
        mUploadCardView = uploadFileCard
        mUploadCardView.setHelperIconText(SingleDocUploadUtils.getCardInfoHelper(uploadArgs.docType))
        mHelperText = baseView.findViewById(R.id.cardHelperText)
        // UIN and UAOP types get format or digital-signature guidance and are made visible here.
        // Every other type gets only the maximum-size warning text, and its visibility is left to
        // the layout and checkUserInputCallback.
        when(uploadArgs.docType) {
            SingleDocUploadType.UIN_RPA_STEP1_LOCAL_RECEIPT -> {
                mHelperText.visible()
                mHelperText.text = getString(R.string.acceptable_format_uin_docs, getString(R.string.uin_step_1_upload_initial_txt_one))
                mUploadCardView.docSubtitle().text = getString(R.string.purchase_receipt)
            }
            SingleDocUploadType.UIN_RPA_STEP1_IMPORTED_RECEIPT -> {
                mHelperText.visible()
                mHelperText.text = getString(R.string.acceptable_format_uin_docs, getString(R.string.uin_step_1_upload_initial_txt_two))
                mUploadCardView.docSubtitle().text = getString(R.string.purchase_receipt)
            }
            SingleDocUploadType.UIN_RPA_LOCAL_RPA_RECEIPT -> {
                mHelperText.visible()
                mHelperText.text = getString(R.string.acceptable_format_uin_docs_no_pre_string)
                mUploadCardView.docSubtitle().text = docAndUIConfig.uiConfig.uploadHelperMsg
                mUploadCardView.docSubtitle().text = getString(R.string.purchase_receipt)
            }
            SingleDocUploadType.UAOP_SOP -> {
                mHelperText.visible()
                mHelperText.text = SingleDocUploadUtils.getDigitallySignedDocHelperMsg(DigitallySignedHelperTextType.UAOP_SOP)
            }
            SingleDocUploadType.UAOP_INSURANCE -> {
                mHelperText.visible()
                mHelperText.text = SingleDocUploadUtils.getDigitallySignedDocHelperMsg(DigitallySignedHelperTextType.UAOP_INSURANCE)
            }
            SingleDocUploadType.UAOP_PROPERTYOWNER -> {
                mHelperText.visible()
                mHelperText.text = SingleDocUploadUtils.getDigitallySignedDocHelperMsg(DigitallySignedHelperTextType.UAOP_PROPERTYOWNER)
            }
            SingleDocUploadType.UAOP_BCAS -> {
                mHelperText.visible()
                mHelperText.text = SingleDocUploadUtils.getDigitallySignedDocHelperMsg(DigitallySignedHelperTextType.UAOP_BCAS)
            }
            SingleDocUploadType.UAOP_FEES,SingleDocUploadType.UIN_PAYMENT_FEES -> {
                mHelperText.visible()
                mHelperText.text = getString(R.string.acceptable_format_uin_docs_no_pre_string)
            }
            else -> mHelperText.text = getString(R.string.max_file_size_warning)
        }
        // ID-bearing types show one of three input components and leave the card's visibility to
        // checkUserInputCallback. Every other type shows the card at once, with a header chosen
        // per type.
        when(uploadArgs.docType) {
            SingleDocUploadType.AADHAAR,
            SingleDocUploadType.PAN,
            SingleDocUploadType.GST,
            SingleDocUploadType.CIN,
            SingleDocUploadType.DRIVING_LICENSE -> inflateSingleIDAndDate(baseView, docAndUIConfig, uploadArgs.docType)
            SingleDocUploadType.INDIAN_PASSPORT,SingleDocUploadType.VISA -> inflateSingleIDTwoDatesWithOneText(baseView, docAndUIConfig, uploadArgs.docType)
            SingleDocUploadType.FOREIGN_PASSPORT -> inflateForeignPassport(baseView)
            else -> {
                mUploadCardView.visible()
                val header = baseView.findViewById<TextView>(R.id.docHeader)
                header.visible()
                when (uploadArgs.docType) {
                    SingleDocUploadType.AUTHORIZATION_LETTER -> header.text = getString(R.string.letter_of_authority)
                    SingleDocUploadType.FLIGHT_LOGS -> header.text = getString(R.string.flight_logs)
                    SingleDocUploadType.TRAINING_LOGS -> header.text = getString(R.string.upload_training_logs)
                    SingleDocUploadType.PUBLIC_KEY -> header.text = getString(R.string.upload_public_key)
                    SingleDocUploadType.SECURITY_CLEARANCE -> header.text = getString(R.string.upload_acknowledge_receipt)
                    SingleDocUploadType.EDUCATION_QUALIFICATION -> header.text = getString(R.string.upload_education_qualification)
                    SingleDocUploadType.EMPLOYMENT_PROOF -> header.text = getString(R.string.upload_employment_proof)
                    SingleDocUploadType.TRAINING_CERTIFICATE -> header.text = getString(R.string.upload_training_certificate)
                    SingleDocUploadType.TENTH_MARKSHEET -> header.text = getString(R.string.upload_xth_marksheet)
                    SingleDocUploadType.UIN_RPA_STEP1_LOCAL_RECEIPT -> header.text = getString(R.string.uin_rpa_payment_proof)
                    SingleDocUploadType.UIN_RPA_STEP1_IMPORTED_RECEIPT -> header.text = getString(R.string.uin_rpa_payment_proof)
                    SingleDocUploadType.FLIGHT_PLAN_PAYMENT_RECEIPT -> header.text = getString(R.string.payment_receipt)
                    SingleDocUploadType.UAOP_FEES -> header.text = getString(R.string.uaop_payment_receipt)
                    SingleDocUploadType.UIN_PAYMENT_FEES -> header.text = getString(R.string.uin_fees)
                    SingleDocUploadType.UAOP_SOP -> header.text = getString(R.string.sop_doc_label)
                    SingleDocUploadType.UAOP_BCAS -> header.text = getString(R.string.bcas_doc)
                    SingleDocUploadType.UAOP_INSURANCE -> header.text = getString(R.string.insurance_doc_label)
                    SingleDocUploadType.UAOP_PROPERTYOWNER -> header.text = getString(R.string.owner_permission_upload)
                    SingleDocUploadType.UIN_RPA_LOCAL_RPA_RECEIPT -> header.text = getString(R.string.local_rpa_payment_receipt)
                    else -> header.text = getString(R.string.upload_acknowledge_receipt)
                }
                // Set only on this branch, so mInfoTextHeader stays uninitialized for the
                // ID-bearing types.
                mInfoTextHeader = header
            }
        }
        val done: Button = baseView.findViewById(R.id.done)
        // Done and the back button both go through handleNavigateUp, so each returns the current
        // result.
        done.setOnClickListener {
            handleNavigateUp()
        }
        mDoneBtn = done
    }

    /**
     * Runs only after the server confirms a delete. Besides resetting result and the fields, it
     * also clears the card, which the local delete branch does not do.
     */
    private fun handleDocumentDeleted() {
        enableIDAndDateFields()
        result = UploadReturnData(document = null, action = SingleDocUploadAction.FILE_DELETED, docType = uploadArgs.docType)
        mDoneBtn.gone()
        mUploadCardView.resetCard()
    }

    /**
     * Restores a document passed in the arguments: fills the matching component, locks it, shows
     * Done and puts the card in its uploaded state. A null document skips all of this. The casts
     * assume setUpUI inflated the component that matches docType.
     */
    private fun handleDocumentUploaded() {
        uploadArgs.document?.let { document ->
            when(uploadArgs.docType) {
                SingleDocUploadType.AADHAAR,
                SingleDocUploadType.PAN,
                SingleDocUploadType.GST,
                SingleDocUploadType.CIN,
                SingleDocUploadType.DRIVING_LICENSE -> setSingleIDAndDate(
                    uploadArgs.docType,
                    document,
                    datesAndIDHandler as IDNumberAndSingleDateProgress
                )
                SingleDocUploadType.INDIAN_PASSPORT, SingleDocUploadType.VISA -> setSingleIDWithTwoDatesAndOneText(
                    uploadArgs.docType,
                    document,
                    datesAndIDHandler as IDNumberWithTwoDatesAndOneText
                )
                SingleDocUploadType.FOREIGN_PASSPORT -> setForeignPassport(
                    document,
                    datesAndIDHandler as ForeignPassportComponent
                )
                else -> {}
            }
            disableIDAndDateFields()
            mDoneBtn.visible()
            mUploadCardView.fileUploaded(document.fileUri, document.fileName)
        }
    }

    /**
     * One date field holds different dates: birth for AADHAAR and PAN, incorporation for GST and
     * CIN, and validUntil for DRIVING_LICENSE. This matches the labels chosen in
     * inflateSingleIDAndDate.
     */
    private fun setSingleIDAndDate(type: SingleDocUploadType, document: Document, idNumberAndSingleDate: IDNumberAndSingleDateProgress)
    {
        idNumberAndSingleDate.idEditText().setText(document.documentNumber)
        when(type) {
            SingleDocUploadType.AADHAAR -> idNumberAndSingleDate.dateEditText().setText(document.dateOfBirth)
            SingleDocUploadType.PAN -> idNumberAndSingleDate.dateEditText().setText(document.dateOfBirth)
            SingleDocUploadType.GST -> idNumberAndSingleDate.dateEditText().setText(document.dateOfIncorporation)
            SingleDocUploadType.CIN -> idNumberAndSingleDate.dateEditText().setText(document.dateOfIncorporation)
            SingleDocUploadType.DRIVING_LICENSE -> idNumberAndSingleDate.dateEditText().setText(document.validUntil)
            else -> {}
        }
    }

    /**
     * The shared text field holds the place of issue for an Indian passport and the visa type for
     * a visa, matching the config chosen in inflateSingleIDTwoDatesWithOneText.
     */
    private fun setSingleIDWithTwoDatesAndOneText(type: SingleDocUploadType, document: Document, idNumberWithTwoDatesAndOneText: IDNumberWithTwoDatesAndOneText) {
        idNumberWithTwoDatesAndOneText.idEditText().setText(document.documentNumber)
        when(type) {
            SingleDocUploadType.INDIAN_PASSPORT -> {
                idNumberWithTwoDatesAndOneText.dateOfIssueEditText().setText(document.dateOfIssue)
                idNumberWithTwoDatesAndOneText.dateOfExpiryEditText().setText(document.validUntil)
                idNumberWithTwoDatesAndOneText.genericEditText().setText(document.placeOfIssue)
            }
            SingleDocUploadType.VISA -> {
                idNumberWithTwoDatesAndOneText.dateOfIssueEditText().setText(document.dateOfIssue)
                idNumberWithTwoDatesAndOneText.dateOfExpiryEditText().setText(document.validUntil)
                idNumberWithTwoDatesAndOneText.genericEditText().setText(document.visaType)
            }
            else -> {}
        }
    }

    private fun setForeignPassport(document: Document, foreignPassport: ForeignPassportComponent) {
        foreignPassport.passportEditText().setText(document.documentNumber)
        foreignPassport.dateOfIssueEditText().setText(document.dateOfIssue)
        foreignPassport.dateOfExpiryEditText().setText(document.validUntil)
        foreignPassport.placeOfIssueEditText().setText(document.placeOfIssue)
        foreignPassport.countryOfIssueEditText().setText(document.countryOfIssue)
        foreignPassport.dOBEditText().setText(document.dateOfBirth)
    }

    /**
     * Configures the single ID and date component. dateText fills the three label templates; for
     * example, DRIVING_LICENSE passes "Expiry" into what_is_the_date_of,
     * enter_the_date_as_per_id_proof and date_of.
     */
    private fun inflateSingleIDAndDate(baseView: View, docAndUIConfig: SingleDocUploadConfig, type: SingleDocUploadType) {
        val idAndDate: IDNumberAndSingleDateProgress = baseView.findViewById(R.id.idNumberAndSingleDate)
        idAndDate.visible()
        idAndDate.onInputChanged(checkUserInputCallback, docAndUIConfig.uiConfig.idConfig.errorMsg, getString(R.string.enter_a_valid_date), docAndUIConfig.idNumberConfig, EditTextConfig.getConfig())
        val dateText: String = when(type) {
            SingleDocUploadType.AADHAAR -> "Birth"
            SingleDocUploadType.PAN -> "Birth"
            SingleDocUploadType.GST -> "Registration"
            SingleDocUploadType.CIN -> "Incorporation"
            SingleDocUploadType.DRIVING_LICENSE -> "Expiry"
            else -> ""
        }
        val headingText = getString(R.string.what_is_the_date_of, dateText)
        val headingTextToast = getString(R.string.enter_the_date_as_per_id_proof, dateText)
        val calMessage = getString(R.string.date_of, dateText)
        idAndDate.setUI(
            idLabel = docAndUIConfig.uiConfig.idConfig.label,
            idHelper = docAndUIConfig.uiConfig.idConfig.helperMsg,
            idHint = docAndUIConfig.uiConfig.idConfig.hintMsg,
            dateLabel = headingText,
            dateHelper = headingTextToast,
            dateHint = calMessage
        )

        val dateEditText: EditTextDateWithProgress = idAndDate.findViewById(R.id.id_date)
        when(type) {
            // Each pair is (min, max), with null on the open side. AADHAAR and PAN are capped at
            // DateUtil.getDateBefore18Years() with no minimum. GST and CIN are capped at the
            // current time. DRIVING_LICENSE starts at the current time with no maximum.
            SingleDocUploadType.AADHAAR, SingleDocUploadType.PAN -> (null to DateUtil.getDateBefore18Years()).apply { dateEditText.setMinDate(this.first); dateEditText.setMaxDate(this.second) }
            SingleDocUploadType.GST, SingleDocUploadType.CIN -> (null to System.currentTimeMillis()).apply { dateEditText.setMinDate(this.first); dateEditText.setMaxDate(this.second) }
            SingleDocUploadType.DRIVING_LICENSE -> (System.currentTimeMillis() to null).apply { dateEditText.setMinDate(this.first); dateEditText.setMaxDate(this.second) }
            else -> {}
        }
        this.datesAndIDHandler = idAndDate
    }

    private fun inflateSingleIDTwoDatesWithOneText(baseView: View, docAndUIConfig: SingleDocUploadConfig, docType: SingleDocUploadType) {
        // VISA gets the visa type config and every other type the place of issue config; this
        // decides what the third text field asks for.
        val genericConfig: UIConfig = when(docType) {
            SingleDocUploadType.VISA -> SingleDocUploadUtils.getVisaTypeConfig()
            else -> SingleDocUploadUtils.getPlaceOfIssueConfig()
        }
        val idAndDate: IDNumberWithTwoDatesAndOneText = baseView.findViewById(R.id.idNumberTwoDatesWithText)
        idAndDate.visible()
        idAndDate.onInputChanged(checkUserInputCallback, docAndUIConfig.uiConfig.idConfig.errorMsg, getString(R.string.enter_a_valid_date), genericConfig.errorMsg, docAndUIConfig.idNumberConfig)
        idAndDate.setUI(docAndUIConfig.uiConfig.idConfig.label, docAndUIConfig.uiConfig.idConfig.helperMsg, docAndUIConfig.uiConfig.idConfig.hintMsg, genericConfig.label, genericConfig.helperMsg, genericConfig.hintMsg)
        this.datesAndIDHandler = idAndDate
    }

    private fun inflateForeignPassport(baseView: View) {
        val foreignPassport: ForeignPassportComponent = baseView.findViewById(R.id.foreignPassport)
        foreignPassport.visible()
        // The foreign passport takes its ID config straight from SingleDocUploadUtils, not from
        // the docAndUIConfig used by the other two components.
        foreignPassport.onInputChanged(checkUserInputCallback, SingleDocUploadUtils.getIDNumberConfig(SingleDocUploadType.FOREIGN_PASSPORT))
        this.datesAndIDHandler = foreignPassport
    }

    /**
     * Does nothing when no ID component is shown.
     */
    fun disableIDAndDateFields() {
        datesAndIDHandler?.disableAllFields()
    }

    private fun enableIDAndDateFields() {
        datesAndIDHandler?.enableAllFields()
    }

    private fun getIDNumber(): String? {
        // E_SAHAJ and SECURITY_CLEARANCE return a fixed literal instead of reading a field; every
        // other type returns the component's value, or null when no component is shown.
        if(uploadArgs.docType == SingleDocUploadType.E_SAHAJ || uploadArgs.docType == SingleDocUploadType.SECURITY_CLEARANCE) return "TEMPID12345"
        return datesAndIDHandler?.getIDNumber()
    }

    private fun getDateOfBirth(): String? {
        // Reformats from "dd MMM yyyy" to "yyyy-MM-dd", so "05 Mar 1990" becomes "1990-03-05". The
        // result is null when there is no component or no value; the three date getters below work
        // the same way.
        return datesAndIDHandler?.getDateOfBirth()?.let { DateUtil.getFormattedDateWithoutUTC(it, "dd MMM yyyy", "yyyy-MM-dd") }
    }

    private fun getDateOfExpiry(): String? {
        return datesAndIDHandler?.getDateOfExpiry()?.let { DateUtil.getFormattedDateWithoutUTC(it, "dd MMM yyyy", "yyyy-MM-dd") }
    }

    private fun getDateOfIncorporation(): String? {
        return datesAndIDHandler?.getDateOfIncorporation()?.let { DateUtil.getFormattedDateWithoutUTC(it, "dd MMM yyyy", "yyyy-MM-dd") }
    }

    private fun getDateOfIssue(): String? {
        return datesAndIDHandler?.getDateOfIssue()?.let { DateUtil.getFormattedDateWithoutUTC(it, "dd MMM yyyy", "yyyy-MM-dd") }
    }

    private fun getPlaceOfIssue(): String? {
        // Text values such as this one, country of issue and visa type are passed through without
        // reformatting.
        return datesAndIDHandler?.getPlaceOfIssue()
    }

    private fun getCountryOfIssue(): String? {
        return datesAndIDHandler?.getCountryOfIssue()
    }

    private fun getVisaType(): String? {
        return datesAndIDHandler?.getVisaType()
    }

    private fun setUpBackButtonHandler() {
        // Enabled from the start, so every back press goes through handleNavigateUp and returns
        // result instead of the default back behaviour.
        backButtonHandler = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            handleNavigateUp()
        }
    }

    /**
     * Builds the Document stored in both uploadArgs and result. Getters return null for fields the
     * visible component lacks, so those fields stay null in the Document.
     */
    private fun collectUploadedDocDetails(fileUri: Uri, fileName: String, uuidFromServer: String) {
        var idType: String? = SingleDocUploadUtils.getIDTypeForUpload(uploadArgs.docType)
        // A type with no mapped upload ID type falls back to its enum constant name.
        if(idType == null) idType = uploadArgs.docType.name
        // A UIN fee document is recorded under the local RPA payment receipt's type; the !! throws
        // if that lookup returns null.
        if(idType == ApiUtils.getDocTypeForUpload(R.string.uin_fees)) idType = ApiUtils.getDocTypeForUpload(R.string.local_rpa_payment_receipt)!!
        val document: Document = when(uploadArgs.docType) {
            // AADHAAR and PAN fill the same fields, as do GST and CIN; the fallback branch reads
            // every getter.
            SingleDocUploadType.AADHAAR -> Document(
                id = uuidFromServer,
                documentNumber = getIDNumber(),
                dateOfBirth = getDateOfBirth(),
                documentType = idType,
                fileName = fileName,
                fileUri = fileUri
            )
            SingleDocUploadType.PAN -> Document(
                id = uuidFromServer,
                documentNumber = getIDNumber(),
                dateOfBirth = getDateOfBirth(),
                documentType = idType,
                fileName = fileName,
                fileUri = fileUri
            )
            SingleDocUploadType.GST -> Document(
                id = uuidFromServer,
                documentNumber = getIDNumber(),
                dateOfIncorporation = getDateOfIncorporation(),
                documentType = idType,
                fileName = fileName,
                fileUri = fileUri
            )
            SingleDocUploadType.CIN -> Document(
                id = uuidFromServer,
                documentNumber = getIDNumber(),
                dateOfIncorporation = getDateOfIncorporation(),
                documentType = idType,
                fileName = fileName,
                fileUri = fileUri
            )
            SingleDocUploadType.DRIVING_LICENSE -> Document(
                id = uuidFromServer,
                documentNumber = getIDNumber(),
                validUntil = getDateOfExpiry(),
                documentType = idType,
                fileName = fileName,
                fileUri = fileUri
            )
            SingleDocUploadType.INDIAN_PASSPORT -> Document(
                id = uuidFromServer,
                documentNumber = getIDNumber(),
                dateOfBirth = getDateOfBirth(),
                dateOfIncorporation = getDateOfIncorporation(),
                dateOfIssue = getDateOfIssue(),
                validUntil = getDateOfExpiry(),
                documentType = idType,
                fileName = fileName,
                placeOfIssue = getPlaceOfIssue(),
                fileUri = fileUri
            )
            SingleDocUploadType.VISA -> Document(
                id = uuidFromServer,
                documentNumber = getIDNumber(),
                dateOfBirth = getDateOfBirth(),
                dateOfIncorporation = getDateOfIncorporation(),
                dateOfIssue = getDateOfIssue(),
                validUntil = getDateOfExpiry(),
                documentType = idType,
                fileName = fileName,
                visaType = getVisaType(),
                fileUri = fileUri
            )
            else -> Document(
                id = uuidFromServer,
                documentNumber = getIDNumber(),
                dateOfBirth = getDateOfBirth(),
                validUntil = getDateOfExpiry(),
                documentType = idType,
                fileName = fileName,
                placeOfIssue = getPlaceOfIssue(),
                countryOfIssue = getCountryOfIssue(),
                visaType = getVisaType(),
                fileUri = fileUri,
                dateOfIncorporation = getDateOfIncorporation(),
                dateOfIssue = getDateOfIssue()
            )
        }
        // Writing back into uploadArgs makes docViewCallback and a later server delete use the new
        // file's UUID.
        uploadArgs.document = document
        // FILE_UPLOADED stays in result until a delete or a failed upload replaces it.
        result = UploadReturnData(document = document, action = SingleDocUploadAction.FILE_UPLOADED, docType = uploadArgs.docType)
    }

    private fun handleNavigateUp() {
        findNavController().apply {
            // Stores result under SINGLE_DOC_UPLOAD_RETURN_DATA in the previous entry's
            // SavedStateHandle before popping, so the calling screen can read it on return. With
            // no previous entry, only the navigation happens.
            previousBackStackEntry?.savedStateHandle?.set("SINGLE_DOC_UPLOAD_RETURN_DATA", result)
            navigateUp()
        }
    }

    /**
     * The input components call this with a ProgressView id. The card and helper text show while
     * that view's progress is COMPLETED and hide again as soon as the input becomes incomplete.
     */
    private val checkUserInputCallback = { progressViewId: Int ->
        if((requireView().findViewById(progressViewId) as ProgressView).progress == Progress.COMPLETED) {
            requireView().findViewById<UploadPreviewDeleteFileCard>(R.id.uploadFileCard).visible()
            requireView().findViewById<View>(R.id.cardHelperText).visible()
        } else {
            requireView().findViewById<UploadPreviewDeleteFileCard>(R.id.uploadFileCard).gone()
            requireView().findViewById<View>(R.id.cardHelperText).gone()
        }
    }
}
