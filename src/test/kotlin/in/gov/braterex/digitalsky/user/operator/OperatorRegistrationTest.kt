package `in`.gov.braterex.digitalsky.user.operator

import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeCardWithTwoSelectable
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Jobs 1 and 2 of the operator: register an individual or a company operator from the dashboard. */
class OperatorRegistrationTest : OperatorAppTest() {

    @Test
    fun individualOperatorRegistersWithSecurityClearance() {
        val email = account("IND_OPE")
        logInAs(email, 0)
        waitUntil("the timeline") { activity.getString(R.string.complete_your_profile) in screenTexts() }
        clickText(activity.getString(R.string.complete_your_profile))
        assertEquals(R.id.opRegistrationFg, childNav().currentDestination?.id)

        click(R.id.esahajCheckBox)
        view<SingleCardItemWithProgress>(R.id.esahaj_card).cardItem().performClick()
        idle()
        assertEquals(R.id.singleDocUploadFg, childNav().currentDestination?.id)
        click(R.id.btn_pdf_upload)
        pick(pdf("esahaj.pdf"))
        waitUntil("the uploaded clearance") { "esahaj.pdf" in screenTexts() }
        click(R.id.done)
        waitUntil("the form with the clearance") { childNav().currentDestination?.id == R.id.opRegistrationFg && "esahaj.pdf" in screenTexts() }
        fillAddress()

        submitWithTerms()
        waitUntil("the confirmation") { activity.getString(R.string.operator_profile_submitted_successfully) in dialogTexts() }
        assertEquals("CREATED", server.profileStatus(email, "IND_OPE"))
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.continue_action).performClick()
        waitUntil("the dashboard in review") { activity.getString(R.string.in_review_label) in screenTexts() }
    }

    private fun fillAddress() {
        val address = view<TwoEditTextsWithProgress>(R.id.address)
        address.firstEditText().setText("12 Janpath")
        address.secondEditText().setText("Near Metro")
        val pin = view<PincodeWithCityAndState>(R.id.pincode)
        pin.pincode().setText("110001")
        pin.pincode().onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil("city and state from the PIN") { pin.city().text.toString() == "New Delhi" }
    }

    private fun submitWithTerms() {
        click(R.id.submit)
        val terms = ShadowDialog.getLatestDialog() as AlertDialog
        terms.findViewById<CheckBox>(R.id.accept_terms)!!.isChecked = true
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }
}
