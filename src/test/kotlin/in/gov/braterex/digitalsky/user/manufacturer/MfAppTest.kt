package `in`.gov.braterex.digitalsky.user.manufacturer

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.docs.DocsAppTest
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicInteger

/** Helpers of the manufacturer tests: accounts on the stand-in, logging in from the app's start, clicking by text. */
abstract class MfAppTest : DocsAppTest() {

    protected val unique: String get() = "${System.nanoTime() % 100_000_000}${counter.incrementAndGet()}"

    /** A manufacturer account (INDIAN_MFR or FOREIGN_MFR) whose profile has [status]; returns the e-mail. */
    protected fun manufacturer(type: String, status: String = "NOT_FOUND"): String {
        val n = unique
        val email = "mf$n@example.com"
        server.createAccount(email, "9" + n.takeLast(9).padStart(9, '1'), password, "Meera", "Iyer", type)
        if (status != "NOT_FOUND") server.setProfileStatus(email, type, status)
        return email
    }

    /** Starts the app and logs in with the manufacturer profile of [type]; waits for the dashboard. */
    protected fun logInAs(email: String, type: String) {
        launch()
        logIn(email, password, if (type == "INDIAN_MFR") 2 else 3)
        waitUntil("the dashboard") { activity.findViewById<View>(R.id.nav_view)?.isShown == true }
    }

    protected fun childNav() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** Presses a button of the dialog on top. */
    protected fun dialogButton(which: Int = AlertDialog.BUTTON_POSITIVE) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).press()
        idle(3)
    }

    /** On the upload screen the card opened: picks [file], waits for the server's copy, and goes back with Done. */
    protected fun uploadAndReturn(file: android.net.Uri) {
        waitUntil("the upload screen") { childNav().currentDestination?.id == R.id.singleDocUploadFg }
        click(R.id.btn_pdf_upload)
        pick(file)
        waitUntil("the uploaded file") { activity.findViewById<View>(R.id.done)?.isShown == true }
        click(R.id.done)
        idle(3)
    }

    /** The public-key certificate the tests upload (a self-signed X.509 certificate, PEM). */
    protected fun certificate(): android.net.Uri =
        pickable("public-key.pem", javaClass.getResourceAsStream("/manufacturer/public-key.pem")!!.readBytes())

    /** Ticks "I accept" in the terms dialog and continues. */
    protected fun acceptTerms() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<android.widget.CheckBox>(R.id.accept_terms)!!.press()
        dialogButton()
    }

    /** Types a PIN code into the address and presses its check icon, which asks the server for the city and state. */
    protected fun enterPin(pin: String) {
        val field = view<`in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState>(R.id.pincode)
        field.pincode().setText(pin)
        idle()
        field.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).press()
        idle(3)
    }

    companion object {
        private val counter = AtomicInteger()
    }
}
