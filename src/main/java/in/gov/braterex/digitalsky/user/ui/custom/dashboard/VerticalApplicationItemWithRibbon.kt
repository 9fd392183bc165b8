/*
 * Dashboard list item that shows an application's id, type, subtitle and submission date, with a
 * coloured ribbon for its status. On construction it inflates its layout, caches every child
 * through childView and gives each child a fresh generated id, then applies any text and ribbon
 * colour set as XML attributes. Callers then wire click handling with initialize and fill in
 * content with setData, which takes the ribbon colour from ApplicationUtils by status. All child
 * lookups go through the cache, because once resetViewIds has run the layout ids no longer match
 * the children.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture.RPAStatus
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.ApplicationUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class VerticalApplicationItemWithRibbon(context: Context, val attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    // Children keyed by their layout id, kept so they can still be found after their ids change.
    private val viewsByLayoutId = HashMap<Int, View>()

    init {
        setUpView()
    }

    private fun setUpView() {
        inflate(context, R.layout.dashboard_vertical_application_item_with_ribbon, this)
        // Must run straight after inflation: each accessor caches its child under the layout id
        // before that id is overwritten, so later lookups by layout id still succeed.
        resetViewIds()

        // With no attributes, for example when the view is built from code, the inflated layout
        // keeps its own defaults.
        if (attrs != null) {
            val a = context.theme
                .obtainStyledAttributes(attrs, R.styleable.VerticalApplicationItemWithRibbon, 0, 0)

            try {
                val appIDText = a.getString(R.styleable.VerticalApplicationItemWithRibbon_applicationId)
                val appTypeText = a.getString(R.styleable.VerticalApplicationItemWithRibbon_applicationType)
                val subTitleText =
                    a.getString(R.styleable.VerticalApplicationItemWithRibbon_subTitleText)
                val submittedDateText =
                    a.getString(R.styleable.VerticalApplicationItemWithRibbon_submittedDate)
                // Falls back to the completed-status colour when the attribute is not set.
                val ribbonColor = a.getColor(
                    R.styleable.VerticalApplicationItemWithRibbon_ribbonColor,
                    ContextCompat.getColor(
                        context,
                        R.color.applicationStatusCompletedColor
                    )
                )

                // A missing or empty attribute leaves the inflated text as it is instead of
                // blanking it.
                if (!TextUtils.isEmpty(appIDText)) {
                    applicationID().text = appIDText
                }

                if (!TextUtils.isEmpty(appTypeText)) {
                    applicationType().text = appTypeText
                }

                if (!TextUtils.isEmpty(subTitleText)) {
                    subTitle().text = subTitleText
                }

                if (!TextUtils.isEmpty(submittedDateText)) {
                    submittedDate().text = submittedDateText
                }

                ribbon().setBackgroundColor(ribbonColor)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading a value
                // throws.
                a.recycle()
            }

        }

    }


    private fun childView(layoutId: Int): View {
        // Searches the hierarchy only the first time a layout id is asked for; later calls return
        // the stored view, which keeps working after resetViewIds has given the child a new id.
        return viewsByLayoutId.getOrPut(layoutId) { findViewById<View>(layoutId) }
    }

    private fun cardItem(): CardView {
        return childView(R.id.cardView) as CardView
    }

    private fun applicationID(): TextView {
        return childView(R.id.applicationID) as TextView
    }

    private fun ribbon(): View {
        return childView(R.id.color_ribbon) as View
    }

    private fun applicationType(): TextView {
        return childView(R.id.applicationType) as TextView
    }

    private fun subTitle(): TextView {
        return childView(R.id.subTitle) as TextView
    }

    private fun submittedDate(): TextView {
        return childView(R.id.submittedDate) as TextView
    }

    private fun msgsBtn(): ImageButton {
        return childView(R.id.action_messages) as ImageButton
    }

    private fun moreBtn(): ImageButton {
        return childView(R.id.action_more) as ImageButton
    }

    // Gives each child a unique id so several items can live in the same layout
    fun resetViewIds() {
        // Calling this again reuses the cached views and simply hands out new ids.
        cardItem().id = View.generateViewId()
        applicationID().id = View.generateViewId()
        ribbon().id = View.generateViewId()
        applicationType().id = View.generateViewId()
        subTitle().id = View.generateViewId()
        submittedDate().id = View.generateViewId()
        msgsBtn().id = View.generateViewId()
        moreBtn().id = View.generateViewId()
    }

    fun <T> initialize(
        userRole: UserRole,
        clickListener: HorizontalListItemClickListener<T>,
        data: T
    ) {

        // Each listener captures data and userRole, so calling initialize again replaces all three
        // listeners with ones for the new item.
        cardItem().setOnClickListener {
            clickListener.onItemClick(data, userRole)
        }
        msgsBtn().setOnClickListener {
            clickListener.onMessageClick(data, userRole)
        }
        moreBtn().setOnClickListener {
            clickListener.onMoreClick(data, userRole)
        }
    }

    fun setData(
        applicationID: String,
        applicationType: String,
        subTitle: String,
        submittedDate: String?,
        status: RPAStatus
    ) {
        applicationID().text = applicationID
        subTitle().text = subTitle
        applicationType().text = applicationType
        // A null date hides the field rather than leaving an empty line.
        if (submittedDate == null) {
            submittedDate().gone()
        } else {
            submittedDate().visible()
            // Reformats a timestamp with six fractional-second digits into a day, abbreviated
            // month, year and 12-hour time with a marker.
            submittedDate().text = DateUtil.getFormattedDate(
                submittedDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
                "dd MMM yyyy hh:mm aaa"
            )
        }

        // The colour depends only on status, so a status that ApplicationUtils does not list, such
        // as RPAStatus.REJECTED, gets the general colour.
        ribbon().setBackgroundColor(
            ContextCompat.getColor(
                context,
                ApplicationUtils.getColorForApplicationType(status)
            )
        )
    }
}
