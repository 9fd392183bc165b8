package `in`.gov.braterex.digitalsky.user.flightplan

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.ChipGroupAlterEditWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A pilot files an occurrence report about a flight of a plan, from the dashboard. */
class OccurrenceReportTest : FlightPlanViewAppTest() {

    @Test
    fun pilotFilesAReportTheFlightPlanFillsTheDroneAndOperatorThePinCodeThePlace() {
        val (pilot, planId) = openReportForm()
        clickText("RPAS Damaged")
        view<EditTextDateWithProgress>(R.id.date).editText().setText("16 Dec 2026 10:30 AM")
        enterPlaceAndPlan(planId)
        // The plan's drone, operator and pilot come from the server; the PIN code gives the place.
        assertEquals("UIN7401", view<SingleEditTextWithProgress>(R.id.uin).editText().text.toString())
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("Vikram Shah", "Falcon Q4")))
        answerTheRest()
        click(R.id.preview)

        val report = submit(pilot)
        assertEquals("SUBMITTED", report.get("status").asString)
        assertEquals("UIN7401", report.get("uin").asString)
        assertEquals(planId, report.get("flightPlanId").asString)
        assertEquals("Bengaluru, Karnataka, 560001", report.get("placeOfOccurrence").asString)
        assertEquals("Two propellers broken", report.get("damageDetail").asString)
        confirmAlert()
        assertEquals(R.id.piDashboardFg, childNav.currentDestination?.id)
    }

    /**
     * On a Spanish device the date is picked, then the date field is opened again and the time dialog cancelled:
     * the field keeps the first date and time, and that is the time of occurrence the report is filed with. After a
     * first preview the occurrence type changes, so the damage details it drops are not sent.
     */
    @Test
    @Config(qualifiers = "+es-rES")
    fun aReportChangedAfterItsPreviewIsFiledAsTheFormLastShowsIt() {
        val (pilot, planId) = openReportForm()
        clickText("RPAS Damaged")
        val date = view<EditTextDateWithProgress>(R.id.date)
        date.editText().press()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(2025, 11, 16); getButton(DialogInterface.BUTTON_POSITIVE).press(); idle() }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(10, 30); getButton(DialogInterface.BUTTON_POSITIVE).press(); idle() }
        val shown = date.editText().text.toString()
        assertEquals("16 dic 2025 10:30 AM", shown)
        date.editText().press()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(2025, 11, 20); getButton(DialogInterface.BUTTON_POSITIVE).press(); idle() }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_NEGATIVE).press()
        idle()
        assertEquals(shown, date.editText().text.toString())
        enterPlaceAndPlan(planId)
        answerTheRest()
        click(R.id.preview)
        // Back to the form: the drone was lost after all, so the damage details field goes.
        click(R.id.preview)
        clickText("RPAS Lost")
        click(R.id.preview)

        val report = submit(pilot)
        assertEquals("2025-12-16T10:30", report.get("timeOfOccurrence").asString.take(16))
        assertEquals("", report.get("damageDetail").asString)
    }

    /** A pilot with an approved plan and training opens the report form from the dashboard's add button. */
    private fun openReportForm(): Pair<String, String> {
        val pilot = account("INDIAN_PIL")
        val planId = server.addFlightPlan(account("IND_OPE", "Vikram", "Shah"), "UIN7401", "APPROVED", pilot)
        server.addApprovedTrainingRecord(pilot, "INDIAN_PIL", "RPC-" + System.nanoTime())

        launch()
        logIn(pilot, password, 4)
        // With the training approved the timeline is complete; the main dashboard's add button offers the report.
        waitUntil("the completed timeline") { activity.getString(R.string.pilot_timeline_completed) in dialogTexts() }
        confirmAlert()
        click(R.id.fab)
        clickText(activity.getString(R.string.file_occurrence_report))
        waitUntil("the report form") { childNav.currentDestination?.id == R.id.addOccurrenceReportFg }
        return pilot to planId
    }

    /** The PIN code and coordinates, then take-off with the plan's id, which brings the plan's drone and operator. */
    private fun enterPlaceAndPlan(planId: String) {
        view<PincodeWithCityAndState>(R.id.pincode).pincode().apply { setText("560001"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        view<TwoEditTextsWithProgress>(R.id.coordinates).apply { firstEditText().setText("12.9716"); secondEditText().setText("77.5946") }
        clickText("Take-off")
        view<ChipGroupAlterEditWithProgress>(R.id.flight_plan).run {
            findText(activity.getString(R.string.yes), this)!!.press()
            idle()
            editText().setText(planId)
            editText().onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        waitForText("Skyline Drones")
        waitUntil("the city") { view<PincodeWithCityAndState>(R.id.pincode).city().text.toString() == "Bengaluru" }
    }

    /** The remaining answers, the damage details last; the preview and submit buttons then show. */
    private fun answerTheRest() {
        text(R.id.rpa_colour, "White")
        text(R.id.injury, "None")
        text(R.id.description, "Lost the video link and landed hard")
        listOf(R.id.query_1, R.id.query_2).forEach { findText(activity.getString(R.string.no), view(it))!!.press(); idle() }
        text(R.id.query_3, "No")
        text(R.id.damage_details, "Two propellers broken")
        waitUntil("the submit button") { view<View>(R.id.preview_and_submit_layout).isShown }
    }

    /** Submits from the preview, accepting the terms, and returns the report the server stored for the pilot. */
    private fun submit(pilot: String): JsonObject {
        click(R.id.submit)
        val terms = ShadowDialog.getLatestDialog() as AlertDialog
        terms.findViewById<CheckBox>(R.id.accept_terms)!!.press()
        terms.getButton(AlertDialog.BUTTON_POSITIVE).press()
        waitForText(activity.getString(R.string.occurance_report_success))
        return JsonParser.parseString(server.occurrenceReportsJson(pilot)).asJsonArray.single().asJsonObject
    }

    private fun text(id: Int, value: String) {
        view<SingleEditTextWithProgress>(id).editText().setText(value)
        idle()
    }
}
