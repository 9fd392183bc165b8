/*
 * Sets up the foreign manufacturer dashboard, which starts at the manufacturer dashboard graph and
 * passes its arguments on unchanged. Its menu is the same as IndianManufactureUser's: three
 * entries with icons, an optional situational awareness entry, then four entries with the
 * placeholder icon. It lowers maxTab to 4, below the User default of 5.
 */
package `in`.gov.braterex.digitalsky.user.ui.dashboardfactory

import android.os.Bundle
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard.GenericDashboardFragmentArgs

class ForeignManufactureUser : User() {
    override val user: UserType = UserType.FOREIGN_MANUFACTURE
    override val startDestination: Int = R.id.mf_dashboard_graph
    override val maxTab: Int
        get() = 4

    override fun getBundle(bundle: GenericDashboardFragmentArgs): Bundle {
        return bundle.toBundle()
    }

    override val bottomNavMenu: List<BottomMenuData>
        get() = with(mutableListOf<BottomMenuData>()) {
            // The first entry targets the same id as startDestination, so the dashboard item and
            // the start destination agree.
            add(BottomMenuData(R.string.dashboard, R.drawable.ic_dashboard, R.id.mf_dashboard_graph))
            add(BottomMenuData(R.string.application, R.drawable.ic_flight_plan, R.id.RPASApplicationFragment))
            add(BottomMenuData(R.string.rpas, R.drawable.ic_rpas, R.id.RPASListFragment))
            addSituationalAwareness(this)
            add(BottomMenuData(R.string.policy, R.drawable.empty_drawable, R.id.policyFragment))
            add(BottomMenuData(R.string.terms_and_conditions, R.drawable.empty_drawable, R.id.termsAndConditionFragment))
            add(BottomMenuData(R.string.about_digital_sky, R.drawable.empty_drawable, R.id.aboutDigitalSkyFragment))
            add(BottomMenuData(R.string.contact_us, R.drawable.empty_drawable, R.id.contactUsFragment))
            return@with this
        }
}
