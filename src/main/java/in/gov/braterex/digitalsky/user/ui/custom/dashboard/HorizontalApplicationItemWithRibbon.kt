/*
 * Builds a dashboard card showing an application's id, subtitle, submitted time and a coloured
 * status ribbon, with message, more, info and copy buttons. Construction inflates the layout,
 * caches each child under its layout id and then gives every child a newly generated id, so later
 * access must go through the cached accessors. XML attributes, if present, supply the first text
 * and ribbon colour, and setData later replaces them. initialize routes each click to a
 * HorizontalListItemClickListener with the bound item and role.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.ui.common.md.BaseApplication
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.ApplicationUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension

class HorizontalApplicationItemWithRibbon constructor(
    context: Context,
    val attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    // Looked up once by their layout ids: resetViewIds gives the views new ids, after which R.id lookups find nothing.
    private val views = HashMap<Int, View>()
    /**
     * Calls findViewById only on the first request for an id and serves later requests from the
     * map. The cast is unchecked, so the declared return type must match the view in the layout.
     */
    private fun <V : View> view(id: Int): V = views.getOrPut(id) { findViewById(id) } as V

    init {
        setUpView()
    }

    private fun setUpView() {
        LinearLayout.inflate(context, R.layout.dashboard_horizontal_application_item_with_ribbon, this)
        // Must run straight after inflation. Its accessor calls fill the cache while the R.id
        // values still match, and every later lookup is then served from the cache.
        resetViewIds()
        // Without attributes, as when built from code, the layout's own text and colour stay until
        // setData runs.
        if(attrs == null) {
            return
        }
        val attributes =  context.theme.obtainStyledAttributes(attrs, R.styleable.HorizontalApplicationItemWithRibbon, 0, 0)
        try {
            val mTitle = attributes.getString(R.styleable.HorizontalApplicationItemWithRibbon_applicationId)
            val mSubTitle = attributes.getString(R.styleable.HorizontalApplicationItemWithRibbon_subTitleText)
            val mSubmittedDate = attributes.getString(R.styleable.HorizontalApplicationItemWithRibbon_submittedDate)
            // If the ribbonColor attribute is absent, the ribbon uses the completed-status colour.
            val mRibbonColor = attributes.getColor(R.styleable.HorizontalApplicationItemWithRibbon_ribbonColor, ContextCompat.getColor(context, R.color.applicationStatusCompletedColor))

            // Null or empty attribute strings leave the layout's text unchanged.
            if(!mTitle.isNullOrEmpty()) {
                applicationID().text = mTitle
            }
            if(!mSubTitle.isNullOrEmpty()) {
                subTitle().text = mSubTitle
            }
            if(!mSubmittedDate.isNullOrEmpty()) {
                submittedDate().text = mSubmittedDate
            }
            ribbon().setBackgroundColor(mRibbonColor)
        } finally {
            attributes.recycle()
        }
    }

    fun cardItem(): CardView = view(R.id.cardView)
    fun applicationID(): TextView = view(R.id.applicationID)
    fun ribbon(): View = view(R.id.color_ribbon)
    fun subTitle(): TextView = view(R.id.subTitle)
    fun submittedDate(): TextView = view(R.id.submittedDate)

    fun msgsBtn(): ImageButton = view(R.id.action_messages)
    fun moreBtn(): ImageButton = view(R.id.action_more)
    fun infoBtn(): ImageButton = view(R.id.action_info)
    fun copyBtn(): ImageButton = view(R.id.action_copy)

    /**
     * Each call draws new ids from View.generateViewId. Lookups keep working because the first
     * calls here cached the views under their layout ids.
     */
    fun resetViewIds() {
        cardItem().id = View.generateViewId()
        applicationID().id = View.generateViewId()
        ribbon().id = View.generateViewId()
        subTitle().id = View.generateViewId()
        submittedDate().id = View.generateViewId()

        msgsBtn().id = View.generateViewId()
        moreBtn().id = View.generateViewId()
        infoBtn().id = View.generateViewId()
        copyBtn().id = View.generateViewId()
    }

    /**
     * The listeners capture data and userRole, so a repeat call rebinds the same views to a new
     * item. Info and copy clicks cast data to BaseApplication, so data must be of that type when
     * those buttons are used.
     */
    fun <T> initialize(userRole: UserRole, clickListener: HorizontalListItemClickListener<T>, data:T) {
        cardItem().setOnClickListener {
            clickListener.onItemClick(data, userRole)
        }
        msgsBtn().setOnClickListener {
            clickListener.onMessageClick(data, userRole)
        }
        moreBtn().setOnClickListener {
            clickListener.onMoreClick(data, userRole)
        }
        infoBtn().setOnClickListener {
            (data as BaseApplication).idForCopy?.let {
                ToastExtension.createGreenToast(context, it)
            }
            clickListener.onInfoClick(data)
        }
        copyBtn().setOnClickListener {
            (data as BaseApplication).idForCopy?.let {
                copyUUID(it)
            }
            clickListener.onCopyClick(data)
        }
    }

    /**
     * Puts the id on the system clipboard as plain text under the label COPY_UUID, then shows a
     * confirmation toast.
     */
    private fun copyUUID(copiedUUID: String) {
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("COPY_UUID", copiedUUID)
        clipboard.setPrimaryClip(clip)
        ToastExtension.createGreenToast(context, context.getString(R.string.copy_uuid))
    }

    fun setData(applicationID: String, subTitle: String, submittedDate: String?, status : DashboardStatus) {
        applicationID().text = applicationID
        subTitle().text = subTitle
        // A null date hides the field. A non-null date makes it visible again in case an earlier
        // call hid it.
        if(submittedDate == null) {
            submittedDate().gone()
        } else {
            // Reads a timestamp with six fractional-second digits and rewrites it as day, short
            // month name, year and a 12-hour time with an AM/PM marker.
            val formattedDate = DateUtil.getFormattedDate(submittedDate, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS", "dd MMM yyyy hh:mm aaa")
            submittedDate().visible()
            submittedDate().text = formattedDate
        }
        // ApplicationUtils maps the status to a colour resource, which is resolved against this
        // view's context.
        ribbon().setBackgroundColor(ContextCompat.getColor(context,ApplicationUtils.getColorForApplicationType(status)))
    }

}
