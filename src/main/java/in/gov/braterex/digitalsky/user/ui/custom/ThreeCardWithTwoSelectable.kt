/*
 * Manages three document cards where the user uploads files until a configured count of one or two
 * is reached, tracking each card's file name and a running upload counter. Uploads enter through
 * setCardItemUploadedStatus, and removals come through deleteFileFromIndex (from the delete icon's
 * confirmation dialog) or checkAndResetCardItem. Each of these paths changes the counter and then
 * calls verifyProgress. verifyProgress compares the counter to the configured maximum, locks or
 * re-enables cards, passes a Progress value to setProgress and fires the id callback. Card clicks
 * are forwarded to a CardClickIdentifier, which resetAllData clears, so a listener must be set
 * again after any reset.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.ViewGroup
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.exceptions.CustomException
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.forEachDescendant
import `in`.gov.braterex.digitalsky.user.utils.textAsString

class ThreeCardWithTwoSelectable
/*
* Composite of 3 cards
* Rules: the configured count (1 or 2) out of the 3 must be selected by the user
* */
constructor(context: Context, attrs: AttributeSet) : TitleWithThreeCards(context, attrs) {


    // Receives this view's id after every verifyProgress run, not the progress value, and is set
    // only through setCallBack.
    private var updateProgressStatus: ((Int) -> Unit)? = null

    // Changed by plus or minus one without bounds checks; verifyProgress treats any value at or
    // below zero as not started.
    var mDocsUploaded = 0

    // Stays 0 until configureMaxSelectableCount runs; verifyProgress compares the counter to it
    // for equality before any other check.
    private var mMaxSelectableDocs = 0
    // Maps the 1-based card index to the uploaded file name, or null when empty;
    // findPendingCardItem walks its keys, so all three keys must be present, which resetAllData
    // puts in place.
    private val mDocumentsUploadedMap = mutableMapOf<Int, String?>()
    // Keyed 0-based (card index minus one), unlike the uploaded-file map, which is keyed 1-based.
    private var mDocumentsSubTextMap: Map<Int, String> = mutableMapOf()
    private var mCardClickListener: CardClickIdentifier? = null

    init {
        // Runs after the property initializers above, so both maps already exist when it seeds the
        // three null keys.
        resetAllData()
    }

    fun configureMaxSelectableCount(countMax: Int) {
        // Accepts only 1 or 2: a value of 3 fails SECOND_ITEM < countMax and 0 fails FIRST_ITEM >
        // countMax.
        if (FIRST_ITEM > countMax || SECOND_ITEM < countMax)
            throw CustomException("Invalid max selectable count configuration")
        mMaxSelectableDocs = countMax
    }

    /*
    * View enable/disable
    * */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Propagates the state to every child so the individual cards follow the composite.
        forEachDescendant {
            isEnabled = enabled
        }
        // The disabled state is shown as a gray overlay on the composite's background.
        setBackgroundColor(context.getColor(if (enabled) android.R.color.transparent else R.color.transparentGrayOverlay))
    }

    fun resetAllData() {
        // The listener is cleared here, so callers must call setCardClickListener again after a
        // reset.
        mCardClickListener = null
        mDocsUploaded = 0
        enableClickForAllCards()
        // These resets act only on cards holding data; the explicit null entries below make sure
        // all three keys exist even for untouched cards.
        resetCardItemForUpload(firstCard(), FIRST_ITEM)
        resetCardItemForUpload(secondCard(), SECOND_ITEM)
        resetCardItemForUpload(thirdCard(), THIRD_ITEM)
        mDocumentsUploadedMap[FIRST_ITEM] = null
        mDocumentsUploadedMap[SECOND_ITEM] = null
        mDocumentsUploadedMap[THIRD_ITEM] = null
    }

    fun setCardsSubText(cardItemSubText: Map<Int, String>) {
        this.mDocumentsSubTextMap = cardItemSubText
    }

    private fun enableClickForAllCards() {
        alterCardClick(FIRST_ITEM, true)
        alterCardClick(SECOND_ITEM, true)
        alterCardClick(THIRD_ITEM, true)
    }

    fun setCardClickListener(listener: CardClickIdentifier?) {
        this.mCardClickListener = listener
    }

    /*
    * Document deletion, reset the card
    * */
    fun deleteFileFromIndex(index: Int) {

        when (index) {
            FIRST_ITEM -> resetCardItemForUpload(firstCard(), FIRST_ITEM)
            SECOND_ITEM -> resetCardItemForUpload(secondCard(), SECOND_ITEM)
            THIRD_ITEM -> resetCardItemForUpload(thirdCard(), THIRD_ITEM)
        }
        // Decrements even when the index matches no card; the listener is told before progress is
        // recalculated.
        mDocsUploaded--
        mCardClickListener?.cardDeletionClickedWithIndex(index)
        verifyProgress()
    }

    /*
    * Check and reset document cards
    * */
    fun checkAndResetCardItem(index: Int) {
        val item: ListCardItemOne? = when (index) {
            FIRST_ITEM -> firstCard()
            SECOND_ITEM -> secondCard()
            THIRD_ITEM -> thirdCard()
            else -> null
        }

        item?.run {
            // Only a card holding data counts, so repeated calls on an empty card leave the
            // counter unchanged; unlike deleteFileFromIndex, the listener is not notified.
            if (this.isItemHavingData()) {
                mDocsUploaded -= 1
                // Progress is verified while the card still holds its data and file name; the
                // reset below then re-enables its click regardless.
                verifyProgress()
                resetCardItemForUpload(item, index)
            }
        }
    }

    private fun resetCardItemForUpload(cardItem: ListCardItemOne, index: Int) {
        if (cardItem.isItemHavingData()) {
            cardItem.setSubHeaderText("")
            try {
                // A missing key makes !! throw, the empty catch swallows it and the subheader
                // stays blank. Example: card 2 reads key 1.
                if (mDocumentsSubTextMap[index - 1]!!.isNotEmpty()) {
                    cardItem.setSubHeaderText(mDocumentsSubTextMap[index - 1]!!)
                    cardItem.subHeader().setTextColor(context.getColor(R.color.textViewColorDarkGray))
                }
            } catch (e: Exception) {

            }

            cardItem.rightIcon().setImageResource(R.drawable.ic_navigate_right_24dp)
            // Replaces the delete-confirmation handler, so the icon no longer opens the dialog.
            cardItem.rightIcon().setOnClickListener { }
            if (mDocumentsUploadedMap.isNotEmpty()) {
                val uploadDoc = mDocumentsUploadedMap[index]
                if (!uploadDoc.isNullOrEmpty()) {
                    mDocumentsUploadedMap[index] = null
                }
            }

            alterCardClick(index, true)
            cardItem.setItemHavingData(false)
        }
    }

    /*
    * Check Status of document upload
    * */
    fun verifyProgress() {
        val progress: Progress

        // Example with a maximum of 2: a counter of 2 gives COMPLETED and locks the empty cards, 1
        // gives IN_PROGRESS, and 0 gives NOT_STARTED and reopens the empty cards.
        if (mDocsUploaded == mMaxSelectableDocs) {
            findPendingCardItem(false)
            progress = Progress.COMPLETED
        } else if (mDocsUploaded <= 0) {
            findPendingCardItem(true)
            progress = Progress.NOT_STARTED
        } else {
            findPendingCardItem(true)
            progress = Progress.IN_PROGRESS
        }

        setProgress(progress)

        updateProgressStatus?.invoke(this.id)
    }

    /*
    * Find next click to be enabled
    * */
    private fun findPendingCardItem(shouldEnable: Boolean) {
        // Only cards without data are enabled; cards holding data keep the click handler they
        // already had, which reports dataExists as true.
        if (shouldEnable) {
            arrayOf(
                firstCard(),
                secondCard(),
                thirdCard()
            ).forEachIndexed { i, cardList ->
                if (cardList.isItemHavingData().not())
                    // The array position is 0-based while card indices start at 1.
                    alterCardClick(i + 1, true)
            }
        } else {
            var cardID = -1
            // Locks every key whose value is null, so each empty card is locked.
            for (item in mDocumentsUploadedMap.keys) {
                // A filled entry maps to -1, which matches no branch and leaves that card alone.
                // Example: with a maximum of 2 and files on cards 1 and 3, only card 2 is locked.
                cardID = if (mDocumentsUploadedMap[item] == null) item else -1
                when (cardID) {
                    FIRST_ITEM -> {
                        firstCard().forEachDescendant<ViewGroup> {
                            isEnabled = false
                        }
                        // With shouldEnable false this call only installs a no-op listener; the
                        // disabling is done by the loop just above.
                        alterCardClick(FIRST_ITEM, shouldEnable)
                    }
                    SECOND_ITEM -> {
                        secondCard().forEachDescendant<ViewGroup> {
                            isEnabled = false
                        }
                        alterCardClick(SECOND_ITEM, shouldEnable)
                    }
                    THIRD_ITEM -> {
                        thirdCard().forEachDescendant<ViewGroup> {
                            isEnabled = false
                        }
                        alterCardClick(THIRD_ITEM, shouldEnable)
                    }
                }
            }
        }
    }

    /*
    * Alter clicks on documents
    * */
    private fun alterCardClick(index: Int, shouldEnable: Boolean) {
        when (index) {
            FIRST_ITEM -> {
                if (shouldEnable) {
                    // Re-enables children that an earlier lock disabled.
                    firstCard().forEachDescendant<ViewGroup> {
                        isEnabled = true
                    }
                    firstCard().setOnClickListener {
                        // isItemHavingData is read at click time, so the listener reports whether
                        // the card holds data at that moment.
                        mCardClickListener?.cardClickedWithIndex(DocumentItems.DOCUMENT_1, FIRST_ITEM, firstCard().isItemHavingData())
                    }
                } else
                    firstCard().setOnClickListener { }
            }
            SECOND_ITEM -> {
                if (shouldEnable) {
                    secondCard().forEachDescendant<ViewGroup> {
                        isEnabled = true
                    }
                    secondCard().setOnClickListener {
                        mCardClickListener?.cardClickedWithIndex(DocumentItems.DOCUMENT_2, SECOND_ITEM, secondCard().isItemHavingData())
                    }
                } else
                    secondCard().setOnClickListener { }
            }
            THIRD_ITEM -> {
                if (shouldEnable) {
                    thirdCard().forEachDescendant<ViewGroup> {
                        isEnabled = true
                    }
                    thirdCard().setOnClickListener {
                        mCardClickListener?.cardClickedWithIndex(DocumentItems.DOCUMENT_3, THIRD_ITEM, thirdCard().isItemHavingData())
                    }
                } else
                    thirdCard().setOnClickListener { }
            }
        }
    }

    /*
    * Set document uploaded status
    * */
    fun setCardItemUploadedStatus(index: Int, fileName: String) {
        // An index outside 1 to 3 updates no card but still increments the counter below.
        when (index) {
            FIRST_ITEM -> updateCardItemChangeStatus(firstCard(), fileName, FIRST_ITEM)
            SECOND_ITEM -> updateCardItemChangeStatus(secondCard(), fileName, SECOND_ITEM)
            THIRD_ITEM -> updateCardItemChangeStatus(thirdCard(), fileName, THIRD_ITEM)
        }
        mDocsUploaded += 1
        // The map entry is written before this call, so findPendingCardItem sees the new card as
        // filled and does not lock it. Example with a maximum of 1: uploading to card 2 gives
        // COMPLETED and locks cards 1 and 3.
        verifyProgress()
    }

    /*
    * Returns the header text of the card at the given (1-based) index
    * */
    fun getHeaderForIndex(index: Int): String? {
        // Returns null for any index outside 1 to 3.
        return when (index) {
            FIRST_ITEM -> firstCard().header().textAsString()
            SECOND_ITEM -> secondCard().header().textAsString()
            THIRD_ITEM -> thirdCard().header().textAsString()
            else -> null
        }
    }

    private fun updateCardItemChangeStatus(
        cardItem: ListCardItemOne,
        fileName: String,
        index: Int
    ) {
        cardItem.setSubHeaderText(fileName)
        cardItem.subHeader().setTextColor(context.getColor(R.color.previewTextGreenColor))
        cardItem.rightIcon().setImageResource(R.drawable.ic_delete_red)
        cardItem.setItemHavingData(true)

        // Marks this card as filled for findPendingCardItem; resetCardItemForUpload clears it
        // again.
        this.mDocumentsUploadedMap[index] = fileName

        // The delete icon asks for confirmation first, and only the positive action removes the
        // file through deleteFileFromIndex, using the captured index to identify the card.
        cardItem.rightIcon().setOnClickListener {
            AlertDialogUtils.showAlertWithPositiveAndNegativeAction(
                context,
                R.string.confirm_doc_delete,
                R.string.yes,
                R.string.no,
                DialogInterface.OnClickListener { dialog, _ ->
                    deleteFileFromIndex(index)
                    dialog.dismiss()
                }, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })

        }
        cardItem.setItemHavingData(true)
    }

    interface CardClickIdentifier {
        /**
         * dataExists defaults to false, but every call in this class passes the card's current
         * state explicitly.
         */
        fun cardClickedWithIndex(
            enumSelected: DocumentItems,
            index: Int,
            dataExists: Boolean = false
        )

        fun cardDeletionClickedWithIndex(index: Int)
    }

    companion object {

        /**
         * 1-based card indices, also used as map keys and as the bounds of the allowed maximum
         * selectable count.
         */
        const val FIRST_ITEM = 1
        const val SECOND_ITEM = 2
        const val THIRD_ITEM = 3
    }

    // DOCUMENT_1 to DOCUMENT_3 are reported for cards 1 to 3 respectively.
    enum class DocumentItems {
        DOCUMENT_1, DOCUMENT_2, DOCUMENT_3
    }

    /*
    * Sets the callback invoked with this view's id whenever the progress is verified
    * */
    fun setCallBack(callback: ((Int) -> Unit)? = null) {
        // Passing null leaves any existing callback in place rather than clearing it.
        callback?.let {
            updateProgressStatus = it
        }
    }
}
