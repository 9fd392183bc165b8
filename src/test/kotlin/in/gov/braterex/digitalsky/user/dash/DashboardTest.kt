package `in`.gov.braterex.digitalsky.user.dash

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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

    @Test
    fun addProfileFromTheMenuThenSwitchProfile() {
        val email = newAccount("INDIAN_PIL")
        loginAs(email, "Indian pilot")
        shadowOf(activity).clickMenuItem(R.id.add_profile)
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.contains("Operator") })
        restartOnPositiveButton()
        assertEquals("NOT_FOUND", server.profileStatus(email, "IND_OPE"))
        // Logged out: the restarted app starts at the landing screen again.
        assertEquals("", EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", ""))

        // With two profiles the same action switches profile: log out, then log in as the other.
        loginAs(email, "Indian pilot")
        shadowOf(activity).clickMenuItem(R.id.add_profile)
        assertTrue(dialogTexts().contains(activity.getString(R.string.switch_profile_message)))
        restartOnPositiveButton()
        assertEquals("", EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", ""))
    }

    @Test
    fun policyPageOpensItsAddress() {
        val email = newAccount("INDIAN_PIL")
        server.setProfileStatus(email, "INDIAN_PIL", "ACTIVE")
        loginAs(email, "Indian pilot")
        // A tab chosen while the dashboard still loads may be undone by it: chosen again until the list shows.
        waitUntil("the More list") {
            view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.moreFragment
            shownText(activity.getString(R.string.policy)) != null
        }
        clickText(activity.getString(R.string.policy))
        assertEquals(R.id.policyFragment, childNav().currentDestination?.id)
        assertEquals("https://digitalsky.braterex.gov.in/privacy-policy", shadowOf(view<WebView>(R.id.webview)).lastLoadedUrl)
    }

    // ---- helpers


    /** Confirms the latest dialog; the app then clears its tokens and restarts itself. */
    private fun restartOnPositiveButton() = expectRestart {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).press()
    }

    private fun childNav() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    private fun newAccount(type: String): String {
        val email = "dash${counter.incrementAndGet()}@example.com"
        server.createAccount(email, "98765" + (43210 + counter.get()), PASSWORD, "Asha", "Rao", type)
        return email
    }

    /** Logs in from the landing screen, choosing [profile] (a label of R.array.profile_list). */
    private fun loginAs(email: String, profile: String) {
        launch()
        logIn(email, PASSWORD, activity.resources.getStringArray(R.array.profile_list).indexOf(profile))
        waitUntil("the dashboard") { activity.findViewById<View>(R.id.nav_view)?.isShown == true }
        // Under load its menu can come a moment after the bar.
        waitUntil("the dashboard's menu") { shadowOf(activity).optionsMenu?.findItem(R.id.add_profile)?.isVisible == true }
    }

    companion object {
        private const val PASSWORD = "Sky@12345"
        private val counter = AtomicInteger()
    }
}
