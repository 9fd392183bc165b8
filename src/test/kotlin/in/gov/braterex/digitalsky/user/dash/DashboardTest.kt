package `in`.gov.braterex.digitalsky.user.dash

import android.view.View
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.testing.AppTest
import `in`.gov.braterex.digitalsky.user.ui.custom.SpinnerAndEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.atomic.AtomicInteger

/** The role dashboards reached by logging in from the app's start, against the backend stand-in. */
class DashboardTest : AppTest() {

    @Test
    fun pilotWithNewProfileSeesTimelineAndLockedTabs() {
        val email = newAccount("INDIAN_PIL")
        loginAs(email, "Indian pilot")
        waitUntil("the pilot timeline") { screenTexts().contains(activity.getString(R.string.complete_your_profile)) }
        val texts = screenTexts()
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.add_training_record)))
        // A profile not yet ACTIVE keeps the bottom tabs shut.
        val bar = view<BottomNavigationView>(R.id.nav_view)
        bar.selectedItemId = R.id.PIFlightPlanListFg
        idle()
        assertEquals(R.id.piDashboardFg, childNav().currentDestination?.id)
    }

    @Test
    fun activePilotOpensTabsAndTheMoreList() {
        val email = newAccount("INDIAN_PIL")
        server.setProfileStatus(email, "INDIAN_PIL", "ACTIVE")
        loginAs(email, "Indian pilot")
        waitUntil("the pilot dashboard") { childNav().currentDestination?.id == R.id.piDashboardFg && view<View>(R.id.container).isShown }
        val bar = view<BottomNavigationView>(R.id.nav_view)
        assertEquals(5, bar.menu.size())
        bar.selectedItemId = R.id.associationFragment
        idle()
        assertEquals(R.id.associationFragment, childNav().currentDestination?.id)
        bar.selectedItemId = R.id.moreFragment
        idle()
        assertEquals(R.id.moreFragment, childNav().currentDestination?.id)
        waitUntil("the More list") { screenTexts().contains(activity.getString(R.string.contact_us)) }
        assertTrue(screenTexts().contains(activity.getString(R.string.pilot_training_records)))
    }

    // ---- helpers

    /** The app keeps its preferences in a process-wide object: log out so the next test starts at the landing screen. */
    @After
    fun logOut() = AppUtils.clearSavedTokens()

    private fun childNav() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    private fun newAccount(type: String): String {
        val email = "dash${counter.incrementAndGet()}@example.com"
        server.createAccount(email, "98765" + (43210 + counter.get()), PASSWORD, "Asha", "Rao", type)
        return email
    }

    /** Logs in from the landing screen, choosing [profile] (a label of R.array.profile_list). */
    private fun loginAs(email: String, profile: String) {
        launch()
        click(R.id.login_btn)
        val creds = view<TwoEditTextsWithProgress>(R.id.login_creds)
        creds.firstEditText().setText(email)
        creds.secondEditText().setText(PASSWORD)
        val spinner = view<SpinnerAndEditTextWithProgress>(R.id.profile).spinner()
        spinner.setSelection(activity.resources.getStringArray(R.array.profile_list).indexOf(profile))
        idle()
        click(R.id.btn_login)
        waitUntil("the dashboard") { activity.findViewById<View>(R.id.nav_view)?.isShown == true }
    }

    companion object {
        private const val PASSWORD = "Sky@12345"
        private val counter = AtomicInteger()
    }
}
