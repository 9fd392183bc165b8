/*
 * A vertical LinearLayout card that shows one document slot as empty, uploading, uploaded or
 * failed. The host sets four callbacks with setCallbacks and a doc type number that is passed back
 * to each of them. It then moves the card between states with uploadStarted, setProgress,
 * fileUploaded and uploadFailed, and resetCard returns it to the empty state. Button clicks go to
 * the callbacks, and delete also resets the card unless keepUploadedStateOnDelete was called.
 * setContentType sets the upload button label and decides whether the view button appears after an
 * upload.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class UploadPreviewDeleteFileCard(context: Context,attrs: AttributeSet) : LinearLayout(context,attrs){

    /**
     * These callbacks are lateinit, so setCallbacks must run before any button click or
     * fileUploaded call, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var deleteBtnCallback : (Int) -> Unit
    private lateinit var viewBtnCallback : (Int) -> Unit
    private lateinit var uploadBtnCallback : (Int) -> Unit
    private lateinit var fileUploadedCallback : (Int) -> Unit
    private lateinit var mContentType: String
    /**
     * Stays -1 until setDocType is called, and is passed unchanged to every callback so one
     * handler can serve several cards.
     */
    private var mDocType = -1
    private var mSubtitle: String? = null
    private var mHelperMessage: String? = null
    private var mKeepUploadedStateOnDelete: Boolean = false
    /**
     * Taken from the freshly inflated title so that fileUploaded can undo the red colour that
     * uploadFailed sets.
     */
    private var mTitleColors: ColorStateList? = null

    init {
        // With PDF as the default, the view button appears after an upload unless setContentType
        // picks another type.
        mContentType = "application/pdf"
        orientation = VERTICAL
        inflate(context, R.layout.upload_preview_delete_file_card,this)
        mTitleColors = docTitle().textColors
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.UploadPreviewDeleteFileCard, 0, 0)

        try {
            mSubtitle = typedArray.getString(R.styleable.UploadPreviewDeleteFileCard_docSubTitle)
            // The subtitle from XML becomes the default text that resetCard and uploadStarted put
            // back.
            docSubtitle().text = mSubtitle
            mHelperMessage = typedArray.getString(R.styleable.UploadPreviewDeleteFileCard_helperMessage)
            uploadingText().text = typedArray.getString(R.styleable.UploadPreviewDeleteFileCard_uploadingText)
            deleteBtn().setOnClickListener { deleteDoc() }
            // The lambdas read the callback fields only when clicked, so setting the callbacks
            // after construction still works.
            viewBtn().setOnClickListener { viewBtnCallback(mDocType) }
            uploadBtn().setOnClickListener { uploadBtnCallback(mDocType) }
            helperIcon().setOnClickListener { showHelperMessage() }
        } finally {
            typedArray.recycle()
        }
    }

    private fun showHelperMessage() {
        val builder: androidx.appcompat.app.AlertDialog.Builder =
            MaterialAlertDialogBuilder(context, R.style.InfoDialogTheme)
        // The dialog's views exist only after show(), which is why the text and OK button are
        // looked up afterwards and with null-safe calls.
        builder.setView(R.layout.upload_card_info_dialog)
        builder.setCancelable(true)
        builder.create()
        val dialog: androidx.appcompat.app.AlertDialog = builder.show()
        val textView: TextView? = dialog.findViewById(R.id.info_dialogue_txt)
        textView?.text = mHelperMessage
        val button: Button? = dialog.findViewById(R.id.ok_btn)
        button?.setOnClickListener { dialog.dismiss() }
    }

    fun progress() = findViewById(R.id.indefinite_progress) as ProgressBar

    fun docTitle() = findViewById(R.id.doc_title) as TextView

    fun docSubtitle() = findViewById(R.id.doc_subtitle) as TextView

    fun uploadBtn() = findViewById(R.id.btn_pdf_upload) as Button

    fun deleteBtn() = findViewById(R.id.btn_delete) as Button

    fun viewBtn() = findViewById(R.id.btn_view_file) as Button

    fun uploadingText() = findViewById(R.id.text_uploading) as TextView

    fun fileIcon() = findViewById(R.id.file_upload_img) as ImageView

    fun helperIcon() = findViewById(R.id.card_help_icon) as ImageView

    /**
     * Empty text hides the icon but keeps any earlier helper message.
     */
    fun setHelperIconText(text: String){
        if (text.isEmpty()){
            helperIcon().gone()
        }else{
            mHelperMessage = text
            helperIcon().visible()
        }
    }

    fun setCallbacks(
            onDelete: (Int) -> Unit,
            onView: (Int) -> Unit,
            onUpload: (Int) -> Unit,
            onUploaded: (Int) -> Unit
    ){
        deleteBtnCallback = onDelete
        viewBtnCallback = onView
        uploadBtnCallback = onUpload
        fileUploadedCallback = onUploaded
    }

    fun setDocType(docType: Int){
        mDocType = docType
    }

    /**
     * Only stores the value; the shown subtitle changes on the next resetCard or uploadStarted
     * call.
     */
    fun setSubTitle(subTitle: String){
        mSubtitle = subTitle
    }

    fun fileUploaded(selectedFilePath: Uri, fileName: String){
        visibility = VISIBLE
        progress().visibility = GONE
        uploadingText().gone()
        uploadBtn().visibility = GONE
        // Only PDF keeps the view button. For example, after setContentType("text/csv") an upload
        // shows delete but not view.
        if (mContentType == "application/pdf") {
            viewBtn().visibility = VISIBLE
        }else{
            viewBtn().visibility = GONE
        }
        deleteBtn().visibility = VISIBLE
        val docSubtitle = context.getString(R.string.upload_time_text)
        // The string resource gets three values in order: the current date, the current time, and
        // the file size read from the Uri through the content resolver.
        val timeText = String.format(docSubtitle, "${AppUtils.getCurrentDate()}", "${AppUtils.getCurrentTime()}", "${AppUtils.getFileSizeWithContentResolver(selectedFilePath,context).fileSize}")
        docSubtitle().text = timeText
        docTitle().text = fileName
        mTitleColors?.let { docTitle().setTextColor(it) }
        docTitle().visibility = VISIBLE
        fileIcon().setImageDrawable(context.getDrawable(R.drawable.ic_file_upload_done))
        // The callback runs last, so the host sees the card already in its uploaded state.
        fileUploadedCallback(mDocType)
    }

    private fun deleteDoc(){
        // After keepUploadedStateOnDelete the card is not reset here on delete; it keeps its
        // uploaded state and only the delete callback is told.
        if (!mKeepUploadedStateOnDelete)
            // Without braces, the if covers only this line, and the delete callback runs in both
            // cases.
            resetCard()
        deleteBtnCallback(mDocType)
    }

    fun resetCard(){
        fileIcon().setImageDrawable(context.getDrawable(R.drawable.ic_file_upload_doc))
        docSubtitle().text = mSubtitle
        docTitle().visibility = GONE
        deleteBtn().visibility = GONE
        viewBtn().visibility = GONE
        uploadBtn().visibility = VISIBLE
    }

    /**
     * Checks run in a fixed order: zero size, then size exceeded, then signature, and otherwise a
     * network error. If fileSizeZero and fileSizeExceeded are both true, the zero-size message
     * wins.
     */
    fun uploadFailed(attemptedDate: String,fileName: String,fileSizeExceeded: Boolean, fileSizeZero : Boolean = false, signatureValidation : Boolean = false){
        fileIcon().setImageDrawable(context.getDrawable(R.drawable.ic_file_upload_failed))
        if(fileSizeZero){
            docSubtitle().text = context.getString(R.string.uploaded_file_size_zero_error, attemptedDate)
        }
        else if (fileSizeExceeded){
            docSubtitle().text = context.getString(R.string.uploaded_file_size_error, attemptedDate)
        }else if(signatureValidation){
            docSubtitle().text = context.getString(R.string.uploaded_signature_validation_error, attemptedDate)
        }
        else{
            docSubtitle().text = context.getString(R.string.uploaded_file_network_error, attemptedDate)
        }
        uploadingText().gone()
        progress().visibility = GONE
        if (TextUtils.isEmpty(fileName)) {
            docTitle().visibility = GONE
        }else{
            docTitle().visibility = VISIBLE
            docTitle().text = fileName
            // The red colour stays until fileUploaded restores mTitleColors; resetCard hides the
            // title but keeps its colour.
            docTitle().setTextColor(context.getColor(R.color.textAndButtonRed))
        }
        deleteBtn().visibility = GONE
        viewBtn().visibility = GONE
        uploadBtn().visibility = VISIBLE
    }

    /**
     * Clears the title text and hides the upload button, but leaves the title, view and delete
     * buttons as they were.
     */
    fun uploadStarted(){
        fileIcon().setImageDrawable(context.getDrawable(R.drawable.ic_file_upload_doc))
        uploadBtn().visibility = GONE
        docTitle().text = ""
        docSubtitle().text = mSubtitle
        uploadingText().visible()
        progress().visibility = VISIBLE
    }

    fun setProgress(progress: Int){
        progress().progress = progress
    }

    /**
     * One-way: no method sets the flag back, so every later delete skips resetCard.
     */
    fun keepUploadedStateOnDelete() {
        mKeepUploadedStateOnDelete = true
    }

    /**
     * A type that matches none of these branches leaves the button label as it was, and any type
     * other than PDF hides the view button after upload.
     */
    fun setContentType(contentType : String) {
        this.mContentType = contentType
        if (mContentType == "application/pdf"){
            uploadBtn().text = context.getString(R.string.pdf)
        }else if (mContentType == "text/csv") {
            uploadBtn().text = context.getString(R.string.upload_text_csv_zip)
        }else if(mContentType == "application/x-x509-ca-cert"){
            uploadBtn().text = context.getString(R.string.upload_cert_file)
        }else if(mContentType == "application/xml"){
            uploadBtn().text = context.getString(R.string.upload_xml)
        }else if(mContentType == "application/zip"){
            uploadBtn().text = context.getString(R.string.upload_zip_file)
        }
    }

}
