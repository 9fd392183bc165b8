/*
 * Upload card for one document: its texts come from XML attributes at inflation, and its action
 * button switches between an upload label and a delete label. Each click calls
 * mButtonClickCallback with the card's own view id and the current BUTTONSTATUS string, so the
 * caller decides whether to pick a file or delete one; the callback must be set before the first
 * click. The caller then reports the outcome through setSuccessFileName, setErrorFileName or
 * deleteFile, each of which sets the icon, file name colour, button mode, bar value and a Progress
 * state on the base class. Texts changed through setCardHeader and setDescription are remembered
 * and restored when the card resets.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class DroneDocumentCard(
    context: Context,
    attrs: AttributeSet
) : ProgressView(context, attrs) {
    private lateinit var txtCardHeader: String
    private lateinit var txtMainHeader: String
    private lateinit var txtDescUploadInfo: String
    private lateinit var txButtonText: String
    private lateinit var txtHelperInfo: String

    lateinit var mButtonClickCallback : (Int, String) -> Unit
    lateinit var documentType : String
    // Java-style accessors the upload screen calls; other JVM names, so they don't clash with the properties' own.
    @JvmName("updateButtonClickCallback") fun setMButtonClickCallback(callback: (Int, String) -> Unit) { mButtonClickCallback = callback }
    @JvmName("updateDocumentType") fun setDocumentType(type: String) { documentType = type }
    @JvmName("documentTypeValue") fun getDocumentType(): String = documentType

    /**
     * Colours are resolved once from resources at construction and reused for the file name and
     * button text.
     */
    private val COLOR_RED = context.getColor(R.color.cardTextRedColor)
    private val COLOR_BLUE = context.getColor(R.color.buttonColorTwo)
    private val COLOR_GREEN = context.getColor(R.color.previewTextGreenColor)

    /**
     * The status string matches the constant name; EMPTY means the button currently offers upload,
     * and UPLOADED means it offers delete.
     */
    enum class BUTTONSTATUS(var status: String) {
        UPLOADED("UPLOADED"),
        EMPTY("EMPTY")
    }

    private var buttonStatus = BUTTONSTATUS.EMPTY

    private fun mainHeader(): TextView = childView<View>(R.id.main_header) as TextView
    private fun leftIcon(): ImageView = childView<View>(R.id.file_upload_icon) as ImageView
    fun cardHeader(): TextView = childView<View>(R.id.txt_card_header) as TextView
    private fun filename(): TextView = childView<View>(R.id.file_name) as TextView
    fun descriptionUploadInfo(): TextView = childView<View>(R.id.txt_card_detail) as TextView
    private fun progressBar(): ProgressBar = childView<View>(R.id.progress_indicator) as ProgressBar
    private fun button(): Button = childView<View>(R.id.btn_action) as Button
    fun helperTextBottom(): TextView = childView<View>(R.id.bottom_helper_text) as TextView

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.rpas_upload_doc_card, this, true)
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.UploadDocumentCard, 0, 0)

        try {
            // The buttonText and errorMsg attributes of R.styleable.UploadDocumentCard are never read.
            // Missing attributes fall back to "", so these lateinit fields are always set before
            // resetCard or setSuccessFileName read them.
            txtMainHeader = typedArray.getString(R.styleable.UploadDocumentCard_mainHeader) ?: ""
            this.mainHeader().text = txtMainHeader
            txtCardHeader = typedArray.getString(R.styleable.UploadDocumentCard_cardHeader) ?: ""
            cardHeader().text = txtCardHeader
            txtDescUploadInfo = typedArray.getString(R.styleable.UploadDocumentCard_descUploadInfo) ?: ""
            this.descriptionUploadInfo().text = txtDescUploadInfo
            txtHelperInfo = typedArray.getString(R.styleable.UploadDocumentCard_helper_text) ?: ""
            setHelperText(txtHelperInfo) // Function call to check helpertext is not empty
            txButtonText = context.getString(R.string.pdf)
            this.button().text = txButtonText
            button().setOnClickListener {
                buttonClickEvent()
            }
        } finally {
            typedArray.recycle()
        }
        // Runs after the texts are set; it also puts the card in Progress.NOT_STARTED, so every
        // new card starts in that state.
        resetViewIds()
    }

    private fun buttonClickEvent() {
        // Sends the card's own id, not a child's, so one callback can serve several cards; a click
        // before the callback is assigned throws because the property is lateinit.
        mButtonClickCallback.invoke(id,buttonStatus.status)
    }

    override fun resetViewIds() {
        mainHeader().id = View.generateViewId()
        leftIcon().id = View.generateViewId()
        cardHeader().id = View.generateViewId()
        filename().id = View.generateViewId()
        descriptionUploadInfo().id = View.generateViewId()
        progressBar().id = View.generateViewId()
        helperTextBottom().id = View.generateViewId()
        setProgress(Progress.NOT_STARTED)
    }

    /**
     * Null or empty clears the text but leaves visibility as it was; otherwise the name is shown,
     * in red for an error and in green for success.
     */
    private fun setFileName(fileName: String?, isError: Boolean = false) {
        if (fileName.isNullOrEmpty()) filename().text = "" else {
            filename().visible()
            this.filename().text = fileName
            if(isError){
                this.filename().setTextColor(COLOR_RED)
            }else{
                this.filename().setTextColor(COLOR_GREEN)
                filename().visible()
            }

        }
    }

    /**
     * isError true restores the PDF label in blue with EMPTY; false shows the delete label in red
     * with UPLOADED, which the next click reports to the callback.
     */
    private fun setButtonText(isError: Boolean = false) {
        if(isError){
            this.button().text = context.getString(R.string.pdf)
            this.button().setTextColor(COLOR_BLUE)
            buttonStatus = BUTTONSTATUS.EMPTY
        }else{
            this.button().text = context.getString(R.string.delete)
            this.button().setTextColor(COLOR_RED)
            buttonStatus =  BUTTONSTATUS.UPLOADED
        }
    }


    private fun setMainHeader(headerTxt: String?) {
        headerTxt?.let {
            this.mainHeader().text = it
        }
    }

    /**
     * On the failure path the error text replaces the description without being stored, so a later
     * reset brings back the remembered description; the bar goes to 0 and the state to
     * Progress.ERROR.
     */
    fun setErrorFileName(uploadedErrorDesc: String,fileName: String) {
        descriptionUploadInfo().text = uploadedErrorDesc
        setFileName(fileName,true)
        setIcon(true)
        setButtonText(true)
        updateProgress(0)
        setProgress(Progress.ERROR)
    }

    /**
     * The new header is also stored, so resetCard and setSuccessFileName keep it instead of the
     * header from XML.
     */
    fun setCardHeader(cardHeader: String) {
        cardHeader().text = cardHeader
        txtCardHeader = cardHeader
    }

    private fun setIcon(isError: Boolean = false) {
        if(isError){
            leftIcon().setImageDrawable(context.getDrawable(R.drawable.ic_file_upload_doc))
        }else{
            leftIcon().setImageDrawable(context.getDrawable(R.drawable.ic_file_upload_done))
        }
    }

    /**
     * Restores the remembered texts and the upload mode; isDelete picks Progress.ERROR, otherwise
     * Progress.NOT_STARTED.
     */
    private fun resetCard(isDelete: Boolean = false) {
        setMainHeader(txtMainHeader)
        setCardHeader(txtCardHeader)
        setFileName(null)
        descriptionUploadInfo().text = txtDescUploadInfo
        setIcon(true)
        setButtonText(true)
        updateProgress(0)
        setProgress(if(isDelete) Progress.ERROR else Progress.NOT_STARTED)
    }

    fun setDescription(desc: String) {
        descriptionUploadInfo().text = desc
        txtDescUploadInfo = desc
    }

    /**
     * On the success path desc is shown but not stored, so a later resetCard brings back the text
     * from setDescription or XML.
     */
    fun setSuccessFileName(desc: String,fileName: String) {
        setMainHeader(txtMainHeader)
        setCardHeader(txtCardHeader)
        descriptionUploadInfo().text = desc
        setFileName(fileName,false)
        setIcon(false)
        setButtonText(false)
        updateProgress(0)
        setProgress(Progress.COMPLETED)
    }

    /**
     * Sets the ProgressBar value directly; every state change in this class passes 0.
     */
    fun updateProgress(progressIndex: Int) {
        progressBar().progress = progressIndex
    }


    /**
     * Resets the card with Progress.ERROR and returns true when the base class then reports that
     * state; for example, a card showing a success becomes empty with the upload label and returns
     * true if getProgress agrees.
     */
    fun deleteFile(): Boolean {
        resetCard(true)
        if (getProgress() == Progress.ERROR) return true
        return false
    }

    /**
     * Null or empty hides the helper view with gone(); any other text makes the view visible and
     * shows that text.
     */
    private fun setHelperText(helperString: String?) {
        if(helperString.isNullOrEmpty()) helperTextBottom().gone() else {
            helperTextBottom().visible()
            helperTextBottom().text = helperString
        }
    }
}
