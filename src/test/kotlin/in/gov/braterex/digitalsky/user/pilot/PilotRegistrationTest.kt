/*
 * Runs a pilot's registration from the dashboard's complete-your-profile entry through to
 * submission, for an Indian pilot and for foreign ones. Each document card opens an upload screen
 * and returns to the form, so every upload is followed by a wait for the form's scroll view before
 * the next card is touched. Once every row is done the preview-and-submit area appears. Submitting
 * and accepting the terms leaves the profile CREATED on the server, and the test searches the JSON
 * the server received. The foreign tests share the document setup and differ in how the employer
 * is chosen: from the server's directory, or typed in as a new one.
 */
package `in`.gov.braterex.digitalsky.user.pilot

import android.content.DialogInterface
import android.view.View
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.CheckboxWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeCardWithTwoSelectable
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditDeleteCardItemWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Registering an Indian or a foreign pilot from the dashboard. */
class PilotRegistrationTest : PilotAppTest() {

    @Test
    fun indianPilotRegistersWithAadhaarAndTheDashboardShowsIt() {
        startAsPilot("INDIAN_PIL")
        clickText(activity.getString(R.string.complete_your_profile))
        waitUntil("the registration form") { activity.findViewById<View>(R.id.scroll_view_pi_reg)?.isShown == true }

        // Aadhaar through offline eKYC, then the driving licence.
        view<ThreeCardWithTwoSelectable>(R.id.adhar_dl_passport).firstCard().press()
        // Aadhaar is loaded with uploadAadhaar, given the pilot's e-mail and mobile, not with
        // uploadPdf.
        uploadAadhaar(email, mobile)
        waitUntil("back on the form") { activity.findViewById<View>(R.id.scroll_view_pi_reg)?.isShown == true }
        // The second card of the identity row is the driving licence, whose upload follows.
        view<ThreeCardWithTwoSelectable>(R.id.adhar_dl_passport).secondCard().press()
        uploadPdf("licence.pdf")
        view<SingleCardItemWithProgress>(R.id.marksheeet_card).cardItem().press()
        uploadPdf("marksheet.pdf")
        waitUntil("back on the form") { activity.findViewById<View>(R.id.scroll_view_pi_reg)?.isShown == true }

        // DatePicker months count from 0, so month 2 is the third month and the payload below
        // holds 1990-03-05.
        pickDate(R.id.date_of_birth, 1990, 2, 5)
        typeAddress(R.id.address, "14 Lake View Road", "Indiranagar")
        typePin(R.id.pincode, "560001")
        // City and state are filled in by the PIN lookup, not typed.
        assertEquals("Bengaluru", view<PincodeWithCityAndState>(R.id.pincode).city().text.toString())
        assertEquals("Karnataka", view<PincodeWithCityAndState>(R.id.pincode).state().text.toString())

        // Every row but the language is done: the form is not complete, so it cannot be sent yet.
        assertEquals(View.GONE, view<View>(R.id.preview_and_submit_layout).visibility)
        view<CheckboxWithProgress>(R.id.language_check_box).checkBox().press()
        idle()
        // Checking the language completes the last row, which brings up the submit area.
        assertEquals(View.VISIBLE, view<View>(R.id.preview_and_submit_layout).visibility)

        previewSubmitAndAcceptTerms()
        waitUntil("the confirmation") { activity.getString(R.string.pi_registration_submitted) in dialogTexts() }
        assertEquals("CREATED", server.profileStatus(email, "INDIAN_PIL"))
        val sent = server.pilotRegistration(email, "INDIAN_PIL")!!
        // The JSON is searched as plain text, so key order does not matter but exact spacing does:
        // no space after a colon.
        assertTrue(sent, sent.contains("\"dateOfBirth\":\"1990-03-05\"") && sent.contains("\"city\":\"Bengaluru\""))

        clickInDialog(R.id.continue_action)
        // The saved label shows the dashboard picked up the registration once the dialog closed.
        waitUntil("the dashboard showing the registration") { activity.getString(R.string.saved_label) in screenTexts() }
    }

    /** A foreign pilot's registration form with its documents and language: all but the employer and the address. */
    private fun foreignFormButTheEmployer() {
        startAsPilot("FOREIGN_PIL")
        clickText(activity.getString(R.string.complete_your_profile))
        waitUntil("the registration form") { activity.findViewById<View>(R.id.scroll_view_foreign_pi_reg)?.isShown == true }

        // Five document cards are uploaded in turn, and each must be back on the form before the
        // next card is looked up.
        for ((card, file) in listOf(R.id.foreign_passport to "passport.pdf", R.id.visa to "visa.pdf",
                R.id.educational_qualification to "degree.pdf", R.id.employment_document to "employment.pdf",
                R.id.security_clearance to "clearance.pdf")) {
            view<SingleCardItemWithProgress>(card).cardItem().press()
            uploadPdf(file)
            waitUntil("back on the form") { activity.findViewById<View>(R.id.scroll_view_foreign_pi_reg)?.isShown == true }
        }
        view<CheckboxWithProgress>(R.id.language_check_box).checkBox().press()
    }

