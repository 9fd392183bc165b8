/*
 * Custom vertical card that shows a document's type, uploaded file name, submitted date, a view
 * button and a status view. It is filled either from XML attributes at inflation or later through
 * initialize. Both paths go through initiateComponents, which sets the texts, wires the view
 * button and asks the base class to refresh its status. initialize also stores the numeric
 * document type, which is the only value handed to the view and status-change callbacks, and
 * passes the status to the base class through setStatus. The base class reaches the status child
 * through getStatusView and renumbers children through resetViewIds.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.invisible

class DocumentCardItemWithStatus(context: Context, attrs: AttributeSet?) :
    StatusBaseView(context, attrs) {
    /**
     * Numeric document type passed back to both callbacks; it stays -1 until initialize sets it.
     */
    private var mDocType: Int = -1
    private var onViewCallback: ((Int) -> Unit)? = null
    private var onStatusChangeCallback: ((Int) -> Unit)? = null

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet?) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(
            R.layout.document_card_item_with_status,
            this,
            true
        )
        // When the card is created in code with no attributes, nothing is filled here and the
        // texts come only from initialize.
        if (attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.DocumentCardItemWithStatus, 0, 0)

            val documentType: String?
            val uploadedFileName: String?
            val submittedDate: String?
            try {
                documentType = typedArray.getString(R.styleable.DocumentCardItemWithStatus_docType)
                uploadedFileName = typedArray.getString(R.styleable.DocumentCardItemWithStatus_fileName)
                submittedDate = typedArray.getString(R.styleable.DocumentCardItemWithStatus_submittedDate)
            } finally {
                // Recycled in finally so the styled array is released even if a read throws; the
                // values are copied out first and used only after.
                typedArray.recycle()
            }
            initiateComponents(documentType, uploadedFileName, submittedDate)
        }
    }

    fun initialize(
        documentType: String,
        fileName: String,
        submittedDate: String,
        onView: ((Int) -> Unit)? = null,
        doc_type: Int,
        status: `in`.gov.braterex.digitalsky.user.ui.common.md.Status,
        statusCallback: ((Int) -> Unit)? = null
    ) {
        initiateComponents(documentType, fileName, submittedDate)
        // The click listener set in initiateComponents reads this field at click time, so
        // assigning it after that call still takes effect.
        onViewCallback = onView
        mDocType = doc_type
        setStatus(status)
        onStatusChangeCallback = statusCallback
        if (onView == null) {
            viewAndVerifyButton().invisible()
        }
    }

    private fun updateProgress(currentStatus: `in`.gov.braterex.digitalsky.user.ui.common.md.Status) {
        setStatus(currentStatus)
        onStatusChangeCallback?.invoke(mDocType)
    }

    private fun documentType(): TextView = childView<View>(R.id.documentType) as TextView
    private fun uploadedFileName(): TextView = childView<View>(R.id.uploadedFileName) as TextView
    private fun submittedDate(): TextView = childView<View>(R.id.submittedDate) as TextView
    private fun viewAndVerifyButton(): Button = childView<View>(R.id.viewButton) as Button
    private fun statusView(): StatusView = childView<View>(R.id.statusView) as StatusView


    /**
     * A null argument leaves that view's inflated text untouched, while an empty string sets empty
     * text and then calls gone(); for example, fileName "" hides uploadedFileName, while null
     * keeps it as inflated.
     */
    private fun initiateComponents(documentType: String?, fileName: String?, submittedDate: String?) {
        documentType?.let { documentType().text = documentType }
        if (documentType != null && documentType.isEmpty()) {
            documentType().gone()
        }
        fileName?.let { uploadedFileName().text = fileName }
        if (fileName != null && fileName.isEmpty()) {
            uploadedFileName().gone()
        }
        // Converts from the timestamp pattern with six fraction digits to day, short month, year
        // and a 12-hour clock with AM/PM marker; parsing and any failure handling happen inside
        // DateUtil.
        submittedDate?.let {
            this.submittedDate().text = DateUtil.getFormattedDate(
                submittedDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
                "dd MMM yyyy hh:mm aaa"
            )
        }
        if (submittedDate != null && submittedDate.isEmpty()) {
            this.submittedDate().gone()
        }
        viewAndVerifyButton().setOnClickListener {
            onViewCallback?.invoke(mDocType)
        }
        updateStatus()
    }


    /**
     * Gives these four children fresh generated ids so that several cards in one hierarchy don't
     * share child ids; the status view keeps its id.
     */
    override fun resetViewIds() {
        documentType().id = View.generateViewId()
        uploadedFileName().id = View.generateViewId()
        submittedDate().id = View.generateViewId()
        viewAndVerifyButton().id = View.generateViewId()
    }

    override fun getStatusView(): StatusView {
        return statusView()
    }
}
