/*
 * Header card for an application, built as a vertical LinearLayout from an inflated layout. When
 * XML attributes are given, setUpView reads the application number, applied-on date, applicant
 * name and role from them, fills the child TextViews, then gives those children generated ids.
 * initialize fills the same fields from code with the same null rules. A separate list of
 * key/value pairs is appended to by addInfo and emptied by clearInfo.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.utils.gone

/**
 * attrs is kept as a property because setUpView reads it instead of taking it as a parameter.
 */
class ApplicationDetailHeaderCardItem(context: Context, val attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Runs before mInfoArrayList below is initialized, since initializers run in declaration
     * order.
     */
    init {
        setUpView(context)
    }

    private val mInfoArrayList = ArrayList<Pair<String,String>>()

    /**
     * Each accessor calls childView on every use rather than caching the view.
     */
    private fun applicationNo() : TextView
    {
        return childView<View>(R.id.applicationNumber) as TextView
    }
    private fun applicantName() : TextView
    {
        return childView<View>(R.id.applicantName) as TextView
    }

    private fun appliedOn() : TextView
    {
        return childView<View>(R.id.appliedOn) as TextView
    }

    private fun setUpView(context: Context) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.application_detail_header_card_item,this,true)
        // Without attributes, as when built from code, no values are read and child ids are not
        // regenerated.
        if(attrs!=null)
        {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ApplicationDetailHeaderCardItem,
                0, 0
            ).apply {
                var applicationNo : String? = null
                var appliedOn : String? = null
                var applicantName : String? = null
                var applicantRole : String? = null
                try {
                    // applicationNo and appliedOn are read from the applicationAction1 and
                    // applicationAction2 attributes, not from the applicationNo and appliedOn ones.
                    applicationNo = getString(R.styleable.ApplicationDetailHeaderCardItem_applicationAction1)
                    appliedOn = getString(R.styleable.ApplicationDetailHeaderCardItem_applicationAction2)
                    applicantName = getString(R.styleable.ApplicationDetailHeaderCardItem_applicantName)
                    applicantRole = getString(R.styleable.ApplicationDetailHeaderCardItem_applicantRole)
                } finally {
                    recycle()
                }
                // Called after recycle, using only the strings already copied out of the array.
                initiateComponents(applicationNo,applicantName,applicantRole,appliedOn)
            }



            resetViewIds()
        }
    }



    private fun initiateComponents(
        applicationNo: String?,
        applicantName: String?,
        applicantRole: String?,
        appliedOn: String?
    ) {
        // A null argument leaves that TextView's current text untouched.
        if(applicationNo!=null)
        {
            applicationNo().text = applicationNo
        }
        if(applicantName!=null)
        {
            // Name N with role R shows as N (R); a null role shows just N.
            val fullName = if(applicantRole!=null) "$applicantName ($applicantRole)" else applicantName
            applicantName().text= fullName
            // The name view is only made visible here, so with no name it keeps the layout's
            // visibility.
            applicantName().visibility = View.VISIBLE
        }
        if(appliedOn!=null)
        {
            appliedOn().text=appliedOn
        }
    }


    fun  resetViewIds()
    {
        appliedOn().id = View.generateViewId()
        applicantName().id = View.generateViewId()
        applicationNo().id = View.generateViewId()
    }

    fun initialize(applicationNo : String?,
                 applicantName : String?,
                 applicantRole : String?,
                 appliedOn : String?)
    {
        initiateComponents(
            applicationNo = applicationNo,
            applicantName = applicantName,
            applicantRole = applicantRole,
            appliedOn = appliedOn
        )
    }

    fun addInfo(key : String,value : String)
    {
        mInfoArrayList.add(Pair(key,value))
    }

    fun clearInfo()
    {
        mInfoArrayList.clear()
    }
}
