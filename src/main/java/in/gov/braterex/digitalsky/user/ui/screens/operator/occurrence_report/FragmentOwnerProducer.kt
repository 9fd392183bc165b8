/*
 * Wraps a fragment as a no-argument function that always returns that same fragment.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
