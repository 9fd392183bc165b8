/*
 * Uses the same header-and-list layout as the document variant. Rows are either arbitrary views
 * passed in, or DocumentCardItemWithStatus cards built from document details. The title comes from
 * the titleText attribute and the header's end icon is hidden. removeDocsAndViews strips every row
 * added after the first child.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.utils.gone

class OneOrMoreIDsWithTitle(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.one_or_more_ids_with_title, this, true)

        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.OneOrMoreIDsWithTitle,
                0,
                0
        )
        val title: String?
        try {
            title = attributes.getString(R.styleable.OneOrMoreIDsWithTitle_titleText)
        } finally {
            attributes.recycle()
        }

        initiateComponents(title)
    }

    fun title(): CardItemWithCount = findViewById(R.id.title_text)

    /**
     * addView appends after the existing children, so in this vertical layout the view lands below
     * the header and any earlier rows.
     */
    fun addViewID(view: View) {
        addView(view)
    }

    private fun initiateComponents(title: String?) {
        // A null title keeps the header text from the layout.
        if (title != null)
            title().header().text = title
        title().endIcon().gone()
    }

    fun removeDocsAndViews() {
        if (this.childCount > 1)
            this.removeViews(1, this.childCount - 1)
    }

    fun addDocID(docType: Int?,
                 documentName: String,
                 dateOfIssue: String?,
                 onView: ((Int) -> Unit)? = null,
                 statusCallback: ((Int) -> Unit)? = null,
                 status: Status,
                 statusViewType: StatusViewType = StatusViewType.NONE) {

        // A null docType adds nothing, so such documents produce neither a row nor an error.
        if (docType != null) {
            val docCardItemWithStatus = DocumentCardItemWithStatus(context, null)
            // A null issue date becomes an empty submittedDate. The document type text is always
            // empty, and docType is passed in as doc_type.
            if (dateOfIssue != null) {
                docCardItemWithStatus.initialize(documentType = "", fileName = documentName, submittedDate = dateOfIssue, doc_type = docType, onView = onView, status = status, statusCallback = statusCallback)
            } else {
                docCardItemWithStatus.initialize(documentType = "", fileName = documentName, submittedDate = "", doc_type = docType, onView = onView, status = status, statusCallback = statusCallback)
            }
            addView(docCardItemWithStatus)
        }
    }
}
