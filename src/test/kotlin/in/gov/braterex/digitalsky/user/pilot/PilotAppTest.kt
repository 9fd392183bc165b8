package `in`.gov.braterex.digitalsky.user.pilot

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.navigation.Navigation
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.docs.DocsAppTest
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import org.robolectric.shadows.ShadowDialog

/** Helpers of the pilot tests: a pilot logged in from the app's start, and the form rows the pilot screens use. */
abstract class PilotAppTest : DocsAppTest() {

    protected val mobile = "9" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')
    protected val email = "pilot$mobile@example.com"

    /** Makes the account on the stand-in and logs in from the start screen as [type] (INDIAN_PIL or FOREIGN_PIL). */
    protected fun startAsPilot(type: String, prepare: () -> Unit = {}) {
        server.createAccount(email, mobile, password, "Asha", "Rao", type)
        prepare()
        launch()
        logIn(email, password, if (type == "INDIAN_PIL") 4 else 5)
        waitUntil("the pilot dashboard") { activity.findViewById<View>(R.id.nav_view)?.isShown == true }
    }

    protected fun childNav() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** Waits for the text to show, then clicks it. */
    override fun clickText(text: String, root: View) {
        waitUntil("'$text'") { shownText(text, root) != null }
        super.clickText(text, root)
    }

    protected fun typeAddress(id: Int, line1: String, line2: String) {
        view<TwoEditTextsWithProgress>(id).apply { firstEditText().setText(line1); secondEditText().setText(line2) }
        idle()
    }

    /** Types the PIN and taps the check at the field's end, which looks up city and state. */
    protected fun typePin(id: Int, pin: String) {
        val row = view<PincodeWithCityAndState>(id)
        row.pincode().setText(pin)
        idle()
        row.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).press()
        waitUntil("the city of PIN $pin") { view<PincodeWithCityAndState>(id).city().text.isNotEmpty() }
    }

    /** Opens the date field's calendar and picks the date. */
    protected fun pickDate(id: Int, year: Int, month: Int, day: Int) {
        view<EditTextDateWithProgress>(id).editText().press()
        idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).press()
        idle()
    }

    /** Clicks a view of the dialog on top. */
    protected fun clickInDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).press()
        idle()
    }

    /** On the upload screen: picks the file and confirms, handing it back to the form. */
    protected fun uploadPdf(name: String) {
        waitUntil("the upload screen") { activity.findViewById<View>(R.id.btn_pdf_upload)?.isShown == true }
        click(R.id.btn_pdf_upload)
        pick(pdf(name))
        waitUntil("$name on the card") { name in screenTexts() }
        click(R.id.done)
    }
}
