package `in`.gov.braterex.digitalsky.user.pilot

import android.content.DialogInterface
import android.view.View
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.CheckboxWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeCardWithTwoSelectable
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 1 and 2 of the pilot: registering an Indian or a foreign pilot from the dashboard. */
class PilotRegistrationTest : PilotAppTest() {

    @Test
    fun indianPilotRegistersWithAadhaarAndTheDashboardShowsIt() {
        startAsPilot("INDIAN_PIL")
        clickText(activity.getString(R.string.complete_your_profile))
        waitUntil("the registration form") { activity.findViewById<View>(R.id.scroll_view_pi_reg)?.isShown == true }

        // Aadhaar through offline eKYC, then the driving licence.
        view<ThreeCardWithTwoSelectable>(R.id.adhar_dl_passport).firstCard().performClick()
        uploadAadhaar()
        waitUntil("back on the form") { activity.findViewById<View>(R.id.scroll_view_pi_reg)?.isShown == true }
        view<ThreeCardWithTwoSelectable>(R.id.adhar_dl_passport).secondCard().performClick()
        uploadPdf("licence.pdf")
        view<SingleCardItemWithProgress>(R.id.marksheeet_card).cardItem().performClick()
        uploadPdf("marksheet.pdf")
        waitUntil("back on the form") { activity.findViewById<View>(R.id.scroll_view_pi_reg)?.isShown == true }

        pickDate(R.id.date_of_birth, 1990, 2, 5)
        typeAddress(R.id.address, "14 Lake View Road", "Indiranagar")
        typePin(R.id.pincode, "560001")
        assertEquals("Bengaluru", view<PincodeWithCityAndState>(R.id.pincode).city().text.toString())
        assertEquals("Karnataka", view<PincodeWithCityAndState>(R.id.pincode).state().text.toString())

        // Every row but the language is done: the form is not complete, so it cannot be sent yet.
        assertEquals(View.GONE, view<View>(R.id.preview_and_submit_layout).visibility)
        view<CheckboxWithProgress>(R.id.language_check_box).checkBox().performClick()
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.preview_and_submit_layout).visibility)

        previewSubmitAndAcceptTerms()
        waitUntil("the confirmation") { activity.getString(R.string.pi_registration_submitted) in dialogTexts() }
        assertEquals("CREATED", server.profileStatus(email, "INDIAN_PIL"))
        val sent = server.pilotRegistration(email, "INDIAN_PIL")!!
        assertTrue(sent, sent.contains("\"dateOfBirth\":\"1990-03-05\"") && sent.contains("\"city\":\"Bengaluru\""))

        clickInDialog(R.id.continue_action)
        waitUntil("the dashboard showing the registration") { activity.getString(R.string.saved_label) in screenTexts() }
    }
}
