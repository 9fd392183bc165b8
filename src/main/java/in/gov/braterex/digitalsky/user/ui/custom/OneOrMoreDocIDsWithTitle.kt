/*
 * Builds a vertical card list whose header text comes from the titleText attribute, with document
 * rows appended one at a time below it. The header's end icon is always hidden, and
 * removeDocuments clears the rows while keeping the first child.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.utils.gone

class OneOrMoreDocIDsWithTitle(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.one_or_more_ids_with_title, this, true)

        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.OneOrMoreDocIDsWithTitle,
                0,
                0
        )
        // A missing titleText leaves the header text from the layout, because initiateComponents
        // sets it only when non-null.
        val title: String?
        try {
            title = attributes.getString(R.styleable.OneOrMoreDocIDsWithTitle_titleText)
        } finally {
            attributes.recycle()
        }

        initiateComponents(title)
    }

    fun title(): CardItemWithCount = findViewById(R.id.title_text)

    fun addID(docType: Int, document: Document, documentName: String, onClick: ((Int) -> Unit)? = null, onStatusCallback: ((Int) -> Unit)? = null, status: Status) {

        // Each row is a SingleCardItemWithStatus with an empty title and issue date and the
        // document name as its description; its status view is hidden even though status is still
        // passed in.
        val view = SingleCardItemWithStatus(context, null).apply {
            initialize(onClick, onStatusCallback, docType, title = "", description = documentName, dateOfIssue = "", status)
            status().gone()
        }
        addView(view)
    }

    private fun initiateComponents(title: String?) {
        if (title != null)
            title().header().text = title
        title().endIcon().gone()
    }

    fun removeDocuments() {
        // Keeps only the child at index 0. With three children, removeViews(1, 2) leaves one; with
        // one or none, nothing is removed.
        if (this.childCount > 1)
            this.removeViews(1, this.childCount - 1)
    }

}
