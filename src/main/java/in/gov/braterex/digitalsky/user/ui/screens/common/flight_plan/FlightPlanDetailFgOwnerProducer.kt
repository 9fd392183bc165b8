package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import androidx.fragment.app.Fragment

/**
 * Returns the fragment it was built with, unchanged, on every call; never creates a new one.
 */
class FlightPlanDetailFgOwnerProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
