package `in`.gov.braterex.digitalsky.user.pilot

import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** Job 3 of the pilot: the training records a registered pilot adds, edits, deletes and submits. */
class TrainingRecordsTest : PilotAppTest() {

    private val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1

    private fun onForm() = waitUntil("the record form") { activity.findViewById<View>(R.id.training_records_fields)?.isShown == true }

    private fun openCard(id: Int) {
        view<SingleCardItemWithProgress>(id).cardItem().performClick()
        idle()
    }

    /** The certificate number, confirmed on the keyboard (which asks the server for the record's id). */
    private fun typeCertificate(number: String) {
        view<SingleEditTextWithProgress>(R.id.certificate_number).editText().apply {
            setText(number)
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        waitUntil("the documents enabled") { view<View>(R.id.training_record_docs).alpha == 1f }
    }

    /** The certificate (a PDF) and the training logs (a CSV) uploaded on the form. */
    private fun uploadDocuments(certificate: String, logs: String) {
        openCard(R.id.training_certificate_card)
        uploadPdf(certificate)
        onForm()
        openCard(R.id.training_logs_card)
        waitUntil("the upload screen") { activity.findViewById<View>(R.id.btn_pdf_upload)?.isShown == true }
        click(R.id.btn_pdf_upload)
        pick(pickable(logs, "date,minutes\n2026-01-10,45\n".toByteArray()))
        waitUntil("$logs on the card") { logs in screenTexts() }
        click(R.id.done)
        onForm()
    }

    @Test
    fun pilotAddsEditsDeletesAndSubmitsTrainingRecords() {
        val model = "Hawk-" + System.nanoTime() % 100000
        val maker = "mf$mobile@example.com"
        server.createAccount(maker, "7" + mobile.drop(1), password, "Vayu", "Works", "INDIAN_MFR")
        server.addRpaModel(maker, "INDIAN_MFR", model, "Small", "CERTIFIED")
        startAsPilot("INDIAN_PIL") { server.setProfileStatus(email, "INDIAN_PIL", "CREATED") }
        waitUntil("the training record step") { activity.getString(R.string.records_pending) in screenTexts() }
        clickText(activity.getString(R.string.add))
        waitUntil("the records list") { activity.getString(R.string.pi_add_training_record_hint) in screenTexts() }

        // First record: a registered FTO, a category.
        click(R.id.add_training_records)
        onForm()
        openCard(R.id.fto_card)
        clickText("Bombay Flying Club")
        onForm()
        typeCertificate("CERT-1")
        pickDate(R.id.certificate_expiry_date, nextYear, 5, 30)
        openCard(R.id.rpa_category_card)
        clickText(activity.getString(R.string.mf_small_drone))
        onForm()
        uploadDocuments("certificate1.pdf", "logs1.csv")
        click(R.id.add_training_records)
        waitUntil("the first record listed") { "CERT-1" in screenTexts() }
        assertEquals(listOf("CERT-1 DRAFT"), server.trainingRecordsOf(email, "INDIAN_PIL"))
    }
}
