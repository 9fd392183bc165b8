/*
 * Shows a count of applications beside a type label and a coloured ribbon strip. Construction
 * inflates the layout into this LinearLayout, gives the three child views fresh ids, then applies
 * any XML attributes. Calling initialize later overwrites both texts and the colour from a
 * DashboardStatus.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.ApplicationUtils

class NumberOfApplicationsRibbon(context: Context, val attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    init {
        setUpView()
    }

    private fun setUpView() {
        inflate(context, R.layout.number_of_applications_ribbon, this)
        resetViewIds()
        // Without attributes, as when built in code, the layout keeps its own texts and colour
        // until initialize is called.
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.NumberOfApplicationsRibbon,
                0,
                0
            )
            try {
                val noOfApplications = attributes.getString(R.styleable.NumberOfApplicationsRibbon_noOfApplications)
                val applicationType = attributes.getString(R.styleable.NumberOfApplicationsRibbon_applicationType)
                // A missing ribbonColor attribute falls back to the
                // applicationStatusCompletedColor resource.
                val ribbonColor = attributes.getColor(R.styleable.NumberOfApplicationsRibbon_ribbonColor,
                    ContextCompat.getColor(context, R.color.applicationStatusCompletedColor))

                // An empty or absent string leaves the layout's own text in place instead of
                // blanking it.
                if (!noOfApplications.isNullOrEmpty()) this.noOfApplications().text = noOfApplications
                if (!applicationType.isNullOrEmpty()) this.applicationType().text = applicationType
                ribbon().setBackgroundColor(ribbonColor)
            } finally {
                attributes.recycle()
            }
        }
    }

    fun noOfApplications() : TextView = childView(R.id.noOfApplications)

    fun ribbon() : View = childView(R.id.color_ribbon)

    fun applicationType() : TextView = childView(R.id.applicationType)

    /**
     * Each call replaces the three ids with new View.generateViewId values, so several ribbons in
     * one hierarchy do not share ids.
     */
    fun resetViewIds() {
        noOfApplications().id = generateViewId()
        ribbon().id = generateViewId()
        applicationType().id = generateViewId()
    }

    fun initialize(noOfApplications: String, dashboardStatus: DashboardStatus) {
        // ApplicationUtils maps the status to a string resource id for the label, and below to a
        // colour resource id for the ribbon.
        val applicationType = context.getString(ApplicationUtils.getTitleForApplicationType(dashboardStatus))
        setTexts(noOfApplications, applicationType)
        ribbon().setBackgroundColor(ContextCompat.getColor(context, ApplicationUtils.getColorForApplicationType(dashboardStatus)))
    }

    private fun setTexts(noOfApplications: String, applicationType: String) {
        this.noOfApplications().text = noOfApplications
        this.applicationType().text = applicationType
    }
}