    /** The address, typed once the employer is set: coming back to the form restores the PIN, which puts its row back in progress. */
    private fun foreignAddress() {
        typeAddress(R.id.address, "7 Marine Drive", "Churchgate")
        typePin(R.id.pincode, "400001")
    }

    @Test
    fun foreignPilotFindsTheEmployerAndRegisters() {
        foreignFormButTheEmployer()

        // The employer: searched by name on the server's directory, then picked from the list.
        view<SingleEditDeleteCardItemWithProgress>(R.id.add_edit_delete_employer).title().press()
        waitUntil("the employer search") { activity.findViewById<View>(R.id.employer_list)?.isShown == true }
        // Passing true submits the query, as if confirmed on the keyboard.
        searchView().setQuery("skyline", true)
        waitUntil("the employer found") { "Skyline Aerial Surveys Ltd" in screenTexts() }
        clickText("Skyline Aerial Surveys Ltd")
        waitUntil("back on the form with the employer") { activity.findViewById<View>(R.id.scroll_view_foreign_pi_reg)?.isShown == true }
        // The chosen employer's name now shows on the form.
        assertTrue(screenTexts().toString(), "Skyline Aerial Surveys Ltd" in screenTexts())

        foreignAddress()
        previewSubmitAndAcceptTerms()
        waitUntil("the confirmation") { activity.getString(R.string.pi_registration_submitted) in dialogTexts() }
        assertEquals("CREATED", server.profileStatus(email, "FOREIGN_PIL"))
        val sent = server.pilotRegistration(email, "FOREIGN_PIL")!!
        // Mumbai comes from PIN 400001, looked up in foreignAddress.
        assertTrue(sent, sent.contains("\"name\":\"Skyline Aerial Surveys Ltd\"") && sent.contains("\"city\":\"Mumbai\""))
        clickInDialog(R.id.continue_action)
        waitUntil("the dashboard showing the registration") { activity.getString(R.string.saved_label) in screenTexts() }
    }

    @Test
    fun foreignPilotAddsAnEmployerNotInTheDirectoryAndRegisters() {
        // The last four digits of the pilot's clock-based mobile make the company name differ
        // between runs, so each run adds a new company.
        val company = "Nilgiri Aerial Mapping " + mobile.takeLast(4)
        foreignFormButTheEmployer()
        view<SingleEditDeleteCardItemWithProgress>(R.id.add_edit_delete_employer).title().press()
        waitUntil("the employer search") { activity.findViewById<View>(R.id.employer_list)?.isShown == true }
        // Adding an employer is a menu item of the search screen, clicked through Robolectric's
        // shadow of the activity.
        shadowOf(activity).clickMenuItem(R.id.add_employer)
        waitUntil("the employer form") { activity.findViewById<View>(R.id.sv_foreign_pi_add_employer)?.isShown == true }
        type(R.id.employer_name, company)
        typeAddress(R.id.employer_address, "3 Church Street", "Ashok Nagar")
        // The employer and its representative each have their own PIN row, looked up the same way
        // as the pilot's.
        typePin(R.id.employer_pincode, "560001")
        type(R.id.employer_email_address, "hr@nilgiri.example")
        type(R.id.employer_contact_number, "8041234567")
        type(R.id.employer_representative, "Divya Menon")
        typeAddress(R.id.employer_representative_address, "3 Church Street", "Ashok Nagar")
        typePin(R.id.employer_representative_pincode, "560001")
        type(R.id.employer_representative_mobile_number, "9841234567")
        type(R.id.employer_representative_email, "divya@nilgiri.example")
        click(R.id.submit)
        // Done once the add-employer form has left the screen and the company shows on the
        // registration form.
        waitUntil("back on the form with the employer") {
            activity.findViewById<View>(R.id.sv_foreign_pi_add_employer) == null && company in screenTexts()
        }

        foreignAddress()
        previewSubmitAndAcceptTerms()
        waitUntil("the confirmation") { activity.getString(R.string.pi_registration_submitted) in dialogTexts() }
        val sent = server.pilotRegistration(email, "FOREIGN_PIL")!!
        // Bengaluru here is the employer's city from PIN 560001; the pilot's own address is in
        // Mumbai.
        assertTrue(sent, sent.contains("\"name\":\"$company\"") && sent.contains("\"name\":\"Divya Menon\"") &&
            sent.contains("\"city\":\"Bengaluru\""))
    }
}
