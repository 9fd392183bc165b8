/*
 * Tests of the login screen and of password reset, driven through the real screens. Each test
 * first creates an account on the server, then launches the app, and the `logIn` helper types the
 * credentials and picks a profile by its index. A good login is checked by the navigation
 * destination and by what `EncryptedPrefsUtils` holds: the user id and an access token. A bad
 * login is checked by the error dialog's text and by no token being stored. The reset test fills
 * the forgot-password dialog step by step and then logs in with the new password.
 */
package `in`.gov.braterex.digitalsky.user.account

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.android.material.textfield.TextInputLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.testing.AppTest
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.VerifiableEditTextWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Log-in and the forgotten-password flow, from the landing screen against the backend stand-in. */
class LoginTest : AppTest() {

    /**
     * Reads the destination of the main nav host on each call, so the result reflects the latest
     * navigation; it is null before any destination is set.
     */
    private fun currentDestination() = Navigation.findNavController(activity, R.id.nav_host_fragment_main).currentDestination?.id

    @Test
    fun logInWithEmailPasswordAndProfileOpensDashboard() {
        server.createAccount("asha@example.com", "9100000101", "Secret@123", "Asha", "Rao", "IND_OPE")
        launch()
        // The profile argument is an index into R.array.profile_list, as `DashboardTest.loginAs`
        // computes it, not a label.
        logIn("asha@example.com", "Secret@123", profile = 0)
        waitUntil("the dashboard") { currentDestination() == R.id.genericDashboardFragment }
        // The stored IAM id has to be the id the server gave this account, which shows the session
        // belongs to the user who just logged in.
        assertEquals(server.userId("asha@example.com"), EncryptedPrefsUtils.getStringFromPrefs("SHARED_IAM_ID"))
        assertNotNull(EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", null))
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        server.createAccount("ravi@example.com", "9100000102", "Secret@123", "Ravi", "Das", "INDIAN_PIL")
        launch()
        logIn("ravi@example.com", "Wrong@1234", profile = 4)
        // Only the start of the message is compared, so text that follows it in the dialog does
        // not break the match.
        waitUntil("the error dialog") { dialogTexts().any { it.startsWith("Invalid e-mail or password") } }
        assertEquals(R.id.loginFragment, currentDestination())
        // With null as the default, a null result means no token was written, not merely an empty
        // one.
        assertNull(EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", null))
    }

    @Test
    fun invalidEmailIsFlaggedAndLoginStaysDisabled() {
        // No account is created, because the check of the e-mail format happens on the screen
        // before any request is sent.
        launch()
        click(R.id.login_btn)
        val creds = view<TwoEditTextsWithProgress>(R.id.login_creds)
        creds.firstEditText().setText("not-an-email")
        idle()
        // `TextInputLayout` puts its edit text inside an inner frame, so the layout that shows the
        // error is the edit text's grandparent.
        val layout = creds.firstEditText().parent.parent as TextInputLayout
        assertNotNull(layout.error)
        assertFalse(view<View>(R.id.btn_login).isEnabled)
    }

    @Test
    fun forgotPasswordResetsItByEmailOtpAndTheNewOneLogsIn() {
        server.createAccount("meera@example.com", "9100000103", "Secret@123", "Meera", "Iyer", "INDIAN_MFR")
        launch()
        click(R.id.login_btn)
        click(R.id.txt_forgot_password)
        // The click above has just opened the forgot-password dialog, so it is the latest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<VerifiableEditTextWithProgress>(R.id.email_edt).editText().setText("meera@example.com")
        idle()
        dialog.findViewById<View>(R.id.send_otp).press()
        waitUntil("the OTP field") { dialog.findViewById<View>(R.id.otp_edt).visibility == View.VISIBLE }
        // The OTP is read from the server's outbox for this address, because the test has no other
        // way to know the code that was sent.
        dialog.findViewById<VerifiableEditTextWithProgress>(R.id.otp_edt).editText()
            .setText(server.outbox().lastOtp("meera@example.com"))
        waitUntil("the new password fields") { dialog.findViewById<View>(R.id.new_password).visibility == View.VISIBLE }
        val passwords = dialog.findViewById<TwoEditTextsWithProgress>(R.id.new_password)
        passwords.secondEditText().setText("Newpass@456")
        passwords.firstEditText().setText("Newpass@456")
        // The dialog closing is the only sign the reset finished; if it never closes, `waitUntil`
        // fails with this description.
        waitUntil("the dialog to close") { !dialog.isShowing }

        // With `openLogin = false` the login button is not pressed again, because the login screen
        // is still showing after the dialog closes.
        logIn("meera@example.com", "Newpass@456", profile = 2, openLogin = false)
        waitUntil("the dashboard") { currentDestination() == R.id.genericDashboardFragment }
    }
}
