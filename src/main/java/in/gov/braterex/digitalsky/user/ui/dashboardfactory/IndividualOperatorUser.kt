/*
 * Sets up the individual operator dashboard, with entries the same as CompanyOperatorUser's: it
 * starts at the operator dashboard destination, passes its arguments on unchanged and keeps maxTab
 * at 5. The menu lists dashboard, flight plan, RPAS and pilot entries, then optional situational
 * awareness, then policy, terms, about and contact.
 */
package `in`.gov.braterex.digitalsky.user.ui.dashboardfactory

import android.os.Bundle
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard.GenericDashboardFragmentArgs

class IndividualOperatorUser : User() {
    override val user: UserType = UserType.INDIVIDUAL_OPERATOR
    override val startDestination: Int = R.id.opDashboardFragment

    override fun getBundle(bundle: GenericDashboardFragmentArgs): Bundle {
        return bundle.toBundle()
    }

    override val bottomNavMenu: List<BottomMenuData>
        get() = with(mutableListOf<BottomMenuData>()) {
            add(BottomMenuData(R.string.dashboard, R.drawable.ic_dashboard, R.id.opDashboardFragment))
            add(BottomMenuData(R.string.flight_plan, R.drawable.ic_flight_plan, R.id.createFlightListFragment))
            add(BottomMenuData(R.string.rpas, R.drawable.ic_rpas, R.id.operatorRPASListFg))
            add(BottomMenuData(R.string.pilot, R.drawable.ic_pilot, R.id.pilotListFragment))
            // Situational awareness comes fifth, between the pilot list and policy entries, and
            // only when the stored flag is true.
            addSituationalAwareness(this)
            add(BottomMenuData(R.string.policy, R.drawable.empty_drawable, R.id.policyFragment))
            add(BottomMenuData(R.string.terms_and_conditions, R.drawable.empty_drawable, R.id.termsAndConditionFragment))
            add(BottomMenuData(R.string.about_digital_sky, R.drawable.empty_drawable, R.id.aboutDigitalSkyFragment))
            add(BottomMenuData(R.string.contact_us, R.drawable.empty_drawable, R.id.contactUsFragment))
            return@with this
        }
}
