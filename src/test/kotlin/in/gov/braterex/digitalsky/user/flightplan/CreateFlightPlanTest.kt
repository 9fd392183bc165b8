package `in`.gov.braterex.digitalsky.user.flightplan

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galvivio.sdk.digitalsky.NonInteractiveMapViewPlugin
import com.google.gson.JsonParser
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.AddressAndPincodeWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.ProgressView
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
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
        val drawn = latLngs(previewArea().polygon!![0])
        // A Micro drone up to 200 ft in the green zone may fly without a pilot: the form says so.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(activity.getString(R.string.optional_pilot_message)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).press(); idle()
        tap(activity.getString(R.string.str_select_pilot)); idle(3)
        tap("Ad hoc pilots (0)"); tap("Associated pilots (1)")
        view<View>(R.id.cb_pilot).press(); idle()
        click(R.id.btn_continue); idle(2)
        // Back on the form after the map and the pilots, the chosen purpose stands.
        assertEquals(Progress.COMPLETED, view<ProgressView>(R.id.purpose_of_operation).progress)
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
        // The new plan is listed under Submitted; its details show the area drawn.
        waitUntil("the flight-plan tab") { click(R.id.createFlightListFragment); shownText("Submitted (1)") != null }
        tap("Submitted (1)")
        waitUntil("the new plan") { shownText(ref) != null }
        tap(ref)
        waitUntil("the plan's details") { shownText(activity.getString(R.string.flight_area)) != null }
        tap(activity.getString(R.string.flight_area))
        assertEquals(R.id.flightAreaMapFg, childNav().currentDestination?.id)
        assertEquals(drawn, latLngs(view<NonInteractiveMapViewPlugin>(R.id.non_interactive_view).geoFence.polygon!![0]))
    }

    @Test
    fun theMapOpensBeforeAPayloadWeightIsTyped() {
        val (email, _, _) = readyOperator()
        openCreateFlightPlan(email)
        tap("Choose"); idle(3)
        tap("Falcon X"); idle(5)
        waitUntil("the form to open") { view<View>(R.id.ll_flight_plan).alpha == 1f }
        tap("VLOS")
        tap("Agriculture")
        tap("Draw flight area"); idle(3)
        assertEquals(R.id.mapComponent, childNav().currentDestination?.id)
    }

    @Test
    fun pilotCreatesFlightPlanForAnAssociatedOperator() {
        val (operator, pilot, uin) = readyOperator()
        server.addApprovedTrainingRecord(pilot, "INDIAN_PIL", "RPC-" + System.nanoTime())
        logInAs(pilot, 4)
        createFromDashboard(R.string.pilot_timeline_completed)
        // The operators whose association the pilot accepted: one is chosen and confirmed.
        waitUntil("the associated operator") { "Ravi Kumar" in screenTexts() }
        tap("Ravi Kumar")
        okAlert()
        waitUntil("the create-flight-plan screen") { childNav().currentDestination?.id == R.id.createFlightPlanFg }
        fillForm()
        drawArea()
        okAlert()
        tap(activity.getString(R.string.submit))
        acceptTerms()
        waitUntil("the success screen") { childNav().currentDestination?.id == R.id.flightPlanCreationSuccessFg }
        val plan = JsonParser.parseString(server.flightPlan(server.flightPlansOf(uin).single())!!).asJsonObject
        assertEquals("SUBMITTED", plan.get("status").asString)
        assertEquals(operator, plan.getAsJsonObject("operator").get("email").asString)
        assertEquals(profileId(pilot, "INDIAN_PIL"), plan.get("createdBy").asString)
    }

    @Test
    fun operatorPhotographsARestrictedAreaWithAnAdHocPilotFillingAnnexureXIAndThePayment() {
        val (email, _, uin) = readyOperator()
        val adhoc = activeAccount("INDIAN_PIL", "Neha", "Joshi")
        allowLocation()
        openCreateFlightPlan(email)
        fillForm("Photography")
        // The device stands in Mumbai's Fort precinct, where aerial photography is restricted.
        standAt(18.930, 72.830)
        drawArea(station = "MRA Marg Police Station", word = "MRA Marg")
        okAlert()

        // A pilot not associated with the operator, found by the search and asked for this flight.
        tap(activity.getString(R.string.str_select_pilot)); idle(3)
        click(R.id.fab_search_pilot); idle(3)
        searchView().setQuery("Neha Joshi", false); idle(2)
        tap("Neha Joshi", view(R.id.rv_pilot))
        click(R.id.preview)
        waitUntil("the ad hoc request sent") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.continue_action)?.isShown == true }
        dialogView().findViewById<View>(R.id.continue_action).press(); idle(3)
        // Back on a fresh pilot list, the pilot counts as the plan's ad hoc pilot.
        assertTrue(screenTexts().toString(), "Ad hoc pilots (1)" in screenTexts())
        click(R.id.btn_continue); idle(2)

        // Annexure XI, asked for once the area and the purpose need it.
        view<SingleCardItemWithProgress>(R.id.annexure).cardItem().press(); idle(2)
        // The letter first: coming back from its upload screen, the form's PIN rows ask to be checked again.
        upload(R.id.letter_of_authority, "authority.pdf")
        type(R.id.name, "Ravi Kumar")
        type(R.id.father_name, "Suresh Kumar")
        pickDate(view<EditTextDateWithProgress>(R.id.dob).editText(), 1990, 4, 12)
        lookUpPin(view<PincodeWithCityAndState>(R.id.pincode), "400001")
        view<AddressAndPincodeWithProgress>(R.id.address_present).run {
            address().firstEditText().setText("12 Marine Drive")
            address().secondEditText().setText("Churchgate")
            lookUpPin(pincode(), "400001")
        }
        tap(activity.getString(R.string.no), view(R.id.chip_group_outside_india_processing))
        type(R.id.purpose, "Heritage survey")
        type(R.id.objects, "Flora Fountain")
        type(R.id.scale, "1:500")
        type(R.id.focal_length, "24mm")
        type(R.id.resolution, "20 MP")
        type(R.id.camera_sensor_type, "CMOS")
        type(R.id.type_of_data, "Still images")
        click(R.id.btn_continue); idle(2)

        tap(activity.getString(R.string.submit))
        acceptTerms()
        // The fee of the exemption, paid elsewhere: its reference, date and receipt.
        assertEquals(R.id.flightPlanPaymentFg, childNav().currentDestination?.id)
        type(R.id.payment_reference_no, "UTR99001")
        pickDate(view<EditTextDateWithProgress>(R.id.payment_date).editText(), 2026, 11, 15)
        upload(R.id.payment_receipt, "fee-receipt.pdf")
        click(R.id.submit_payment)
        waitUntil("the success screen") { childNav().currentDestination?.id == R.id.flightPlanCreationSuccessFg }

        val plan = JsonParser.parseString(server.flightPlan(server.flightPlansOf(uin).single())!!).asJsonObject
        assertEquals("SUBMITTED", plan.get("status").asString)
        assertEquals("MRA Marg Police Station", plan.get("policeStationName").asString)
        val exemption = plan.getAsJsonObject("exemption")
        assertEquals("Ravi Kumar", exemption.get("personName").asString)
        assertEquals("1990-05-12", exemption.get("dateOfBirth").asString)
        assertEquals("Mumbai", exemption.getAsJsonObject("presentAddress").getAsJsonObject("postalData").get("city").asString)
        assertEquals(50000, exemption.getAsJsonObject("payment").get("fees").asInt)
        val adhocPilot = plan.getAsJsonArray("adhocPilots").single().asJsonObject
        assertEquals(adhoc, adhocPilot.get("email").asString)
        assertEquals("PENDING", adhocPilot.get("associationStatus").asString)
    }

    /** Editing the drawn area, the app is closed in the background and brought back: the map screen shows the plan. */
    @Test
    fun areaBeingEditedComesBackAfterTheAppWasClosed() {
        openCreateFlightPlan(readyOperator().first)
        fillForm()
        drawArea()
        okAlert()
        tap(activity.getString(R.string.flight_area_button_edit_label)); idle(3)
        assertEquals(R.id.mapComponent, childNav().currentDestination?.id)
        val header = listOf(R.id.start_date_tv, R.id.start_time_tv, R.id.end_time_tv, R.id.altitude_tv).map { view<TextView>(it).text.toString() }
        restoreAfterProcessDeath(); idle(3)
        assertEquals(R.id.mapComponent, childNav().currentDestination?.id)
        assertEquals(header, listOf(R.id.start_date_tv, R.id.start_time_tv, R.id.end_time_tv, R.id.altitude_tv).map { view<TextView>(it).text.toString() })
    }

    /** The screen turns while the police station search is open: the search stays open and still finds stations. */
    @Test
    fun policeStationSearchOutlivesTurningTheScreen() {
        openCreateFlightPlan(readyOperator().first)
        fillForm()
        setTimesAndAltitude()
        drawPolygon()
        click(R.id.continue_btn)
        waitUntil("the police station dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_search_station) != null }
        dialogView().findViewById<View>(R.id.btn_search_station).press(); idle(2)
        RuntimeEnvironment.setQualifiers("+land")
        activity.recreate(); idle(3)
        // Typed a letter at a time, as choosePoliceStation does: the first answer only primes the list.
        for (n in 3.."Sitabuldi".length) {
            dialogView().findViewById<EditText>(R.id.search_etv).setText("Sitabuldi".take(n))
            idle(5)
        }
        waitUntil("the station found") { screenTexts(dialogView()).contains("Nagpur Sitabuldi Police Station") }
    }
}
