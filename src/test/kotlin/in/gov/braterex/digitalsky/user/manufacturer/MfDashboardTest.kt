/*
 * Checks the manufacturer dashboard reached after log-in, using MfAppTest's account, log-in and
 * dialog helpers. An ACTIVE Indian manufacturer with one SUBMITTED and one CERTIFIED model must
 * dismiss the completed-timeline dialog, then find each model only under its own bottom-bar tab. A
 * foreign manufacturer with no profile stays on the dashboard whatever tab is chosen, and only the
 * timeline's complete-profile link moves it on, to the foreign registration form.
 */
package `in`.gov.braterex.digitalsky.user.manufacturer

import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.gov.braterex.digitalsky.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The manufacturer dashboard after log-in, its data and its tabs. */
class MfDashboardTest : MfAppTest() {

    @Test
    fun activeIndianManufacturerSeesModelsAndTabs() {
        val email = manufacturer("INDIAN_MFR", "ACTIVE")
        // Both model numbers carry unique, so the text checks below can only match this test's
        // models.
        val m1 = "QX-$unique"
        val m2 = "AV-$unique"
        server.addRpaModel(email, "INDIAN_MFR", m1, "MICRO", "SUBMITTED")
        server.addRpaModel(email, "INDIAN_MFR", m2, "SMALL", "CERTIFIED")
        logInAs(email, "INDIAN_MFR")
        // With models added, the timeline is complete: its dialog leads to the second dashboard.
        waitUntil("the completed timeline") { dialogTexts().contains(activity.getString(R.string.timeline_completed)) }
        dialogButton()
        // A row's text may hold more than the model number, so the lists are matched with
        // startsWith, not equality.
        waitUntil("the model lists") { screenTexts().any { it.startsWith(m1) } }
        assertTrue(screenTexts().toString(), screenTexts().any { it.startsWith(m2) })

        val bar = view<BottomNavigationView>(R.id.nav_view)
        assertEquals(4, bar.menu.size())
        bar.selectedItemId = R.id.RPASApplicationFragment
        idle(3)
        assertEquals(R.id.RPASApplicationFragment, childNav().currentDestination?.id)
        waitUntil("the application under review") { m1 in screenTexts() }
        // in_review is formatted with "1": of the two models, only the SUBMITTED one counts as
        // under review.
        assertTrue(screenTexts().toString(), activity.getString(R.string.in_review, "1") in screenTexts())

        bar.selectedItemId = R.id.RPASListFragment
        idle(3)
        waitUntil("the certified model") { m2 in screenTexts() }
        // The certified tab must leave out the SUBMITTED model that the application tab showed.
        assertTrue(m1 !in screenTexts())
    }

    @Test
    fun newForeignManufacturerIsAskedToCompleteTheProfileAndTabsStayShut() {
        val email = manufacturer("FOREIGN_MFR")
        logInAs(email, "FOREIGN_MFR")
        waitUntil("the timeline") { activity.getString(R.string.complete_your_profile) in screenTexts() }
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.RPASListFragment
        idle()
        // With the profile still NOT_FOUND, choosing a tab leaves the navigation on the dashboard.
        assertEquals(R.id.mfDashboardFg, childNav().currentDestination?.id)
        // Completing the profile opens the foreign manufacturer's registration.
        clickText(activity.getString(R.string.complete_your_profile))
        assertEquals(R.id.foreignMFRegistrationFg, childNav().currentDestination?.id)
    }
}
