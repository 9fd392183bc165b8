/*
 * Tests the session stored after a login. Each test logs in, makes the server expire the access
 * tokens, and relaunches the app without logging in again. If the refresh token still works, the
 * dashboard comes back and the stored access token has changed. If the server has revoked it, the
 * app clears both tokens and restarts itself.
 */
package `in`.gov.braterex.digitalsky.user.account

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.testing.AppTest
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The stored session: the next start opens the dashboard, refreshing an expired access token on the way. */
class SessionTest : AppTest() {

    @Test
    fun nextStartOpensDashboardAndRefreshesAnExpiredToken() {
        server.createAccount("sam@example.com", "9100000105", "Secret@123", "Sam", "Pal", "INDIAN_PIL")
        launch()
        logIn("sam@example.com", "Secret@123", profile = 4)
        // The "complete your profile" text on screen is what marks the pilot dashboard as loaded.
        waitUntil("the dashboard") { screenTexts().contains(activity.getString(R.string.complete_your_profile)) }
        // The old token is kept so that after the relaunch the test can prove a new one replaced
        // it.
        val oldToken = EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", null)

        // The tokens are expired only after the dashboard has loaded, so the first login is
        // unaffected and only the next start meets the refusal.
        server.expireAccessTokens()
        relaunch()
        // no log-in: the landing screen goes straight on; the dashboard's first call is refused, refreshed, retried
        waitUntil("the dashboard after the refresh") { screenTexts().contains(activity.getString(R.string.complete_your_profile)) }
        assertNotEquals(oldToken, EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", null))
    }

    @Test
    fun refusedRefreshClearsTheSessionAndRestartsTheApp() {
        server.createAccount("tara@example.com", "9100000106", "Secret@123", "Tara", "Sen", "INDIAN_PIL")
        launch()
        logIn("tara@example.com", "Secret@123", profile = 4)
        waitUntil("the dashboard") { screenTexts().contains(activity.getString(R.string.complete_your_profile)) }

        server.expireAccessTokens()
        server.revokeRefreshTokens()
        // The restart happens during the relaunch, when the refresh is refused, so the relaunch
        // has to run inside `expectRestart`.
        expectRestart { relaunch() }
        assertNull(EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", null))
        assertNull(EncryptedPrefsUtils.getStringFromPrefs("SHARED_REFRESH_TOKEN", null))
    }
}
