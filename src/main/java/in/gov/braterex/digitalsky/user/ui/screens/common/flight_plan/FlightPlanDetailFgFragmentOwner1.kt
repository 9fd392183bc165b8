package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment on every call; never creates a new one.
 */
class FlightPlanDetailFgFragmentOwner1(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
