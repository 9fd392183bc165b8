package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * Card for an item that is searched for or added elsewhere: a tap opens the search or edit, the end
 * icon edits, and the delete icon removes the item. The delete, click and edit callbacks get the id
 * given to initialize; the progress callback gets this view's id.
 */
class SingleEditDeleteCardItemWithProgress(context: Context, attrs: AttributeSet) : ProgressView(context, attrs) {

    private var mId: Int = -1
    private var deleteCallback: ((Int) -> Unit)? = null
    private var cardClickCallback: ((Int) -> Unit)? = null
    private var editCallback: ((Int) -> Unit)? = null
    private var updateProgressCallback: ((Int) -> Unit)? = null

    init {
        LinearLayout.inflate(context, R.layout.single_edit_delete_card_item_with_progress, this)
        // The listeners read the callbacks when clicked, so initialize may set them later.
        title().setOnClickListener { cardClickCallback?.invoke(mId) }
        endIcon().setOnClickListener { editCallback?.invoke(mId) }
        deleteIcon().setOnClickListener {
            deleteCallback?.invoke(mId)
            title().text = ""
            endIcon().gone()
            deleteIcon().gone()
            updateProgress(Progress.NOT_STARTED)
        }
        endIcon().gone()
        deleteIcon().gone()
        resetViewIds()
    }

    override fun resetViewIds() {
        title().id = View.generateViewId()
        endIcon().id = View.generateViewId()
        deleteIcon().id = View.generateViewId()
    }

    fun title(): TextView = childView(R.id.title)
    fun endIcon(): ImageView = childView(R.id.end_icon)
    fun deleteIcon(): ImageView = childView(R.id.delete_icon)

    fun initialize(
        deleteCallback: ((Int) -> Unit)? = null,
        cardClickCallback: ((Int) -> Unit)? = null,
        editCallback: ((Int) -> Unit)? = null,
        updateProgressCallback: ((Int) -> Unit)? = null,
        id: Int
    ) {
        mId = id
        this.deleteCallback = deleteCallback
        this.cardClickCallback = cardClickCallback
        this.editCallback = editCallback
        this.updateProgressCallback = updateProgressCallback
    }

    /**
     * Shows the added item's name and marks the card COMPLETED. The end icon is left as it is.
     */
    fun dataAdded(name: String) {
        title().text = name
        deleteIcon().visible()
        updateProgress(Progress.COMPLETED)
    }

    private fun updateProgress(currentProgress: Progress) {
        progress = currentProgress
        updateProgressCallback?.invoke(id)
    }
}
