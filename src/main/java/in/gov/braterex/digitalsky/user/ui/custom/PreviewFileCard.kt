/*
 * Shows a document card with a subtitle, a view button and a help icon. Tapping the view button
 * sends the stored document type to the callback from setCallbacks. Tapping the help icon opens a
 * dialog with the helper message. The subtitle and helper message come from XML attributes, and
 * the setters can replace them later.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.gov.braterex.digitalsky.user.R

class PreviewFileCard(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Stays -1 until setDocType is called, so a tap before then reports -1.
     */
    private var mDocType = -1
    private var mSubtitle: String? = null
    private var mHelperMessage: String? = null

    /**
     * lateinit: setCallbacks must be called before the view button is tapped, or reading this
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBtnCallback: ((doc_type: Int) -> Unit)

    init {
        orientation = VERTICAL
        LinearLayout.inflate(context, R.layout.preview_file_card, this)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PreviewFileCard, 0, 0)
        try {
            mSubtitle = a.getString(R.styleable.PreviewFileCard_docSubTitle)
            docSubtitle().text = mSubtitle
            mHelperMessage = a.getString(R.styleable.PreviewFileCard_helperMessage)
            // The lambda reads mDocType when tapped, so a setDocType call made after init is still
            // used.
            viewBtn().setOnClickListener { viewBtnCallback(mDocType) }
            helperIcon().setOnClickListener { showHelperMessage() }
        } finally {
            a.recycle()
        }
    }

    /**
     * The dialog's views exist only once show() returns, so the text and OK button are looked up
     * afterward; the safe calls skip either view if the layout lacks it.
     */
    private fun showHelperMessage() {
        MaterialAlertDialogBuilder(context, R.style.InfoDialogTheme)
            .setView(R.layout.upload_card_info_dialog)
            .setCancelable(true)
            .apply { create() }
            .show().apply {
                // mHelperMessage is read when the dialog opens, so text from setHelperIconText
                // shows up here.
                findViewById<TextView>(R.id.info_dialogue_txt)?.let { it.text = mHelperMessage }
                findViewById<Button>(R.id.ok_btn)?.let { it.setOnClickListener { this.dismiss() } }
            }
    }

    fun progress(): ProgressBar = findViewById<View>(R.id.indefinite_progress) as ProgressBar
    fun docTitle(): TextView = findViewById<View>(R.id.doc_title) as TextView
    fun docSubtitle(): TextView = findViewById<View>(R.id.doc_subtitle) as TextView
    fun viewBtn(): Button = findViewById<View>(R.id.btn_view_file) as Button
    fun helperIcon(): ImageView = findViewById<View>(R.id.card_help_icon) as ImageView

    fun setHelperIconText(text: String) {
        mHelperMessage = text
    }

    fun setCallbacks(onView: ((doc_type: Int) -> Unit)) {
        viewBtnCallback = onView
    }

    fun setDocType(docType: Int) {
        mDocType = docType
    }

    /**
     * Stores the value only; the shown subtitle text is set once, in init.
     */
    fun setSubTitle(subTitle: String) {
        mSubtitle = subTitle
    }
}
