/*
 * Builds an application header card from an inflated layout that holds three text lines, a status
 * view, two action buttons and an info button. It is filled either from XML attributes at
 * construction or from ApplicationHeaderData through initialize. Both paths go through
 * initiateComponents, which sets the texts, resets button visibility and wires the info button.
 * initialize then attaches the approve and reject callbacks and hands the status and view type to
 * the base class. Key/value pairs collected through addInfo stay in a list until clearInfo, and a
 * tap on the info button shows them on a screen reached through navigation.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.navigation.findNavController

import com.google.android.material.button.MaterialButton

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.custom.helpers.ApplicationHeaderData
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * attrs is kept as a property because setUpView, run from init, reads it; a null attrs skips all
 * attribute-driven setup.
 */
class ApplicationDetailHeaderWithActions(context: Context, val attrs: AttributeSet?) :
    StatusBaseView(context, attrs) {

    /**
     * Holds info entries in insertion order; duplicate keys are kept, and entries persist across
     * initialize calls until clearInfo empties the list.
     */
    private val mInfoArrayList = ArrayList<Pair<String, String>>()

    init {
        setUpView(context)
    }

    private fun setUpView(context: Context) {
        this.orientation = LinearLayout.VERTICAL
        LayoutInflater.from(context).inflate(R.layout.application_detail_header_with_actions, this, true)
        if (attrs != null) {
            // Values are copied out as strings before recycle in the finally block, since a
            // recycled TypedArray must not be read again.
            val typedArray = context.theme.obtainStyledAttributes(attrs,
                R.styleable.ApplicationDetailHeaderCardItem, 0, 0)
            var applicantName: String? = null
            var appliedOn: String? = null
            var applicantRole: String? = null
            var applicationNo: String? = null
            var applicationAction1: String? = null
            var applicationAction2: String? = null
            try {
                applicantName = typedArray.getString(R.styleable.ApplicationDetailHeaderCardItem_applicantName)
                appliedOn = typedArray.getString(R.styleable.ApplicationDetailHeaderCardItem_appliedOn)
                applicantRole = typedArray.getString(R.styleable.ApplicationDetailHeaderCardItem_applicantRole)
                applicationNo = typedArray.getString(R.styleable.ApplicationDetailHeaderCardItem_applicationNo)
                applicationAction1 = typedArray.getString(R.styleable.ApplicationDetailHeaderCardItem_applicationAction1)
                applicationAction2 = typedArray.getString(R.styleable.ApplicationDetailHeaderCardItem_applicationAction2)
            } finally {
                typedArray.recycle()
            }
            initiateComponents(applicationNo, applicantName, applicantRole, appliedOn, applicationAction1, applicationAction2)
            // Only reached when attrs is present, so views built without XML attributes keep their
            // layout ids.
            resetViewIds()
        }
    }

    fun statusView(): StatusView {
        return childView<StatusView>(R.id.statusView)
    }

    fun firstText(): TextView {
        return childView<TextView>(R.id.firstText)
    }

    fun secondText(): TextView {
        return childView<TextView>(R.id.secondText)
    }

    fun thirdText(): TextView {
        return childView<TextView>(R.id.thirdText)
    }


    fun applicationBtn1(): Button {
        return childView<MaterialButton>(R.id.button1)
    }

    fun applicationBtn2(): Button {
        return childView<MaterialButton>(R.id.button2)
    }

    fun infoButton(): ImageView {
        return childView<ImageView>(R.id.infoButton)
    }

    private fun initiateComponents(
        applicationNo: String?,
        applicantName: String?,
        applicantRole: String?,
        appliedOn: String?,
        applicationAction1: String?,
        applicationAction2: String?
    ) {
        // Each field is written only when non-null, so on a repeated call a null value leaves the
        // earlier text in place.
        if (applicationNo != null) {
            firstText().text = applicationNo
        }
        if (applicantName != null) {
            // Example: name "X" with role "Pilot" gives "X (Pilot)"; without a role the name alone
            // is used.
            var applicant = applicantName
            if (applicantRole != null) {
                applicant += " ($applicantRole)"

            }
            // The text can be empty only when the name is empty and no role is given; the empty
            // text is still assigned after gone() is called.
            if (applicant.isEmpty()) secondText().gone()
            secondText().text = applicant
        }
        if (appliedOn != null) {
            // Converts the submitted timestamp from an ISO-style pattern with a literal Z into a
            // day, month name, year and 12-hour time; the conversion itself is done by DateUtil.
            val date = DateUtil.getFormattedDate(appliedOn, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy hh:mm aaa")
            thirdText().text = date
        }
        if (applicationAction1 != null) {
            applicationBtn1().text = applicationAction1
        }
        if (applicationAction2 != null) {
            applicationBtn2().text = applicationAction2
        }

        // Both buttons are made visible before the null checks, so a view filled a second time
        // with an action now present shows a button that an earlier call had hidden.
        applicationBtn1().visible()
        applicationBtn2().visible()
        if (applicationAction1 == null) applicationBtn1().gone()
        if (applicationAction2 == null) applicationBtn2().gone()
        updateStatus()
        // Setting the listener on every call replaces the previous one, so repeated calls leave
        // only one registered.
        childView<ImageView>(R.id.infoButton).setOnClickListener {
            showInfoDialog()
        }
    }

    /**
     * Gives the status view, the text views and both buttons freshly generated ids; the info
     * button keeps its layout id.
     */
    override fun resetViewIds() {
        statusView().id = View.generateViewId()
        thirdText().id = View.generateViewId()
        secondText().id = View.generateViewId()
        firstText().id = View.generateViewId()
        applicationBtn1().id = View.generateViewId()
        applicationBtn2().id = View.generateViewId()
    }

    /**
     * Supplies the base class with this header's status view.
     */
    override fun getStatusView() = statusView()

    /**
     * Method to initialize all common Views
     */
    fun initialize(
        headerData: ApplicationHeaderData,
        approveAction: ((Int) -> Unit)?,
        rejectAction: ((Int) -> Unit)?
    ) {
        val application = headerData.application
        val statusViewType = headerData.viewType
        // The approve and reject texts drive the two buttons, so a null text there leaves that
        // button gone.
        initiateComponents(
            application.applicationID, application.applicant,
            application.applicantRole, application.submittedDate, headerData.approveBtnText, headerData.rejectBtnText
        )
        // Both callbacks receive this header view's own id, not the clicked button's; a null
        // callback makes the click do nothing.
        applicationBtn1().setOnClickListener {
            approveAction?.invoke(id)
        }

        applicationBtn2().setOnClickListener {
            rejectAction?.invoke(id)
        }
        // Call Base class initialize now
        super.initialize(application.status, statusViewType)
    }

    private fun showInfoDialog() {
        // Each stored pair becomes a KeyValue in list order; an empty list still navigates and
        // passes an empty array.
        val action = NavGraphDirections.loadKeyValueList(
            mInfoArrayList.map { KeyValue(it.first, it.second) }.toTypedArray(),
            KeyValueType.APPLICATION_DETAILS
        )
        // findNavController on a View searches the view's hierarchy for a controller, so this
        // works only once the header is attached under a navigation host.
        findNavController().navigate(action)
    }

    /**
     * Appends without checking for an existing key, so callers refilling the header should call
     * clearInfo first to avoid repeated rows.
     */
    fun addInfo(key: String, value: String) {
        mInfoArrayList.add(Pair(key, value))
    }

    fun clearInfo() {
        mInfoArrayList.clear()
    }
}
