package `in`.gov.braterex.digitalsky.user.flightplan

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import android.view.ViewGroup
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.ProgressView
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard.OPDashboardFgDirections
import `in`.gov.braterex.digitalsky.user.operator.OperatorAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.gson.JsonParser

/** Creating a flight plan from the operator dashboard: drone, form, area on the map, pilots, submit, success. */
class CreateFlightPlanTest : OperatorAppTest() {

    /** Clicks the shown view with this text, or its nearest clickable parent (chips and check boxes click themselves). */
    private fun tap(text: String, root: View = activity.window.decorView) {
        fun find(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v = find(root) ?: throw AssertionError("no '$text' on ${screenTexts(root)}")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        idle(2)
    }

    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Start and end of the flight, two days ahead between 11:00 and 12:00 IST, in the device's time zone. */
    private fun flightTimes(startHourIst: Int = 11, endHourIst: Int = 12): Pair<ZonedDateTime, ZonedDateTime> {
        val ist = ZoneId.of("Asia/Kolkata")
        val day = LocalDate.now(ist).plusDays(2)
        return day.atTime(startHourIst, 0).atZone(ist).withZoneSameInstant(ZoneId.systemDefault()) to
            day.atTime(endHourIst, 0).atZone(ist).withZoneSameInstant(ZoneId.systemDefault())
    }

    /** On the map screen: dates, times and altitude in its header, then a polygon tapped on the map, then Continue. */
    private fun drawArea(altitude: String = "150", times: Pair<ZonedDateTime, ZonedDateTime> = flightTimes()) {
        val (start, end) = times
        click(R.id.start_date_tv)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(start.year, start.monthValue - 1, start.dayOfMonth); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
        click(R.id.start_time_tv)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(start.hour, start.minute); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
        click(R.id.end_time_tv)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(end.hour, end.minute); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
        click(R.id.altitude_tv)
        dialogView().findViewById<EditText>(R.id.altitude_etv).setText(altitude)
        idle()
        dialogView().findViewById<View>(R.id.btn_pos).performClick()
        idle(2)
        // The polygon tool, then four taps on the map.
        click(R.id.img_crop)
        click(R.id.img_polygon)
        val map = view<View>(R.id.map_view)
        for ((fx, fy) in listOf(0.4f to 0.4f, 0.6f to 0.4f, 0.6f to 0.6f, 0.4f to 0.6f)) tapAt(map, map.width * fx, map.height * fy)
        click(R.id.continue_btn)
        waitUntil("the police station dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_search_station) != null }
        val police = dialogView()
        police.findViewById<View>(R.id.btn_search_station).performClick()
        idle(2)
        // Typed a letter at a time: each text of three letters or more is searched (the first answer only primes the list).
        val station = "Nagpur Sitabuldi Police Station"
        for (n in 3.."Sitabuldi".length) {
            dialogView().findViewById<EditText>(R.id.search_etv).setText("Sitabuldi".take(n))
            val until = System.currentTimeMillis() + 1500
            while (System.currentTimeMillis() < until && !screenTexts(dialogView()).contains(station)) idle()
            if (screenTexts(dialogView()).contains(station)) break
        }
        tap("Nagpur Sitabuldi Police Station", dialogView())
        police.findViewById<View>(R.id.btn_continue).performClick()
        idle(3)
    }

    private fun tapAt(v: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Ticks the declaration of the terms dialog and continues. */
    private fun acceptTerms() {
        val terms = ShadowDialog.getLatestDialog() as AlertDialog
        terms.findViewById<CheckBox>(R.id.accept_terms)!!.isChecked = true
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(2)
    }

    private fun typeIn(field: Int, text: String) {
        view<SingleEditTextWithProgress>(field).editText().setText(text)
        idle()
    }

    /** An active individual operator with a Micro drone (UIN) and one associated pilot: operator e-mail, pilot e-mail, UIN. */
    private fun operatorWithDroneAndPilot(): Triple<String, String, String> {
        val email = account("IND_OPE")
        server.setProfileStatus(email, "IND_OPE", "ACTIVE")
        val uin = server.giveDrone(email, "IND_OPE", "Falcon X", "Micro", 1.5f, 400f)
        val pilot = "pil${System.nanoTime() % 1_000_000_000}@example.com"
        server.createAccount(pilot, "7" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0'), password, "Asha", "Rao", "INDIAN_PIL")
        server.setProfileStatus(pilot, "INDIAN_PIL", "ACTIVE")
        server.associatePilot(email, "IND_OPE", pilot)
        return Triple(email, pilot, uin)
    }

    /**
     * Logs in and opens the create-flight-plan screen from the operator dashboard. The dashboard offers it on its
     * floating button once the operator is ready to fly (UIN, pilot, UAOP counted by the dashboard); the stand-in's
     * dashboard does not count them yet, so the test takes the dashboard's own action.
     */
    private fun openCreateFlightPlan(email: String) {
        logInAs(email, 0)
        waitUntil("the operator dashboard") { screenTexts().contains(activity.getString(R.string.op_step_ready_to_fly)) }
        val opId = synchronized(server.state()) { server.state().accountByEmail(email).profiles["IND_OPE"]!!.id }
        childNav().navigate(OPDashboardFgDirections.createFlightplan(opId, true))
        idle(3)
    }

    /** Chooses the drone and fills frequency, operation, purpose and payload. */
    private fun fillForm(purpose: String = "Agriculture") {
        tap("Choose"); idle(3)
        tap("Falcon X"); idle(5)
        waitUntil("the form to open") { view<View>(R.id.ll_flight_plan).alpha == 1f }
        typeIn(R.id.txt_frequency, "2400")
        tap("VLOS")
        tap(purpose)
        typeIn(R.id.txt_payload_type, "Camera")
        typeIn(R.id.txt_payload_weight, "0.5")
        typeIn(R.id.txt_payload_details, "Survey camera")
        tap("Draw flight area"); idle(3)
    }

    @Test
    fun operatorCreatesFlightPlan() {
        val (email, pilot, uin) = operatorWithDroneAndPilot()
        openCreateFlightPlan(email)
        fillForm()
        assertEquals(R.id.mapComponent, childNav().currentDestination?.id)
        drawArea()
        assertEquals(R.id.createFlightPlanFg, childNav().currentDestination?.id)
        assertTrue(screenTexts().contains(activity.getString(R.string.flight_area_button_edit_label)))
        // A Micro drone up to 200 ft in the green zone may fly without a pilot: the form says so.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(activity.getString(R.string.optional_pilot_message)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        tap(activity.getString(R.string.str_select_pilot)); idle(3)
        tap("Ad hoc pilots (0)"); tap("Associated pilots (1)")
        view<View>(R.id.cb_pilot).performClick(); idle()
        click(R.id.btn_continue); idle(2)
        // Back on the form the purpose chips are drawn again: the purpose is chosen again.
        repeat(2) { if (view<ProgressView>(R.id.purpose_of_operation).progress != Progress.COMPLETED) tap("Agriculture") }
        assertTrue(view<View>(R.id.preview_and_submit_layout).isShown)
        tap(activity.getString(R.string.submit))
        acceptTerms()
        waitUntil("the success screen") { childNav().currentDestination?.id == R.id.flightPlanCreationSuccessFg }
        val ref = server.flightPlansOf(uin).single()
        assertTrue(screenTexts(dialogView()).contains(activity.getString(R.string.fpc_flight_plan_reference, ref)))
        val plan = JsonParser.parseString(server.flightPlan(ref)!!).asJsonObject
        assertEquals("SUBMITTED", plan.get("status").asString)
        assertEquals("GREEN", plan.get("zoneType").asString)
        assertEquals("Nagpur Sitabuldi Police Station", plan.get("policeStationName").asString)
        assertEquals(150, plan.get("maxAltitude").asInt)
        assertEquals(pilot, plan.getAsJsonArray("pilots")[0].asJsonObject.get("email").asString)
        tap(activity.getString(R.string.go_to_dashboard), dialogView())
        waitUntil("the dashboard") { screenTexts().contains(activity.getString(R.string.op_step_ready_to_fly)) }
    }
}
