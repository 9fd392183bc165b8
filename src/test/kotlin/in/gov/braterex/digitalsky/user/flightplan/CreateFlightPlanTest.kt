package `in`.gov.braterex.digitalsky.user.flightplan

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.ProgressView
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Creating a flight plan from the dashboards: drone, form, area on the map, pilots, annexure XI and payment, submit, success. */
class CreateFlightPlanTest : CreateFlightPlanAppTest() {

    @Test
    fun operatorCreatesFlightPlan() {
        val (email, pilot, uin) = readyOperator()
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
        waitUntil("the dashboard") { runCatching { childNav().currentDestination?.id == R.id.opDashboardFragment }.getOrDefault(false) }
    }
}
