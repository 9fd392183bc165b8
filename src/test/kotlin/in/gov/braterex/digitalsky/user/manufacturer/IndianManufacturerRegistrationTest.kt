package `in`.gov.braterex.digitalsky.user.manufacturer

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.IDNumberAndSingleDateProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeCardWithTwoSelectable
import `in`.gov.braterex.digitalsky.user.ui.custom.UploadPreviewDeleteFileCard
import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Job 1: register as an Indian manufacturer (details, two ID proofs, the public key, confirm). Later: start from MFDashboardFg's "continue registration". */
class IndianManufacturerRegistrationTest : ManufacturerTest() {

    @Ignore("Not passing yet: after the PIN code the city/state never arrive (GET postal lookup result not reaching PostalObserver); the rest of the path is unverified")
    @Test
    fun registerWithDetailsProofsAndPublicKey() {
        launchAsManufacturer("mfr@drones.in", "9876500001", "INDIAN_MFR")
        navigate(R.id.mf_registration_graph)
        type(R.id.company_name, "Aero Drones Pvt Ltd")
        type(R.id.designation, "Director")
        type2(R.id.address, "12 Janpath", "Block B")
        typePin(R.id.pincode, "110001")
        waitUntil("city from the PIN code") { screenTexts().contains("New Delhi") }

        uploadIdProof({ it.firstCard() }, "U72900DL2015PTC123456")
        uploadIdProof({ it.secondCard() }, "07AAACA1234A1Z5")
        view<View>(R.id.public_key).findViewById<View>(R.id.card_item)?.performClick() ?: click(R.id.public_key)
        idle()
        view<UploadPreviewDeleteFileCard>(R.id.uploadFileCard).uploadBtn().performClick()
        pickFile("public_key.pem", certificate)
        waitUntil("the certificate uploaded") { shown(R.id.done) }
        click(R.id.done)

        waitUntil("preview button") { shown(R.id.preview) }
        click(R.id.preview)
        click(R.id.submit)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("registration confirmed") { currentDestination == R.id.mfRegistrationDialogConfirm }
        assertEquals("CREATED", server.profileStatus("mfr@drones.in", "INDIAN_MFR"))
    }

    private fun uploadIdProof(card: (ThreeCardWithTwoSelectable) -> View, idNumber: String) {
        card(view(R.id.company_verification)).performClick()
        idle(3)
        view<IDNumberAndSingleDateProgress>(R.id.idNumberAndSingleDate).apply {
            idEditText().setText(idNumber)
            dateEditText().setText("01 Jan 2015")
        }
        idle()
        view<UploadPreviewDeleteFileCard>(R.id.uploadFileCard).uploadBtn().performClick()
        pickFile("$idNumber.pdf", pdf)
        waitUntil("the proof uploaded") { shown(R.id.done) }
        click(R.id.done)
        idle(3)
    }
}
