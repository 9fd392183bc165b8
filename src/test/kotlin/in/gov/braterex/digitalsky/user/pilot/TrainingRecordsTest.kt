/*
 * Exercises a pilot's training records: adding them on a form, editing, deleting and submitting
 * them for review. A second test adds a new FTO and has a certificate number already on file
 * refused. Confirming a certificate number on the keyboard makes the server create a draft record
 * and enable the documents section. The test waits for that before uploading the certificate PDF
 * and the logs CSV. The list's add button and the form's save button share one id, so a click on
 * that id hits whichever of them is showing. After key steps the test compares the server's list
 * of records, each a certificate number and a state.
 */
package `in`.gov.braterex.digitalsky.user.pilot

import android.content.DialogInterface
import android.view.View
import android.view.Window
import androidx.core.view.children
import android.view.inputmethod.EditorInfo
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The training records a registered pilot adds, edits, deletes and submits. */
class TrainingRecordsTest : PilotAppTest() {

    /**
     * Expiry dates are set in the next calendar year so they lie in the future whenever the test
     * runs.
     */
    private val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1

    private fun onForm() = waitUntil("the record form") { activity.findViewById<View>(R.id.training_records_fields)?.isShown == true }

    /** The list's add button (once the form that shares its id has left the screen). */
    private fun addRecord() {
        // Only the list's button with this id is a FloatingActionButton, so this waits for the
        // list to be back.
        waitUntil("the records list") { activity.findViewById<View>(R.id.add_training_records) is FloatingActionButton }
        click(R.id.add_training_records)
        onForm()
    }

    private fun openCard(id: Int) {
        view<SingleCardItemWithProgress>(id).cardItem().press()
        idle()
    }

