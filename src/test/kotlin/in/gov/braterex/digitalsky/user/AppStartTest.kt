package `in`.gov.braterex.digitalsky.user

import android.view.View
import androidx.navigation.Navigation
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's start, as the launcher starts it. `mvn -B test -Dtest=AppStartTest` is also the start command: it
 * saves target/screenshots/start.png and prints the texts on screen.
 */
class AppStartTest : AppTest() {

    @Test
    fun startShowsLandingScreenAndLoginOpensLoginScreen() {
        launch()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment_main)
        assertEquals(R.id.landingFg, navController.currentDestination?.id)
        assertEquals(View.VISIBLE, view<View>(R.id.login_btn).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.sign_up).visibility)
        // the landing screen fetches the password and OTP policies and keeps them
        waitUntil("the policies") {
            !EncryptedPrefsUtils.getStringFromPrefs("PASSWORD_POLICY").isNullOrEmpty() &&
                !EncryptedPrefsUtils.getStringFromPrefs("OTP_POLICY").isNullOrEmpty()
        }

        val shot = screenshot("start")
        println("Started ${activity.application.javaClass.simpleName} / ${activity.javaClass.simpleName}; screenshot: $shot")
        println("Texts on screen:\n  " + screenTexts().joinToString("\n  "))

        click(R.id.login_btn)
        assertEquals(R.id.loginFragment, navController.currentDestination?.id)
    }
}
