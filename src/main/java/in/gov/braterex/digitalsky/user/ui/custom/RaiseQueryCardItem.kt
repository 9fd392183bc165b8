/*
 * A vertical card that lets the user raise a query, type it, and attach one file from storage or
 * the camera. initialize must be called first: it stores the RaiseQueryCardClickListener and wires
 * the raise button, send action, attachment and camera buttons to it. The host then calls
 * onQueryPending, onQueryRaised, onQueryAnswered and onQueryClosed to switch which child views are
 * shown. mOpenQuery, mSelectedURI and mTitle carry the pending query and the chosen file from
 * displayAttachment through to documentUploaded and the send callback.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Documents
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers.RaiseQueryCardClickListener
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible

class RaiseQueryCardItem(context: Context, val attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        private const val MAX_LINES = 5
    }

    /**
     * Assigned only in initialize; documentUploaded reads it, so calling that before initialize
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mCardItemClickListener: RaiseQueryCardClickListener
    /**
     * Set only by onQueryPending and cleared by onQueryAnswered; it stays null until the host
     * reports a pending query, so onSendQueryClick may receive null.
     */
    private var mOpenQuery: Query? = null
    private var mSelectedURI: Uri? = null
    private var mTitle: String? = null

    init {
        setUpView()
    }

    fun getOpenQuery(): Query? = mOpenQuery

    private fun setUpView() {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.raise_query_card_item, this, true)
    }

    /**
     * Each accessor calls findViewById every time instead of caching the child view.
     */
    private fun raiseQuery(): Button {
        return findViewById(R.id.raiseQuery)
    }

    private fun anotherQueryMessage(): TextView {
        return findViewById(R.id.another_query_message)
    }

    private fun attachment(): ImageButton {
        return findViewById(R.id.attachment)
    }

    private fun camera(): ImageButton {
        return findViewById(R.id.camera)
    }

    private fun editQueryLayout(): RelativeLayout {
        return findViewById(R.id.edit_query_rl)
    }

    fun editQuery(): EditText {
        return findViewById(R.id.edit_query)
    }

    private fun attachmentCardItem(): ListCardItemOne {
        return findViewById(R.id.attachmentCard)
    }

    fun initialize(cardItemClickListener: RaiseQueryCardClickListener) {
        mCardItemClickListener = cardItemClickListener
        // The right icon becomes a clear button; its click handler is attached later, in
        // displayAttachment.
        attachmentCardItem().rightIcon().setImageResource(R.drawable.ic_clear_grey)

        attachment().setOnClickListener {
            cardItemClickListener.onAttachmentClick()
        }

        camera().setOnClickListener {
            cardItemClickListener.onCameraClick()
        }

        // Turning off horizontal scrolling lets long text wrap, so maxLines caps the box at five
        // wrapped lines.
        editQuery().setHorizontallyScrolling(false)
        editQuery().maxLines = MAX_LINES
        editQuery().imeOptions = EditorInfo.IME_ACTION_SEND
        editQuery().setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Empty text shows a red warning toast and the listener is not called.
                if (editQuery().textAsString().isEmpty()) {
                    ToastExtension.createRedToast(context, context.getString(R.string.empty_query_warning))
                } else {
                    cardItemClickListener.onSendQueryClick(editQuery().text.toString(), mOpenQuery)
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        // The raise button shows only the edit box; attachment and camera stay hidden until
        // onQueryPending shows them.
        raiseQuery().setOnClickListener {
            raiseQuery().gone()
            anotherQueryMessage().gone()
            editQueryLayout().visible()
            attachment().gone()
            camera().gone()
            attachmentCardItem().gone()
            cardItemClickListener.onRaiseQueryButtonClick()

            AppUtils.openSoftKeyboard(context, editQuery())
        }
    }

    /**
     * After a send, this clears the text and shows the follow-up message, but leaves attachment
     * and camera visibility unchanged.
     */
    fun onQueryRaised() {
        editQueryLayout().gone()
        editQuery().setText("")
        raiseQuery().gone()
        anotherQueryMessage().visible()
    }

    /**
     * Resets the card to its starting state: only the raise button is visible, and there is no
     * open query and no selected file.
     */
    fun onQueryAnswered() {
        mOpenQuery = null
        editQuery().setText("")
        editQueryLayout().gone()
        anotherQueryMessage().gone()
        raiseQuery().visible()
        attachment().gone()
        camera().gone()
        attachmentCardItem().gone()
        mSelectedURI = null
    }

    /**
     * The chosen file replaces the attachment and camera buttons; tapping the clear icon drops the
     * URI and brings the buttons back, while mTitle keeps its value.
     */
    fun displayAttachment(uri: Uri, title: String) {
        mSelectedURI = uri
        mTitle = title
        attachment().gone()
        camera().gone()
        attachmentCardItem().visible()
        attachmentCardItem().initiateComponents(AppUtils.getFileNameFromUri(uri, context), null)
        attachmentCardItem().rightIcon().setOnClickListener {
            mSelectedURI = null
            attachment().visible()
            camera().visible()
            attachmentCardItem().gone()
        }
    }

    /**
     * The first value is null after the clear icon is tapped or onQueryAnswered runs; the title
     * may still hold the previous value.
     */
    fun getSelectedURIAndTitle(): Pair<Uri?, String?> {
        return Pair(mSelectedURI, mTitle)
    }

    /**
     * Replaces the pending query's document list with a single Documents(mTitle, uuid) entry, then
     * hands the query to the listener; mOpenQuery and mTitle must both be non-null or the !!
     * operator throws.
     */
    fun documentUploaded(uuid: String) {
        mOpenQuery?.let {
            it.documents = arrayListOf(Documents(mTitle!!, uuid))
        }
        mCardItemClickListener.onDocumentUploaded(mOpenQuery!!)
    }

    fun onQueryPending(query: Query) {
        mOpenQuery = query
        raiseQuery().gone()
        anotherQueryMessage().gone()
        editQueryLayout().visible()
        attachment().visible()
        camera().visible()
        attachmentCardItem().gone()
        AppUtils.openSoftKeyboard(context, editQuery())
    }

    /**
     * Unlike onQueryRaised, this also sets the message text, so the closed wording replaces
     * whatever text was shown.
     */
    fun onQueryClosed() {
        raiseQuery().gone()
        editQueryLayout().gone()
        attachment().gone()
        camera().gone()
        attachmentCardItem().gone()
        anotherQueryMessage().visible()
        anotherQueryMessage().text = context.getString(R.string.query_list_closed_message)
    }

    /**
     * True only when the preview is visible, a URI is held and a query is pending; for example,
     * after the clear icon is tapped the preview is hidden, so this returns false.
     */
    fun isAttachmentAvailable() = attachmentCardItem().visibility == View.VISIBLE && getSelectedURIAndTitle().first != null && getOpenQuery() != null
}
