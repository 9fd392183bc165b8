package `in`.gov.braterex.digitalsky.user.flightplan

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.galvivio.sdk.geofence.ui.GeoFence
import com.mapbox.geojson.Point
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.docs.PickedFiles
import `in`.gov.braterex.digitalsky.user.operator.OperatorAppTest
import `in`.gov.braterex.digitalsky.user.ui.custom.MapButtonWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Helpers of the create-flight-plan tests: an operator ready to fly on the stand-in, the dashboards' create
 * buttons, the form, the area drawn on the map with its police station, and clicking what a person sees.
 */
abstract class CreateFlightPlanAppTest : OperatorAppTest() {

    /** Clicks the shown view with this text, or its nearest clickable parent (chips and check boxes click themselves). */
    protected fun tap(text: String, root: View = activity.window.decorView) {
        var v = shownText(text, root) ?: throw AssertionError("no '$text' on ${screenTexts(root)}")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.press()
        idle(2)
    }

    protected fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Presses the positive button of the alert on top. */
    protected fun okAlert() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).press()
        idle(2)
    }

    /** A new account with one role profile made ACTIVE by the authority; its e-mail. */
    protected fun activeAccount(type: String, first: String, last: String): String {
        val n = System.nanoTime() % 1_000_000_000
        val email = "fpc$n@example.com"
        server.createAccount(email, "7" + n.toString().padStart(9, '0'), password, first, last, type)
        server.setProfileStatus(email, type, "ACTIVE")
        return email
    }

    /**
     * An active individual operator ready to fly: its UAOP approved, a Micro drone with a UIN, one pilot who accepted
     * its association. Operator e-mail, pilot e-mail, UIN.
     */
    protected fun readyOperator(): Triple<String, String, String> {
        val email = activeAccount("IND_OPE", "Ravi", "Kumar")
        pdf("sop.pdf")
        pdf("insurance.pdf")
        server.submittedUaop(email, "IND_OPE", mapOf("LOCAL_AIRSPACE_RESTRICTION" to File(PickedFiles.dir, "sop.pdf"),
            "INSURANCE" to File(PickedFiles.dir, "insurance.pdf")), "DGCA_ADMIN")
        server.approveUaop(email, "IND_OPE")
        val uin = server.giveDrone(email, "IND_OPE", "Falcon X", "Micro", 1.5f, 400f)
        val pilot = activeAccount("INDIAN_PIL", "Asha", "Rao")
        server.associatePilot(email, "IND_OPE", pilot)
        return Triple(email, pilot, uin)
    }

    /**
     * From the dashboard's timeline, all of whose steps are done: its completion message, then the floating
     * button's "Create flight plan".
     */
    protected fun createFromDashboard(completed: Int) {
        waitUntil("the completed timeline") { activity.getString(completed) in dialogTexts() }
        okAlert()
        click(R.id.fab)
        tap(activity.getString(R.string.create_flight_plan))
    }

    /** Logs in as the operator and opens the create-flight-plan screen from its dashboard. */
    protected fun openCreateFlightPlan(email: String) {
        logInAs(email, 0)
        createFromDashboard(R.string.op_timeline_completed)
        waitUntil("the create-flight-plan screen") { childNav().currentDestination?.id == R.id.createFlightPlanFg }
    }

    /** Chooses the drone and fills frequency, operation, purpose and payload, then opens the map. */
    protected fun fillForm(purpose: String = "Agriculture") {
        tap("Choose"); idle(3)
        tap("Falcon X"); idle(5)
        waitUntil("the form to open") { view<View>(R.id.ll_flight_plan).alpha == 1f }
        type(R.id.txt_frequency, "2400")
        tap("VLOS")
        tap(purpose)
        type(R.id.txt_payload_type, "Camera")
        type(R.id.txt_payload_weight, "0.5")
        type(R.id.txt_payload_details, "Survey camera")
        tap("Draw flight area"); idle(3)
    }

    /** Start and end of the flight, two days ahead between 11:00 and 12:00 IST, in the device's time zone. */
    protected fun flightTimes(startHourIst: Int = 11, endHourIst: Int = 12): Pair<ZonedDateTime, ZonedDateTime> {
        val ist = ZoneId.of("Asia/Kolkata")
        val day = LocalDate.now(ist).plusDays(2)
        return day.atTime(startHourIst, 0).atZone(ist).withZoneSameInstant(ZoneId.systemDefault()) to
            day.atTime(endHourIst, 0).atZone(ist).withZoneSameInstant(ZoneId.systemDefault())
    }

    /** The device may tell its location; the map is then opened where it stands. */
    protected fun allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** The device's GPS reports this place. */
    protected fun standAt(lat: Double, lng: Double) {
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle(3)
    }

    /**
     * On the map screen: dates, times and altitude in its header, then a polygon tapped on the map, then Continue,
     * and the police station found by a word of its name.
     */
    protected fun drawArea(altitude: String = "150", times: Pair<ZonedDateTime, ZonedDateTime> = flightTimes(),
                           station: String = "Nagpur Sitabuldi Police Station", word: String = "Sitabuldi") {
        setTimesAndAltitude(altitude, times)
        drawPolygon()
        click(R.id.continue_btn)
        choosePoliceStation(station, word)
    }

    /** The map screen's header: start date, start and end times, altitude. */
    protected fun setTimesAndAltitude(altitude: String = "150", times: Pair<ZonedDateTime, ZonedDateTime> = flightTimes()) {
        val (start, end) = times
        click(R.id.start_date_tv)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(start.year, start.monthValue - 1, start.dayOfMonth); getButton(DialogInterface.BUTTON_POSITIVE).press() }
        idle()
        click(R.id.start_time_tv)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(start.hour, start.minute); getButton(DialogInterface.BUTTON_POSITIVE).press() }
        idle()
        click(R.id.end_time_tv)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(end.hour, end.minute); getButton(DialogInterface.BUTTON_POSITIVE).press() }
        idle()
        click(R.id.altitude_tv)
        dialogView().findViewById<EditText>(R.id.altitude_etv).setText(altitude)
        idle()
        dialogView().findViewById<View>(R.id.btn_pos).press()
        idle(2)
    }

    /** The polygon tool, then four taps on the map. */
    protected fun drawPolygon() {
        click(R.id.img_crop)
        click(R.id.img_polygon)
        val map = view<View>(R.id.map_view)
        for ((fx, fy) in listOf(0.4f to 0.4f, 0.6f to 0.4f, 0.6f to 0.6f, 0.4f to 0.6f)) tapAt(map, map.width * fx, map.height * fy)
    }

    /** After Continue: the police station dialog, the station searched by a word of its name and chosen. */
    protected fun choosePoliceStation(station: String = "Nagpur Sitabuldi Police Station", word: String = "Sitabuldi") {
        waitUntil("the police station dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_search_station) != null }
        val police = dialogView()
        police.findViewById<View>(R.id.btn_search_station).press()
        idle(2)
        // Typed a letter at a time: each text of three letters or more is searched (the first answer only primes the list).
        for (n in 3..word.length) {
            dialogView().findViewById<EditText>(R.id.search_etv).setText(word.take(n))
            val until = System.currentTimeMillis() + 1500
            while (System.currentTimeMillis() < until && !screenTexts(dialogView()).contains(station)) idle()
            if (screenTexts(dialogView()).contains(station)) break
        }
        tap(station, dialogView())
        police.findViewById<View>(R.id.btn_continue).press()
        idle(3)
    }

    protected fun tapAt(v: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** The area the create form shows in its map preview, once the map screen handed it back. */
    protected fun previewArea(): GeoFence = view<MapButtonWithProgress>(R.id.map).getInteractiveMapPluginView().geoFence

    /** [ring] as (lat, lng) pairs rounded to 1e-6. */
    protected fun latLngs(ring: List<Point>) = ring.map { Math.round(it.latitude() * 1e6) / 1e6 to Math.round(it.longitude() * 1e6) / 1e6 }

    /** Ticks the declaration of the terms dialog and continues. */
    protected fun acceptTerms() {
        val terms = ShadowDialog.getLatestDialog() as AlertDialog
        terms.findViewById<CheckBox>(R.id.accept_terms)!!.press()
        terms.getButton(DialogInterface.BUTTON_POSITIVE).press()
        idle(2)
    }

    /** The profile id of the account's role profile. */
    protected fun profileId(email: String, type: String) =
        synchronized(server.state()) { server.state().accountByEmail(email).profiles[type]!!.id }

    /** Opens the date field's calendar and picks the date (month from 0). */
    protected fun pickDate(field: EditText, year: Int, month: Int, day: Int) {
        field.press()
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, month, day); getButton(DialogInterface.BUTTON_POSITIVE).press() }
        idle()
    }

    /** Types the PIN and taps the check at the field's end, which looks up city and state. */
    protected fun lookUpPin(row: PincodeWithCityAndState, pin: String) {
        row.pincode().setText(pin)
        idle()
        row.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).press()
        waitUntil("the city of PIN $pin") { row.city().text.isNotEmpty() }
    }

}
