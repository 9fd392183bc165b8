/*
 * Registers a new drone model as an active manufacturer through the app, end to end against the
 * test server. It also checks that a model number already on record is refused. openDetailsForm
 * seeds a certified model and walks from login to the details form, and typeModel enters the model
 * number before any other field is touched. fill gives each field a value according to its widget
 * type, while the fields and docs lists drive the form and the document uploads. The stored model
 * is then read back from the server to check what the form sent.
 */
package `in`.gov.braterex.digitalsky.user.manufacturer

import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.ChipGroupAlterEditWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.DroneDocumentCard
import `in`.gov.braterex.digitalsky.user.ui.custom.ProgressView
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeEditTextProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TitleAndChipWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.util.Base64

/**
 * From the RPAS tab, the NPNT prompt, the drone type, the details form (the model number creates the
 * draft on the server), the model's picture, its sixteen documents, submit and the confirmation; then the model is
 * under review in the RPA applications.
 */
class MfAddDroneTest : MfAppTest() {

    /**
     * Ids of the 27 fields filled in the success test; the model number and the picture are
     * handled by their own steps.
     */
    private val fields = listOf(
        R.id.txt_serial_number, R.id.chipGroupWingType, R.id.txt_engine_motor_type, R.id.txt_engine_motor_power_rating,
        R.id.txt_num_of_engine, R.id.chipGroupTotalCapacity, R.id.dimensions_lbh, R.id.txt_all_up_weight,
        R.id.payload_details_fields, R.id.txt_propeller_details, R.id.txt_maximum_endurance, R.id.txt_maximum_range,
        R.id.txt_maximum_speed, R.id.chipGroupMaxAltitude, R.id.chipGroupMaxOpAltitude, R.id.chipGroupGnss,
        R.id.chipGroupAftsRhOption, R.id.chipGroupReturnHomeOption, R.id.chipGroupAntiCollisionLights,
        R.id.chipGroupRfidGsmSimCard, R.id.chip_fire_resistance_id, R.id.chipGroup_flight_controller,
        R.id.chipGroup_ssrTransponder, R.id.chipGroup_adsboutequipment, R.id.chipGroup_barometric,
        R.id.chipGroup_geofencing, R.id.chipGroup_detect_avoid
    )

    /** The document cards, every one mandatory. */
    private val docs = listOf(R.id.doc1, R.id.doc2, R.id.doc3, R.id.doc4, R.id.doc5, R.id.doc6, R.id.doc7, R.id.doc8,
        R.id.doc9, R.id.doc10, R.id.doc11, R.id.doc12, R.id.doc13, R.id.doc14, R.id.doc15, R.id.doc16)

    /**
     * Gives a field a value by its widget type. A single text box gets 12, a pair P1 and P2, a
     * triple 95, 95 and 40. A chip group gets its first chip, plus 100 when that chip shows a text
     * box. Any other widget is left as it is.
     */
    private fun fill(id: Int) {
        when (val v = view<View>(id)) {
            is SingleEditTextWithProgress -> v.editText().setText("12")
            is TwoEditTextsWithProgress -> { v.firstEditText().setText("P1"); v.secondEditText().setText("P2") }
            is ThreeEditTextProgress -> { v.firstEditText().setText("95"); v.secondEditText().setText("95"); v.thirdEditText().setText("40") }
            is ChipGroupAlterEditWithProgress -> { v.getChipGroup().getChildAt(0).press(); idle(); if (v.editText().isShown) v.editText().setText("100") }
            is TitleAndChipWithProgress -> v.getChipGroup().getChildAt(0).press()
        }
        idle()
        // A dialog raised by the chosen value is answered with dialogButton before the next field.
        if (ShadowDialogs.showing()) dialogButton()
    }

    private object ShadowDialogs {
        /**
         * getLatestDialog can return a dialog already closed, so it counts only while showing; no
         * dialog at all gives false.
         */
        fun showing() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true
    }

    /** An active Indian manufacturer with a certified model [old], from the RPAS tab through the NPNT prompt and the type to the details form. */
    private fun openDetailsForm(old: String) {
        val email = manufacturer("INDIAN_MFR", "ACTIVE")
        // The certified model supplies the number that the refusal test types again.
        server.addRpaModel(email, "INDIAN_MFR", old, "MICRO", "CERTIFIED")
        logInAs(email, "INDIAN_MFR")
        // The completed-timeline alert on the dashboard is closed before the bottom bar is used.
        waitUntil("the completed timeline") { dialogTexts().contains(activity.getString(R.string.timeline_completed)) }
        dialogButton()
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.RPASListFragment
        idle(3)
        // The add button raises the NPNT prompt; accepting it leads to the type choice.
        click(R.id.fab_add)
        // The NPNT prompt: a model must be NPNT compliant.
        waitUntil("the NPNT prompt") { activity.getString(R.string.npnt_compliant) in dialogTexts() }
        dialogButton()
        waitUntil("the drone types") { childNav().currentDestination?.id == R.id.mfAddDroneSelectTypeFg }
        click(R.id.micro_drone)
        waitUntil("the details form") { childNav().currentDestination?.id == R.id.mfAddNewDroneDetailsFg }
    }

