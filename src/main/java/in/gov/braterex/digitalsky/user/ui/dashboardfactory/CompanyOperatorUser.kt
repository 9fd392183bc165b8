/*
 * Sets up the company operator dashboard: it starts at the operator dashboard destination, passes
 * its navigation arguments on unchanged and keeps the default maxTab of 5 from User. Its menu has
 * eight fixed entries, with an optional situational awareness entry after the first four.
 */
package `in`.gov.braterex.digitalsky.user.ui.dashboardfactory

import android.os.Bundle
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard.GenericDashboardFragmentArgs

class CompanyOperatorUser : User() {
    override val user: UserType = UserType.COMPANY_OPERATOR
    override val startDestination: Int = R.id.opDashboardFragment

    override fun getBundle(bundle: GenericDashboardFragmentArgs): Bundle {
        // Converts the Safe Args object into a Bundle without adding or changing any argument.
        return bundle.toBundle()
    }

    override val bottomNavMenu: List<BottomMenuData>
        get() = with(mutableListOf<BottomMenuData>()) {
            add(BottomMenuData(R.string.dashboard, R.drawable.ic_dashboard, R.id.opDashboardFragment))
            add(BottomMenuData(R.string.flight_plan, R.drawable.ic_flight_plan, R.id.createFlightListFragment))
            add(BottomMenuData(R.string.rpas, R.drawable.ic_rpas, R.id.operatorRPASListFg))
            add(BottomMenuData(R.string.pilot, R.drawable.ic_pilot, R.id.pilotListFragment))
            addSituationalAwareness(this)
            add(BottomMenuData(R.string.policy, R.drawable.empty_drawable, R.id.policyFragment))
            add(BottomMenuData(R.string.terms_and_conditions, R.drawable.empty_drawable, R.id.termsAndConditionFragment))
            add(BottomMenuData(R.string.about_digital_sky, R.drawable.empty_drawable, R.id.aboutDigitalSkyFragment))
            add(BottomMenuData(R.string.contact_us, R.drawable.empty_drawable, R.id.contactUsFragment))
            // The labelled return makes with yield the built list; without it the block would end
            // on add, yield a Boolean and fail to match List.
            return@with this
        }

}
