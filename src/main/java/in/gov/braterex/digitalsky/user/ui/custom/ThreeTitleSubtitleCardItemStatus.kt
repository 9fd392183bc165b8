/*
 * Shows a card with up to four title and subtitle pairs plus a status view, built on
 * StatusBaseView. The constructor stores the attribute set and inflates the layout. Only when
 * attributes are present does it read eight strings, fill the pairs and regenerate the child ids.
 * Callers later use initialize to replace the texts, set a status with the RECORD type and
 * register the click and status callbacks. They use updateProgress to change the status and pass
 * this view's id to the status callback.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.utils.gone

@SuppressLint("CustomViewStyleable")
class ThreeTitleSubtitleCardItemStatus : StatusBaseView {

    /**
     * When this is null, resetAllData only inflates the layout and leaves the texts and ids as the
     * layout defines them.
     */
    val attrs: AttributeSet?

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // This has to be assigned before resetAllData runs, because that method reads the field.
        this.attrs = attrs

        resetAllData()
    }

    /**
     * Both are set by initialize and stay null until then, so clicks and status changes report
     * nothing before that call.
     */
    private var onclickCallback: ((Int) -> Unit)? = null
    private var statusCallback: ((Int) -> Unit)? = null

    private fun cardItem() = childView<View>(R.id.cardView) as CardView
    private fun titleSubtitle1() = childView<View>(R.id.titleSubtitle1) as SingleTitleSubtitle
    private fun titleSubtitle2() = childView<View>(R.id.titleSubtitle2) as SingleTitleSubtitle
    private fun titleSubtitle3() = childView<View>(R.id.titleSubtitle3) as SingleTitleSubtitle
    private fun titleSubtitle4() = childView<View>(R.id.titleSubtitle4) as SingleTitleSubtitle
    fun statusView(): StatusView = childView<View>(R.id.statusView) as StatusView
    fun endIcon(): ImageView = childView<View>(R.id.IDRightArrow) as ImageView


    /**
     * Inflates the layout into this view. It runs once, from the constructor.
     */
    private fun resetAllData() {

        inflate(context, R.layout.three_key_value_text_status_card_item, this)

        attrs?.let {

            val styledAttributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ThreeTitleSubtitleCardItemStatus,
                0, 0
            )
            // These are declared outside the try so the values are still available after the
            // finally block. Any attribute that is not set stays null, and its pair is hidden.
            var title1: String? = null
            var subTitle1: String? = null
            var title2: String? = null
            var subTitle2: String? = null
            var title3: String? = null
            var subTitle3: String? = null
            var title4: String? = null
            var subTitle4: String? = null
            try {
                title1 = styledAttributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_title1)
                 subTitle1 = styledAttributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_subTitle1)
                 title2 = styledAttributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_title2)
                 subTitle2 = styledAttributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_subTitle2)
                 title3 = styledAttributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_title3)
                 subTitle3 = styledAttributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_subTitle3)
                 title4 = styledAttributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_title4)
                 subTitle4 = styledAttributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_subTitle4)
            } finally {
                styledAttributes.recycle()
            }

            initiateComponents(
                title1, subTitle1, title2, subTitle2,
                title3, subTitle3, title4, subTitle4
            )

            // Ids are regenerated only on this attribute path, after the texts are in place.
            resetViewIds()

        }

    }

    /**
     * Fills the four pairs and then calls updateStatus. Example: if title2 is set but subTitle2 is
     * empty, both views of the second pair are hidden, while each of the other pairs is handled on
     * its own.
     */
    fun initiateComponents(
        title1: String?,
        subTitle1: String?,
        title2: String?,
        subTitle2: String?,
        title3: String?,
        subTitle3: String?,
        title4: String?,
        subTitle4: String?
    ){
        // A pair is shown only when both its title and subtitle are non-empty. Otherwise both
        // views are hidden. A shown pair is made visible again if it was hidden before.
        if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(subTitle1)) {
            titleSubtitle1().title().text = title1
            titleSubtitle1().subTitle().text = subTitle1
            titleSubtitle1().title().visibility = View.VISIBLE
            titleSubtitle1().subTitle().visibility = View.VISIBLE
        } else {
            titleSubtitle1().title().gone()
            titleSubtitle1().subTitle().gone()
        }

        if (!TextUtils.isEmpty(title2) && !TextUtils.isEmpty(subTitle2)) {
            titleSubtitle2().title().text = title2
            titleSubtitle2().subTitle().text = subTitle2
            titleSubtitle2().title().visibility = View.VISIBLE
            titleSubtitle2().subTitle().visibility = View.VISIBLE
        } else {
            titleSubtitle2().title().gone()
            titleSubtitle2().subTitle().gone()
        }

        if (!TextUtils.isEmpty(title3) && !TextUtils.isEmpty(subTitle3)) {
            titleSubtitle3().title().text = title3
            titleSubtitle3().subTitle().text = subTitle3
            titleSubtitle3().title().visibility = View.VISIBLE
            titleSubtitle3().subTitle().visibility = View.VISIBLE
        } else {
            titleSubtitle3().title().gone()
            titleSubtitle3().subTitle().gone()
        }

        if (!TextUtils.isEmpty(title4) && !TextUtils.isEmpty(subTitle4)) {
            titleSubtitle4().title().text = title4
            titleSubtitle4().subTitle().text = subTitle4
            titleSubtitle4().title().visibility = View.VISIBLE
            titleSubtitle4().subTitle().visibility = View.VISIBLE
        } else {
            titleSubtitle4().title().gone()
            titleSubtitle4().subTitle().gone()
        }

        updateStatus()
    }

    /**
     * The texts are applied first, then the base initialize sets the status with
     * StatusViewType.RECORD, and then the callbacks are stored. Calling this again replaces both
     * callbacks, and passing null clears them.
     */
    fun initialize(
        title1: String?,
        subTitle1: String?,
        title2: String?,
        subTitle2: String?,
        title3: String?,
        subTitle3: String?,
        title4: String?,
        subTitle4: String?,
        status: Status,
        onStatusChanged: ((Int) -> Unit)? = null,
        onClick: ((Int) -> Unit)? = null
    ){

        initiateComponents(title1, subTitle1, title2, subTitle2, title3, subTitle3, title4, subTitle4)

        initialize(status, StatusViewType.RECORD)

        // The listener reads onclickCallback at click time, so assigning the field after this line
        // still takes effect. It passes this card's own id, which resetViewIds does not change.
        setOnClickListener {
            onclickCallback?.invoke(id)
        }

        onclickCallback = onClick
        statusCallback = onStatusChanged
    }

    /**
     * Covers the card, the four pairs and the status view; the end icon keeps its layout id.
     */
    override fun resetViewIds() {
        cardItem().id = View.generateViewId()
        titleSubtitle1().id = View.generateViewId()
        titleSubtitle2().id = View.generateViewId()
        titleSubtitle3().id = View.generateViewId()
        titleSubtitle4().id = View.generateViewId()
        statusView().id = View.generateViewId()
    }

    /**
     * Lets the base class reach the status view held in this layout.
     */
    override fun getStatusView(): StatusView = statusView()


    /**
     * Updates the status through setStatus first and then reports this view's id. Nothing is
     * reported if no status callback was given.
     */
    fun updateProgress(currentStatus: Status) {
        setStatus(currentStatus)

        statusCallback?.invoke(id)
    }

}