    private fun typeModel(model: String) {
        // The DONE action sends the number; idle(5) gives the request and its reply time to
        // settle.
        view<SingleEditTextWithProgress>(R.id.txt_model_number).editText().apply { setText(model); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        idle(5)
    }

    @Test
    fun addDroneModelWithPictureAndDocumentsAndSubmit() {
        openDetailsForm("OLD-$unique")
        val model = "NEW-$unique"
        typeModel(model)
        // After the prototype serial numbers the keyboard's action opens the picture screen: from the gallery,
        // uploaded to the draft, then back to the form.
        fill(R.id.txt_serial_number)
        // The NEXT action on the second serial-number box opens the picture screen.
        view<TwoEditTextsWithProgress>(R.id.txt_serial_number).secondEditText().onEditorAction(EditorInfo.IME_ACTION_NEXT)
        waitUntil("the picture screen") { childNav().currentDestination?.id == R.id.mfAddDroneImageFg }
        click(R.id.gallery_action_btn)
        // The PNG constant is decoded to bytes and offered to the picker as drone.png.
        pick(pickable("drone.png", Base64.getDecoder().decode(PNG)))
        waitUntil("the uploaded picture") { view<View>(R.id.drone_image_continue_btn).isShown }
        click(R.id.drone_image_continue_btn)
        // The picture field reads COMPLETED once the app is back on the form.
        waitUntil("the form") { view<ProgressView>(R.id.drone_image).progress == Progress.COMPLETED }

        fields.forEach { fill(it) }
        // The all-up weight gets 1.5 in place of the 12 that fill gave it.
        view<SingleEditTextWithProgress>(R.id.txt_all_up_weight).editText().setText("1.5")
        idle()
        // Resource entry names of unfinished fields, so a failure names them instead of showing
        // numeric ids.
        val open = fields.filter { view<ProgressView>(it).progress != Progress.COMPLETED }.map { activity.resources.getResourceEntryName(it) }
        assertEquals(emptyList<String>(), open)
        // The form's own counter must read 29 of 29.
        assertTrue(screenTexts().toString(), "29 / 29 Completed" in screenTexts())

        // The documents: one PDF per card, then preview, the terms and submit.
        click(R.id.upload_documents_btn_initial)
        waitUntil("the documents") { childNav().currentDestination?.id == R.id.mfDroneDocUploadPreview }
        // Each of the 16 cards gets its own PDF, doc0.pdf to doc15.pdf, and must reach COMPLETED
        // before the next; the wait message counts from 1.
        docs.forEachIndexed { i, id ->
            view<DroneDocumentCard>(id).findViewById<View>(R.id.btn_action)!!.press()
            pick(pdf("doc$i.pdf"))
            waitUntil("document ${i + 1}") { view<DroneDocumentCard>(id).progress == Progress.COMPLETED }
        }
        click(R.id.preview)
        click(R.id.submit)
        acceptTerms()
        // Submitting opens the confirmation as a child destination, with a text starting with
        // RPA-.
        waitUntil("the confirmation") { childNav().currentDestination?.id == R.id.addDroneFirstDialogFg }
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.startsWith("RPA-") })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_action)!!.press()
        idle(3)

        // Back on the dashboard: the new model is under review among the RPA applications.
        waitUntil("the dashboard again") { dialogTexts().contains(activity.getString(R.string.timeline_completed)) }
        dialogButton()
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.RPASApplicationFragment
        idle(3)
        waitUntil("the new application") { model in screenTexts() }
        val stored = JsonParser.parseString(server.rpaModelJson(model)).asJsonObject
        // The triple 95, 95, 40 that fill typed into dimensions_lbh is stored as length, breadth
        // and height, in that order.
        assertEquals(listOf(95f, 95f, 40f), listOf("length", "breadth", "height").map { stored.get(it).asFloat })
    }

    @Test
    fun aModelNumberAlreadyUsedIsRefusedAndTheFormStaysLocked() {
        val old = "OLD-$unique"
        openDetailsForm(old)
        typeModel(old)
        // The existing number is refused with an alert naming it.
        waitUntil("the refusal") { "A drone model $old already exists." in dialogTexts() }
        dialogButton()
        assertTrue(view<SingleEditTextWithProgress>(R.id.txt_model_number).editText().isEnabled)
        // The serial-number box stays disabled after the refusal.
        assertTrue(!view<TwoEditTextsWithProgress>(R.id.txt_serial_number).firstEditText().isEnabled)
    }

    /**
     * PNG is Base64 text, decoded with java.util.Base64 in the test before it is picked.
     */
    companion object {
        /** A 1x1 PNG. */
        private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
