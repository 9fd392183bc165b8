/*
 * Sets up the Indian pilot dashboard, starting at the pilot dashboard graph with its arguments
 * passed through unchanged and maxTab left at the default of 5. Its menu repeats
 * ForeignPilotUser's entries and then adds a training records entry.
 */
package `in`.gov.braterex.digitalsky.user.ui.dashboardfactory

import android.os.Bundle
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard.GenericDashboardFragmentArgs

class IndianPilotUser : User() {
    override val user: UserType = UserType.INDIAN_PILOT
    override val startDestination: Int = R.id.pilot_dashboard_graph

    override fun getBundle(bundle: GenericDashboardFragmentArgs): Bundle {
        return bundle.toBundle()
    }

    override val bottomNavMenu: List<BottomMenuData>
        get() = with(mutableListOf<BottomMenuData>()) {
            add(BottomMenuData(R.string.dashboard, R.drawable.ic_dashboard, R.id.pilot_dashboard_graph))
            add(BottomMenuData(R.string.flight_plan, R.drawable.ic_flight_plan, R.id.PIFlightPlanListFg))
            add(BottomMenuData(R.string.association, R.drawable.ic_pilot, R.id.associationFragment))
            add(BottomMenuData(R.string.invitation, R.drawable.ic_pilot, R.id.invitationFragment))
            addSituationalAwareness(this)
            add(BottomMenuData(R.string.policy, R.drawable.empty_drawable, R.id.policyFragment))
            add(BottomMenuData(R.string.terms_and_conditions, R.drawable.empty_drawable, R.id.termsAndConditionFragment))
            add(BottomMenuData(R.string.about_digital_sky, R.drawable.empty_drawable, R.id.aboutDigitalSkyFragment))
            add(BottomMenuData(R.string.contact_us, R.drawable.empty_drawable, R.id.contactUsFragment))
            // Unlike ForeignPilotUser, this adds a training records entry at the very end, after
            // the footer entries. That gives ten entries when situational awareness is on and nine
            // when it is off.
            add(BottomMenuData(R.string.pilot_training_records, R.drawable.empty_drawable, R.id.trainingRecordsFragment))
            return@with this
        }
}
