/*
 * Walks the manufacturer registration forms from the dashboard timeline's complete-profile link,
 * for a new Indian and a new foreign manufacturer account. Each form is filled through its custom
 * field views. Every proof card opens the upload screen, and uploadAndReturn picks the file, waits
 * for the server's copy and comes back with Done, so uploads run one after another. The PIN code
 * field asks the server for the city. The tests submit through preview and submit, then check that
 * the server's profile status for that type has become CREATED.
 */
package `in`.gov.braterex.digitalsky.user.manufacturer

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeCardWithTwoSelectable
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Registering as an Indian and as a foreign manufacturer, from the dashboard's timeline. */
class MfRegistrationTest : MfAppTest() {

    @Test
    fun indianManufacturerRegistersWithProofsAndPublicKey() {
        // With no status given the profile is NOT_FOUND, so the timeline offers to complete it.
        val email = manufacturer("INDIAN_MFR")
        logInAs(email, "INDIAN_MFR")
        waitUntil("the timeline") { activity.getString(R.string.complete_your_profile) in screenTexts() }
        clickText(activity.getString(R.string.complete_your_profile))
        waitUntil("the registration form") { childNav().currentDestination?.id == R.id.mfRegistrationFg }

        view<SingleEditTextWithProgress>(R.id.company_name).editText().setText("Skyline Drones Pvt Ltd")
        view<SingleEditTextWithProgress>(R.id.designation).editText().setText("Director")

        // The first and third verification cards each open their own upload screen and return to
        // the form before the next card is pressed.
        view<ThreeCardWithTwoSelectable>(R.id.company_verification).firstCard().press()
        uploadAndReturn(pdf("cin.pdf"))
        view<ThreeCardWithTwoSelectable>(R.id.company_verification).thirdCard().press()
        uploadAndReturn(pdf("pan.pdf"))
        view<SingleCardItemWithProgress>(R.id.public_key).cardItem().press()
        uploadAndReturn(certificate())
        view<TwoEditTextsWithProgress>(R.id.address).firstEditText().setText("12 Residency Road")
        enterPin("560001")
        val pin = view<PincodeWithCityAndState>(R.id.pincode)
        // The PIN lookup finishes after enterPin returns, so the filled-in city is waited for
        // rather than read at once.
        waitUntil("the city and state from the PIN code") { pin.city().text.toString() == "Bengaluru" }
        assertEquals("Karnataka", pin.state().text.toString())

        // The preview button is waited for rather than clicked straight after the last field.
        waitUntil("the preview button") { view<android.view.View>(R.id.preview).isShown }
        click(R.id.preview)
        click(R.id.submit)
        // The Indian flow shows a terms dialog after submit, and it must be accepted before the
        // profile is created.
        acceptTerms()
        // The test passes only once a dialog shows and the server reports the Indian profile as
        // CREATED.
        waitUntil("the confirmation") { dialogTexts().isNotEmpty() && server.profileStatus(email, "INDIAN_MFR") == "CREATED" }
    }

    @Test
    fun foreignManufacturerRegistersWithItsOrganisationAbroad() {
        val email = manufacturer("FOREIGN_MFR")
        logInAs(email, "FOREIGN_MFR")
        waitUntil("the timeline") { activity.getString(R.string.complete_your_profile) in screenTexts() }
        clickText(activity.getString(R.string.complete_your_profile))
        waitUntil("the registration form") { childNav().currentDestination?.id == R.id.foreignMFRegistrationFg }
        // The form's step list opens, and the foreign company's section starts after the Indian company's public key.
        click(R.id.expand_btn)
        val steps = screenTexts(view(R.id.progress_recycler_view))
        // If the foreign title sits at index k, the step at k-1 must be the public key and the
        // step at k+1 the foreign company name.
        val foreign = steps.indexOf(activity.getString(R.string.company_name_foreign_title))
        assertEquals(activity.getString(R.string.public_key), steps[foreign - 1])
        assertEquals(activity.getString(R.string.mf_company_name_foreign), steps[foreign + 1])
        click(R.id.expand_btn)

        type(R.id.company_name, "Skyline Drones India")
        type(R.id.designation, "Director")
        view<ThreeCardWithTwoSelectable>(R.id.company_verification).firstCard().press()
        uploadAndReturn(pdf("cin.pdf"))
        // The foreign form uses the first and second verification cards, where the Indian test
        // used the first and third.
        view<ThreeCardWithTwoSelectable>(R.id.company_verification).secondCard().press()
        uploadAndReturn(pdf("gst.pdf"))
        view<SingleCardItemWithProgress>(R.id.public_key).cardItem().press()
        uploadAndReturn(certificate())
        // This form also asks for a security clearance document, uploaded the same way as the
        // other proofs.
        view<SingleCardItemWithProgress>(R.id.security_clearance).cardItem().press()
        uploadAndReturn(pdf("clearance.pdf"))

        view<TwoEditTextsWithProgress>(R.id.address).apply { firstEditText().setText("4 Marine Drive"); secondEditText().setText("Fort") }
        enterPin("400001")
        waitUntil("the city from the PIN code") { view<PincodeWithCityAndState>(R.id.pincode).city().text.toString() == "Mumbai" }
        type(R.id.phone_number, "9812345678")
        type(R.id.email, "india@skyline.example")
        type(R.id.website_address, "skyline.example")
        // The organisation abroad has its own fields, each with an id ending in _foreign, apart
        // from the Indian ones above.
        type(R.id.company_name_foreign, "Skyline Drones GmbH")
        view<TwoEditTextsWithProgress>(R.id.address_foreign).apply { firstEditText().setText("Hauptstrasse 1"); secondEditText().setText("Mitte") }
        type(R.id.city_foreign, "Berlin")
        type(R.id.state_foreign, "Berlin")
        type(R.id.pincode_foreign, "10115")
        type(R.id.country_foreign, "Germany")
        type(R.id.phone_number_foreign, "4930123456")
        type(R.id.email_foreign, "info@skyline.example")
        type(R.id.website_address_foreign, "skyline.example")
        // idle lets the typed values settle before the preview button is checked.
        idle()

        waitUntil("the preview button") { view<android.view.View>(R.id.preview).isShown }
        click(R.id.preview)
        click(R.id.submit)
        // No terms dialog is handled here: submit leads straight to foreignMFCreationSuccessFg.
        waitUntil("the success screen") { childNav().currentDestination?.id == R.id.foreignMFCreationSuccessFg }
        assertEquals("CREATED", server.profileStatus(email, "FOREIGN_MFR"))
    }
}
