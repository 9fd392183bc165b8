/*
 * Drives the operator registration forms end to end: two individual paths, one with a security
 * clearance and one with Aadhaar and a driving licence, and a company path with an official and
 * proof documents. Each test opens the form from the dashboard timeline with openRegistration and
 * fills it through the custom views' inner fields. It submits through previewSubmitAndAcceptTerms
 * and checks that the profile is CREATED at the server. The private helpers finish an upload in
 * the document screen, verify a field by editor action and focus, and fill an address whose city
 * comes from its PIN.
 */
package `in`.gov.braterex.digitalsky.user.operator

import android.view.inputmethod.EditorInfo
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SpinnerAndEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.VerifiableEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeCardWithTwoSelectable
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Registering an individual or a company operator from the dashboard. */
class OperatorRegistrationTest : OperatorAppTest() {

    @Test
    fun individualOperatorRegistersWithSecurityClearance() {
        val email = account("IND_OPE")
        openRegistration(email, 0)
        assertEquals(R.id.opRegistrationFg, childNav().currentDestination?.id)

        click(R.id.esahajCheckBox)
        view<SingleCardItemWithProgress>(R.id.esahaj_card).cardItem().press()
        idle()
        assertEquals(R.id.singleDocUploadFg, childNav().currentDestination?.id)
        click(R.id.btn_pdf_upload)
        pick(pdf("esahaj.pdf"))
        waitUntil("the uploaded clearance") { "esahaj.pdf" in screenTexts() }
        click(R.id.done)
        // The wait needs both the form destination and the file name, since the name already shows
        // in the upload screen before done returns.
        waitUntil("the form with the clearance") { childNav().currentDestination?.id == R.id.opRegistrationFg && "esahaj.pdf" in screenTexts() }
        fillAddress()

        previewSubmitAndAcceptTerms()
        waitUntil("the confirmation") { activity.getString(R.string.operator_profile_submitted_successfully) in dialogTexts() }
        // The status is read while the confirmation is still open, so the submit has reached the
        // server before continue is pressed.
        assertEquals("CREATED", server.profileStatus(email, "IND_OPE"))
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.continue_action).press()
        waitUntil("the dashboard in review") { activity.getString(R.string.in_review_label) in screenTexts() }
    }

    @Test
    fun individualOperatorRegistersWithAadhaarAndDrivingLicence() {
        val email = account("IND_OPE")
        openRegistration(email, 0)
        view<ThreeCardWithTwoSelectable>(R.id.adhar_dl_passport).firstCard().press()
        // The Aadhaar upload is given the mobile number the server stored for this account.
        uploadAadhaar(email, server.state().accountByEmail(email).mobile)
        waitUntil("the form with the Aadhaar") { childNav().currentDestination?.id == R.id.opRegistrationFg }
        view<ThreeCardWithTwoSelectable>(R.id.adhar_dl_passport).secondCard().press()
        upload("licence.pdf")
        fillAddress()

        previewSubmitAndAcceptTerms()
        // This path expects a different success text than the clearance path above.
        waitUntil("the confirmation") { activity.getString(R.string.operator_profile_created_successfully) in dialogTexts() }
        assertEquals("CREATED", server.profileStatus(email, "IND_OPE"))
    }

    @Test
    fun companyOperatorRegistersWithOfficialsAndProofs() {
        val email = account("ORG_OPE")
        openRegistration(email, 1)
        assertEquals(R.id.opCompanyProfileFg, childNav().currentDestination?.id)

        view<SingleCardItemWithProgress>(R.id.add_company_official).press()
        idle()
        click(R.id.fabAddCompanyOfficial)
        // setSelection(1) takes the entry after position 0; the nationality spinner below is set
        // the same way.
        view<SpinnerAndEditTextWithProgress>(R.id.designation).spinner().setSelection(1)
        view<TwoEditTextsWithProgress>(R.id.officialName).apply { firstEditText().setText("Asha"); secondEditText().setText("Rao") }
        view<TwoEditTextsWithProgress>(R.id.address).firstEditText().setText("5 Park Street")
        for ((id, text) in listOf(R.id.companycity to "Kolkata", R.id.companystate to "West Bengal", R.id.companypincode to "700016", R.id.companyCountry to "India"))
            view<SingleEditTextWithProgress>(id).editText().setText(text)
        view<SpinnerAndEditTextWithProgress>(R.id.nationality).spinner().setSelection(1)
        verify(R.id.phone_number, "9876543210")
        assertEquals("9876543210", view<VerifiableEditTextWithProgress>(R.id.phone_number).editText().text.toString())
        verify(R.id.email, "asha@aerial.example")
        idle()
        click(R.id.submit_company_official)
        // The names on screen are joined before searching, so the check passes whether the first
        // and last names sit in one view or in two.
        waitUntil("the official in the list") { "Asha Rao" in screenTexts().joinToString(" ") }
        // Only the last name changes: the official keeps the phone verified when added.
        click(R.id.btn_edit)
        view<TwoEditTextsWithProgress>(R.id.officialName).secondEditText().setText("Iyer")
        // The test waits for the save button before it reads the phone field and saves the edit.
        waitUntil("the save button") { view<android.view.View>(R.id.submit_company_official).isShown }
        // The verified number shows as typed, when added and when edited.
        assertEquals("9876543210", view<VerifiableEditTextWithProgress>(R.id.phone_number).editText().text.toString())
        click(R.id.submit_company_official)
        waitUntil("the edited official") { "Asha Iyer" in screenTexts().joinToString(" ") }
        activity.onBackPressedDispatcher.onBackPressed()
        // Going back leaves the officials list and returns to the company form for the fields
        // below.
        idle(2)

        view<SingleEditTextWithProgress>(R.id.companyname).editText().setText("Aerial Works Pvt Ltd")
        view<SingleEditTextWithProgress>(R.id.designation).editText().setText("Director")
        view<ThreeCardWithTwoSelectable>(R.id.adhar_dl_passport).firstCard().press()
        upload("cin.pdf")
        view<ThreeCardWithTwoSelectable>(R.id.adhar_dl_passport).secondCard().press()
        upload("gst.pdf")
        view<SingleCardItemWithProgress>(R.id.security_clearance).cardItem().press()
        upload("clearance.pdf")
        fillAddress()
        verify(R.id.phone_number, "9812345678")
        verify(R.id.email, "office@aerial.example")
        view<SingleEditTextWithProgress>(R.id.website_address).editText().setText("aerial.example")

        // previewSubmitAndAcceptTerms needs the preview button, so the test waits for it to show
        // first.
        waitUntil("the preview button") { view<android.view.View>(R.id.preview).isShown }
        previewSubmitAndAcceptTerms()
        // The company path ends on a success dialog destination of the controller, not on a dialog
        // text.
        waitUntil("the success dialog") { childNav().currentDestination?.id == R.id.opCompanyProfileSuccessDialog }
        assertEquals("CREATED", server.profileStatus(email, "ORG_OPE"))
    }

    /** Logs in with the spinner's profile [profileIndex] and opens the registration form from the dashboard's timeline. */
    private fun openRegistration(email: String, profileIndex: Int) {
        logInAs(email, profileIndex)
        waitUntil("the timeline") { activity.getString(R.string.complete_your_profile) in screenTexts() }
        clickText(activity.getString(R.string.complete_your_profile))
    }

    /**
     * Unlike the inherited upload(cardId, name), this expects the document screen to be opened
     * already by a card press before the call.
     */
    private fun upload(name: String) {
        idle()
        click(R.id.btn_pdf_upload)
        pick(pdf(name))
        waitUntil("the uploaded $name") { name in screenTexts() }
        click(R.id.done)
        // As with the clearance above, the wait needs both the destination change and the name,
        // since the name also shows in the upload screen.
        waitUntil("the form with $name") { childNav().currentDestination?.id != R.id.singleDocUploadFg && name in screenTexts() }
    }

    /**
     * Sets the text while focused, then sends the Next action and clears focus, so both the editor
     * action and the focus change happen with the text in place; idle runs what they start.
     */
    private fun verify(id: Int, text: String) {
        val field = view<VerifiableEditTextWithProgress>(id)
        field.editText().requestFocus()
        field.editText().setText(text)
        field.editText().onEditorAction(EditorInfo.IME_ACTION_NEXT)
        field.editText().clearFocus()
        idle()
    }

    private fun fillAddress() {
        val address = view<TwoEditTextsWithProgress>(R.id.address)
        address.firstEditText().setText("12 Janpath")
        address.secondEditText().setText("Near Metro")
        val pin = view<PincodeWithCityAndState>(R.id.pincode)
        pin.pincode().setText("110001")
        // The Done action on the PIN field starts the city and state fill, and the wait ends once
        // 110001 shows New Delhi as the city.
        pin.pincode().onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil("city and state from the PIN") { pin.city().text.toString() == "New Delhi" }
    }
}
