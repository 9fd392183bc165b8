/*
 * Tests sign-up as an Indian pilot. The test picks the account kind and sub-type, fills the form,
 * and accepts the terms. It then enters the e-mail OTP and the mobile OTP, in that order, each
 * taken from the server's outbox. At the end it checks the success screen, that the server holds
 * the account, and that a session token was stored, then goes on to the dashboard.
 */
package `in`.gov.braterex.digitalsky.user.account

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.testing.AppTest
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.VerifiableEditTextWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Sign-up: account kind and sub-type, e-mail and mobile verified by OTP, password, the account created. */
class SignUpTest : AppTest() {

    private fun currentDestination() = Navigation.findNavController(activity, R.id.nav_host_fragment_main).currentDestination?.id

    @Test
    fun signUpAsIndianPilotCreatesTheAccountAndContinuesToTheDashboard() {
        launch()
        click(R.id.sign_up)
        click(R.id.pilot)
        // The first child of the account list is the first sub-type shown for pilots; pressing its
        // item is what moves on to account creation.
        view<ViewGroup>(R.id.userAccountLayout).getChildAt(0).findViewById<View>(R.id.user_account_item).press()
        idle()
        assertEquals(R.id.accountCreationFg, currentDestination())

        view<TwoEditTextsWithProgress>(R.id.name).apply {
            firstEditText().setText("Kiran")
            secondEditText().setText("Shah")
        }
        view<VerifiableEditTextWithProgress>(R.id.email).editText().apply {
            requestFocus()
            setText("kiran@example.com")
        }
        // leaving the e-mail field checks that the address is free
        view<SingleEditTextWithProgress>(R.id.phone_number).editText().apply {
            // Moving the focus here takes it off the e-mail field, so the check of the address
            // runs before the rest of the form is filled.
            requestFocus()
            setText("9100000104")
        }
        view<SingleEditTextWithProgress>(R.id.password).editText().setText("Secret@123")
        // The submit area appears only once every field is accepted, so the wait also covers the
        // e-mail check.
        waitUntil("the submit button") { view<View>(R.id.preview_and_submit_layout).visibility == View.VISIBLE }
        click(R.id.submit)

        // The terms dialog is an `AlertDialog` with a checkbox, and its positive button is pressed
        // only after the box is ticked.
        val terms = ShadowDialog.getLatestDialog() as AlertDialog
        terms.findViewById<CheckBox>(R.id.accept_terms)!!.press()
        terms.getButton(DialogInterface.BUTTON_POSITIVE).press()
        idle()
        enterOtpFor("kiran@example.com")
        enterOtpFor("9100000104")
        waitUntil("the success screen") { currentDestination() == R.id.accountCreationSuccessFg }
        // The first text in the dialog is taken as its heading.
        assertEquals(activity.getString(R.string.account_created_heading), dialogTexts().first())
        // the account exists, and the auto-login it asked for left the session's tokens
        assertNotNull(server.userId("kiran@example.com"))
        assertNotNull(EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", null))
        // Choosing "do later" skips the optional step and leads to the pilot dashboard.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.do_later_action).press()
        waitUntil("the pilot dashboard") { screenTexts().contains(activity.getString(R.string.complete_your_profile)) }
    }

    /**
     * Waits until the server has sent an OTP to this key and an OTP dialog is showing, types the
     * last OTP sent, and treats the dialog closing as acceptance.
     */
    private fun enterOtpFor(key: String) {
        waitUntil("an OTP for $key") { server.outbox().lastOtp(key) != null && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.txt_otp) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<VerifiableEditTextWithProgress>(R.id.txt_otp).editText().setText(server.outbox().lastOtp(key))
        waitUntil("the OTP for $key to be accepted") { !dialog.isShowing }
    }
}
