/*
 * Checks the operator dashboard reached by logging in. A new individual operator sees the profile
 * timeline, and its RPAS tab stays locked. An active company operator sees its steps and five
 * tabs, and empty RPAS and pilot lists. Profiles are prepared at the server before logInAs, whose
 * spinner index picks the profile, and destinations are read from childNav, the dashboard's inner
 * controller.
 */
package `in`.gov.braterex.digitalsky.user.operator

import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.gov.braterex.digitalsky.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The operator dashboard (individual and company) reached by logging in from the app's start. */
class OperatorDashboardTest : OperatorAppTest() {

    @Test
    fun newIndividualOperatorSeesTimelineAndLockedTabs() {
        val email = account("IND_OPE")
        logInAs(email, 0)
        waitUntil("the operator timeline") { screenTexts().contains(activity.getString(R.string.complete_your_profile)) }
        val texts = screenTexts()
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.op_step_uaop)))
        assertTrue(texts.contains(activity.getString(R.string.op_step_ready_to_fly)))
        val bar = view<BottomNavigationView>(R.id.nav_view)
        bar.selectedItemId = R.id.operatorRPASListFg
        idle()
        // The controller stays on opDashboardFragment after the RPAS tab is chosen, which is how
        // the test sees the tab as locked for an unfinished profile.
        assertEquals(R.id.opDashboardFragment, childNav().currentDestination?.id)
    }

    @Test
    fun activeCompanyOperatorSeesItsStepsAndOpensTheTabs() {
        val email = account("ORG_OPE")
        // The status is set before logInAs so that the dashboard loads the active profile's steps
        // instead of the timeline.
        server.setProfileStatus(email, "ORG_OPE", "ACTIVE")
        logInAs(email, 1)
        waitUntil("the operator steps") { screenTexts().contains(activity.getString(R.string.apply_for_uaop)) }
        val texts = screenTexts()
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.op_apply_uin)))
        assertTrue(texts.contains(activity.getString(R.string.str_add_pilot)))
        val bar = view<BottomNavigationView>(R.id.nav_view)
        assertEquals(5, bar.menu.size())
        bar.selectedItemId = R.id.operatorRPASListFg
        idle(3)
        assertEquals(R.id.operatorRPASListFg, childNav().currentDestination?.id)
        // A new operator has no UINs, so the tab shows op_uin formatted with 0; the pilot tab
        // below is checked the same way.
        assertTrue(screenTexts().toString(), screenTexts().contains(activity.getString(R.string.op_uin, 0)))
        bar.selectedItemId = R.id.pilotListFragment
        idle(3)
        assertTrue(screenTexts().toString(), screenTexts().contains(activity.getString(R.string.op_associated_pilot, 0)))
    }
}