    /** The certificate number, confirmed on the keyboard (which asks the server for the record's id). */
    private fun typeCertificate(number: String) {
        view<SingleEditTextWithProgress>(R.id.certificate_number).editText().apply {
            setText(number)
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        // An alpha of exactly 1 marks the documents section as enabled, which happens once the
        // server has answered for the number.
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
        // The logs are a one-row CSV picked as raw bytes, since uploadPdf picks only files made by
        // pdf.
        pick(pickable(logs, "date,minutes\n2026-01-10,45\n".toByteArray()))
        waitUntil("$logs on the card") { logs in screenTexts() }
        click(R.id.done)
        onForm()
    }

    @Test
    fun pilotAddsEditsDeletesAndSubmitsTrainingRecords() {
        val model = "Hawk-" + System.nanoTime() % 100000
        // The maker reuses the pilot's mobile with its leading 9 changed to 7, for example
        // 9000012345 becomes 7000012345, so both stay unique per run.
        val maker = "mf$mobile@example.com"
        server.createAccount(maker, "7" + mobile.drop(1), password, "Vayu", "Works", "INDIAN_MFR")
        server.addRpaModel(maker, "INDIAN_MFR", model, "Small", "CERTIFIED")
        // The second model's name extends the first, so a search for the first name matches both,
        // and a search for the second matches it alone.
        server.addRpaModel(maker, "INDIAN_MFR", "$model-B", "Small", "CERTIFIED")
        // CREATED leaves the dashboard at the pending training-record step.
        startAsPilot("INDIAN_PIL") { server.setProfileStatus(email, "INDIAN_PIL", "CREATED") }
        waitUntil("the training record step") { activity.getString(R.string.records_pending) in screenTexts() }
        clickText(activity.getString(R.string.add))
        waitUntil("the records list") { activity.getString(R.string.pi_add_training_record_hint) in screenTexts() }

        // First record: a registered FTO, a category.
        addRecord()
        openCard(R.id.fto_card)
        clickText("Bombay Flying Club")
        onForm()
        typeCertificate("CERT-1")
        // Months count from 0, so 5 is June.
        pickDate(R.id.certificate_expiry_date, nextYear, 5, 30)
        openCard(R.id.rpa_category_card)
        clickText(activity.getString(R.string.mf_small_drone))
        onForm()
        uploadDocuments("certificate1.pdf", "logs1.csv")
        // The category's delete icon leaves the record without an RPA category or model: no save until one is chosen.
        view<SingleCardItemWithProgress>(R.id.rpa_category_card).cardItem().rightIcon().press()
        idle()
        // With neither a category nor a model, the save button is hidden.
        assertFalse(view<View>(R.id.add_training_records).isShown)
        openCard(R.id.rpa_category_card)
        clickText(activity.getString(R.string.mf_small_drone))
        onForm()
        // On the form this id is the save button.
        click(R.id.add_training_records)
        listed("CERT-1")
        // A saved record stays DRAFT until it is submitted.
        assertEquals(listOf("CERT-1 DRAFT"), server.trainingRecordsOf(email, "INDIAN_PIL"))

        // Second record: another FTO, an RPA model.
        addRecord()
        openCard(R.id.fto_card)
        clickText("Indira Gandhi Rashtriya Uran Akademi")
        onForm()
        typeCertificate("CERT-2")
        pickDate(R.id.certificate_expiry_date, nextYear, 0, 15)
        openCard(R.id.rpa_model_card)
        waitUntil("the models") { view<android.view.ViewGroup>(R.id.recycle_view).childCount > 0 }
        // With the filter open, searched, narrowed to a category, then searched more widely: each model of that category
        // that matches shows.
        val filter = shadowOf(activity).optionsMenu.findItem(R.id.action_filter)
        assertTrue(filter.isVisible)
        // The filter is opened by handing its menu item to the activity as if it were chosen from
        // the options panel.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, filter)
        idle()
        clickText(activity.getString(R.string.search))
        // false filters as typed, without submitting the query.
        searchView().setQuery("$model-B", false)
        // The bare model name is not among the shown texts, so only the -B model is listed.
        waitUntil("the model found") { screenTexts(view(R.id.recycle_view)).let { "$model-B" in it && model !in it } }
        view<ChipGroup>(R.id.chipGroup).children.first { (it as Chip).text == "Small" }.press()
        click(R.id.button_done)
        searchView().setQuery(model, false)
        waitUntil("the models found") { screenTexts(view(R.id.recycle_view)).containsAll(listOf(model, "$model-B")) }
        // The first listed row is picked; the test does not check which of the two models it is.
        view<android.view.ViewGroup>(R.id.recycle_view).getChildAt(0).press()
        idle()
        onForm()
        uploadDocuments("certificate2.pdf", "logs2.csv")
        click(R.id.add_training_records)
        listed("CERT-1", "CERT-2")

        // The first one's validity is changed, the second one deleted; the first is submitted.
        rowButton("CERT-1", R.id.btn_edit)
        onForm()
        // Month 11 is December, which the list shows as 31 Dec of next year.
        pickDate(R.id.certificate_expiry_date, nextYear, 11, 31)
        click(R.id.add_training_records)
        listed("CERT-1", "31 Dec $nextYear")
        rowButton("CERT-2", R.id.btn_delete)
        alert().getButton(DialogInterface.BUTTON_POSITIVE).press()
        waitUntil("the second record gone") { "CERT-2" !in screenTexts() }
        // The deletion reached the server: only the first record remains, still a draft.
        assertEquals(listOf("CERT-1 DRAFT"), server.trainingRecordsOf(email, "INDIAN_PIL"))

        click(R.id.submit)
        val terms = alert()
        // The terms must be accepted before the positive button submits.
        terms.findViewById<android.widget.CheckBox>(R.id.accept_terms)!!.press()
        terms.getButton(DialogInterface.BUTTON_POSITIVE).press()
        idle()
        waitUntil("the success message") { activity.getString(R.string.training_record_success_msg) in dialogTexts() }
        assertEquals(listOf("CERT-1 UNDER_REVIEW"), server.trainingRecordsOf(email, "INDIAN_PIL"))
        clickInDialog(R.id.continue_action)
        waitUntil("the dashboard awaiting approval") { activity.getString(R.string.pending_approval) in screenTexts() }
    }

    @Test
    fun pilotAddsAnUnlistedFtoAndACertificateNumberAlreadyOnFileIsRefused() {
        startAsPilot("INDIAN_PIL") {
            server.setProfileStatus(email, "INDIAN_PIL", "ACTIVE")
            // An approved record whose number is reused below.
            server.addApprovedTrainingRecord(email, "INDIAN_PIL", "CERT-OLD")
        }
        // An approved pilot adds a further record from the main dashboard's button.
        waitUntil("the completed timeline") { activity.getString(R.string.pilot_timeline_completed) in dialogTexts() }
        // The completed-timeline dialog is closed before the dashboard's button is used.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).press()
        idle()
        click(R.id.fab)
        clickText(activity.getString(R.string.fab_add_training_record))
        addRecord()
        openCard(R.id.fto_card)
        waitUntil("the FTO list") { "Bombay Flying Club" in screenTexts() }
        click(R.id.fab_add)
        waitUntil("the FTO form") { activity.findViewById<View>(R.id.sv_pi_add_fto_form)?.isShown == true }
        type(R.id.fto_name, "Garuda Drone Academy")
        typeAddress(R.id.address, "22 Airport Road", "HAL")
        // The FTO form's PIN is a plain field with no lookup, so city and country are typed too.
        type(R.id.pinCode, "560017")
        type(R.id.city, "Bengaluru")
        type(R.id.country, "India")
        type(R.id.email, "desk@garuda.example")
        type(R.id.phone, "8040001234")
        click(R.id.continue_button)
        onForm()
        assertTrue(screenTexts().toString(), "Garuda Drone Academy" in screenTexts())

        // The pilot's approved certificate is refused as a new record; another number gets one.
        view<SingleEditTextWithProgress>(R.id.certificate_number).editText().apply {
            // typeCertificate is not used here because it waits for the documents to be enabled,
            // which a refused number does not do.
            setText("CERT-OLD")
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        val refusal = alert()
        assertTrue(dialogTexts().toString(), dialogTexts().any { "CERT-OLD exists" in it })
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).press()
        typeCertificate("CERT-NEW")
        // The refused number added nothing, and the accepted one is already on file as a draft
        // before the record is saved.
        assertEquals(listOf("CERT-OLD APPROVED", "CERT-NEW DRAFT"), server.trainingRecordsOf(email, "INDIAN_PIL"))
    }

    private fun listed(vararg texts: String) = waitUntil("${texts.toList()} listed") {
        // The list must be shown, not just present, and hold every text given.
        activity.findViewById<View>(R.id.rv_training_records)?.let { it.isShown && screenTexts(it).containsAll(texts.toList()) } == true
    }

    /** Clicks a button of the listed record with this certificate number. */
    private fun rowButton(certificate: String, button: Int) {
        val list = view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_training_records)
        // Only the rows currently laid out are searched; first throws if no row holds the
        // certificate number.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { certificate in screenTexts(it) }
        row.findViewById<View>(button).press()
        idle()
    }
}
