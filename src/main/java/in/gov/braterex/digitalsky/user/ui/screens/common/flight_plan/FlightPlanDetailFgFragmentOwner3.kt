package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import androidx.fragment.app.Fragment

/**
 * Hands back the fragment it was built with, unchanged, on every call.
 */
class FlightPlanDetailFgFragmentOwner3(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
