/*
 * Tests the rejections of the Aadhaar offline eKYC screen. Each test opens the screen from the
 * pilot registration form and picks a generated eKYC file. It then types a share code, the e-mail
 * and the mobile, and confirms. The file stores hashes of e-mail plus code and of mobile plus
 * code, so a wrong mobile or a wrong code both fail the match. Each test expects the eKYC error
 * dialog and no document stored on the server.
 */
package `in`.gov.braterex.digitalsky.user.docs

import android.view.View
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.pilot.PilotAppTest
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeCardWithTwoSelectable
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Aadhaar offline eKYC (AadharDocUploadFg), reached from the Indian pilot's registration form. A file that
 * matches is accepted in PilotRegistrationTest; here the mismatches.
 */
class AadhaarEkycTest : PilotAppTest() {

    private val shareCode = "4821"

    /**
     * The first card of the three-card selector opens the Aadhaar screen. The code typed may
     * differ from the one the file was built with.
     */
    private fun sendFromRegistration(file: android.net.Uri, code: String) {
        startAsPilot("INDIAN_PIL")
        clickText(activity.getString(R.string.complete_your_profile))
        waitUntil("the registration form") { activity.findViewById<View>(R.id.scroll_view_pi_reg)?.isShown == true }
        view<ThreeCardWithTwoSelectable>(R.id.adhar_dl_passport).firstCard().press()
        waitUntil("the Aadhaar screen") { activity.findViewById<View>(R.id.btn_pdf_upload)?.isShown == true }
        click(R.id.btn_pdf_upload)
        pick(file)
        type(R.id.password, code)
        type(R.id.email, email)
        type(R.id.phone_number, mobile)
        click(R.id.done)
    }

    @Test
    fun mobileNotMatchingTheFileShowsTheEkycError() {
        // The file hashes a mobile other than the account's, with the correct code, so only the
        // mobile fails to match.
        sendFromRegistration(ekycFile(email, "9000000001", shareCode), shareCode)
        val texts = screenTexts(alert().window!!.decorView)
        assertTrue(texts.toString(), "Aadhaar eKYC error" in texts)
        assertTrue(texts.toString(), activity.getString(R.string.aadhaar_ekyc_api_error) in texts)
        // The upload button is still found, which shows the app stayed on the Aadhaar screen.
        assertTrue(activity.findViewById<View>(R.id.btn_pdf_upload) != null)
        assertTrue(server.documentsOf(email).isEmpty())
    }

    @Test
    fun wrongShareCodeShowsTheEkycError() {
        // The file is built with the real share code, but "1111" is typed, so every hash check
        // fails.
        sendFromRegistration(ekycFile(email, mobile, shareCode), "1111")
        assertTrue(activity.getString(R.string.aadhaar_ekyc_api_error) in screenTexts(alert().window!!.decorView))
        assertTrue(server.documentsOf(email).isEmpty())
    }
}
