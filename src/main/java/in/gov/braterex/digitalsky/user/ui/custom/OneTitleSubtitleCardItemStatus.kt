/*
 * Shows a card with up to four title/subtitle pairs and a status view. Construction inflates the
 * layout; when XML attributes exist, it applies them and then gives the child views fresh ids.
 * initialize fills the pairs, applies the status as a RECORD view through StatusBaseView, and
 * stores the click and status callbacks. Both callbacks receive this view's id: clicks go to the
 * click callback, and updateProgress sets a new status before notifying the status callback.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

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

class OneTitleSubtitleCardItemStatus(context: Context, val attrs: AttributeSet?) :
    StatusBaseView(context, attrs) {

    /**
     * This is read when a click happens, so it can be assigned after the listener is installed.
     */
    private var onclickCallback: ((Int) -> Unit)? = null
    /**
     * This is invoked only from updateProgress, after the new status has been applied.
     */
    private var statusCallback: ((Int) -> Unit)? = null

    init {
        resetAllData()
    }

    private fun cardItem() = childView<CardView>(R.id.cardView)
    private fun titleSubtitle1(): SingleTitleSubtitle = childView(R.id.titleSubtitle1)
    private fun titleSubtitle2(): SingleTitleSubtitle = childView(R.id.titleSubtitle2)
    fun titleSubtitle3(): SingleTitleSubtitle = childView(R.id.titleSubtitle3)
    fun titleSubtitle4(): SingleTitleSubtitle = childView(R.id.titleSubtitle4)
    fun statusView(): StatusView = childView(R.id.statusView)
    fun endIcon(): ImageView = childView(R.id.IDRightArrow)

    private fun resetAllData() {
        inflate(context, R.layout.three_key_value_text_status_card_item, this)
        // With no attributes, as when created in code, only the layout is inflated; the pairs stay
        // as laid out and ids are not regenerated here.
        if (attrs != null) {
            // All eight strings are copied out before the TypedArray is recycled in finally, so
            // the later steps never touch it.
            val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ThreeTitleSubtitleCardItemStatus, 0, 0)
            val title1: String? // will be displayed on top
            val subtitle1: String? // optional, will be displayed on bottom of title1
            val title2: String? // will be displayed on top
            val subtitle2: String? // optional, will be displayed on bottom of title2
            val title3: String? // will be displayed on top
            val subtitle3: String? // optional, will be displayed on bottom of title3
            val title4: String? // will be displayed on top
            val subtitle4: String? // optional, will be displayed on bottom of title4
            try {
                title1 = attributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_title1)
                subtitle1 = attributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_subTitle1)
                title2 = attributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_title2)
                subtitle2 = attributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_subTitle2)
                title3 = attributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_title3)
                subtitle3 = attributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_subTitle3)
                title4 = attributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_title4)
                subtitle4 = attributes.getString(R.styleable.ThreeTitleSubtitleCardItemStatus_subTitle4)
            } finally {
                attributes.recycle()
            }

            initiateComponents(title1, subtitle1, title2, subtitle2,title3,subtitle3,title4,subtitle4)
            resetViewIds()
        }
    }

    fun initiateComponents(
        titleText1: String?,
        subTitleText1: String?,
        titleText2: String?,
        subTitleText2: String?,
        titleText3: String?,
        subTitleText3: String?,
        titleText4: String?,
        subTitleText4: String?
    ) {
        // The first pair is hidden only when both texts are empty. For example, title1 "Fee" with
        // no subtitle stays visible over an empty subtitle line.
        if(TextUtils.isEmpty(titleText1) && TextUtils.isEmpty(subTitleText1)){
            titleSubtitle1().title().gone()
            titleSubtitle1().subTitle().gone()
        }else{
            // Visibility is restored explicitly because an earlier call may have hidden this pair.
            titleSubtitle1().title().visibility = View.VISIBLE
            titleSubtitle1().subTitle().visibility = View.VISIBLE
            titleSubtitle1().title().text = titleText1
            titleSubtitle1().subTitle().text = subTitleText1
        }
        // Pairs two to four are hidden when either text is empty. For example, title2 "Date" with
        // subtitle2 "" hides both lines.
        if(TextUtils.isEmpty(titleText2) || TextUtils.isEmpty(subTitleText2)){
            titleSubtitle2().title().gone()
            titleSubtitle2().subTitle().gone()
        }else{
            titleSubtitle2().title().visibility = View.VISIBLE
            titleSubtitle2().subTitle().visibility = View.VISIBLE
            titleSubtitle2().title().text = titleText2
            titleSubtitle2().subTitle().text = subTitleText2
        }
        if(TextUtils.isEmpty(titleText3) || TextUtils.isEmpty(subTitleText3)){
            titleSubtitle3().title().gone()
            titleSubtitle3().subTitle().gone()
        }else{
            titleSubtitle3().title().visibility = View.VISIBLE
            titleSubtitle3().subTitle().visibility = View.VISIBLE
            titleSubtitle3().title().text = titleText3
            titleSubtitle3().subTitle().text = subTitleText3
        }
        if(TextUtils.isEmpty(titleText4) || TextUtils.isEmpty(subTitleText4)){
            titleSubtitle4().title().gone()
            titleSubtitle4().subTitle().gone()
        }else{
            titleSubtitle4().title().visibility = View.VISIBLE
            titleSubtitle4().subTitle().visibility = View.VISIBLE
            titleSubtitle4().title().text = titleText4
            titleSubtitle4().subTitle().text = subTitleText4
        }
        // updateStatus runs after the texts on every call, including the one made during
        // construction.
        updateStatus()
    }

    fun initialize(
        titleText1: String?,
        subTitleText1: String?,
        titleText2: String?,
        subTitleText2: String?,
        titleText3: String?,
        subTitleText3: String?,
        titleText4: String?,
        subTitleText4: String?,
        status: Status,
        onStatusChanged: ((Int) -> Unit)? = null,
        onClick: ((Int) -> Unit)? = null
    ) {

        initiateComponents(titleText1, subTitleText1,titleText2,subTitleText2,titleText3,subTitleText3,titleText4,subTitleText4)

        initialize(status, StatusViewType.RECORD)

        // The listener reads onclickCallback at click time, so the assignment below still takes
        // effect. A null onClick makes clicks do nothing.
        setOnClickListener {
            onclickCallback?.invoke(this.id)
        }

        onclickCallback = onClick
        statusCallback = onStatusChanged
    }

    /**
     * Each child, including the card and the status view, gets a new View.generateViewId value,
     * which keeps ids distinct when several cards share a hierarchy.
     */
    override fun resetViewIds() {
        cardItem().id = generateViewId()
        titleSubtitle1().id = generateViewId()
        titleSubtitle2().id = generateViewId()
        titleSubtitle3().id = generateViewId()
        titleSubtitle4().id = generateViewId()
        statusView().id = generateViewId()
    }

    override fun getStatusView(): StatusView = statusView()

    /**
     * The status is set before the callback fires, so a callback that reads this view's status
     * sees the new value.
     */
    fun updateProgress(currentStatus: Status) {
        setStatus(currentStatus)
        statusCallback?.invoke(this.id)
    }
}
