package `in`.gov.braterex.digitalsky.user.map

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.operator.OperatorAppTest
import `in`.gov.braterex.digitalsky.user.ui.custom.MapButtonWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard.OPDashboardFgDirections
import com.galvivio.sdk.geofence.ui.GeoFence
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Helpers of the map module's tests: the create-flight-plan screen's way to the map (as CreateFlightPlanTest takes it),
 * the map screen's header and shapes, the situational awareness screen and the map's markers.
 */
abstract class MapAppTest : OperatorAppTest() {

    /** Clicks the shown view with this text, or its nearest clickable parent (chips and check boxes click themselves). */
    protected fun tap(text: String, root: View = activity.window.decorView) {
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

    protected fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Start and end of the flight, two days ahead between 11:00 and 12:00 IST, in the device's time zone. */
    protected fun flightTimes(startHourIst: Int = 11, endHourIst: Int = 12): Pair<ZonedDateTime, ZonedDateTime> {
        val ist = ZoneId.of("Asia/Kolkata")
        val day = LocalDate.now(ist).plusDays(2)
        return day.atTime(startHourIst, 0).atZone(ist).withZoneSameInstant(ZoneId.systemDefault()) to
            day.atTime(endHourIst, 0).atZone(ist).withZoneSameInstant(ZoneId.systemDefault())
    }

    /** The map screen's header: start date, start and end times, altitude. */
    protected fun setTimesAndAltitude(altitude: String = "150", times: Pair<ZonedDateTime, ZonedDateTime> = flightTimes()) {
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
    }

    /** The polygon tool, then four taps on the map. */
    protected fun drawPolygon() {
        click(R.id.img_crop)
        click(R.id.img_polygon)
        val map = view<View>(R.id.map_view)
        for ((fx, fy) in listOf(0.4f to 0.4f, 0.6f to 0.4f, 0.6f to 0.6f, 0.4f to 0.6f)) tapAt(map, map.width * fx, map.height * fy)
    }

    /** After Continue: the police station dialog, searched and chosen. */
    protected fun choosePoliceStation() {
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

    protected fun tapAt(v: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    protected fun typeIn(field: Int, text: String) {
        view<SingleEditTextWithProgress>(field).editText().setText(text)
        idle()
    }

    /** An active individual operator with a Micro drone (UIN) and one associated pilot: operator e-mail, pilot e-mail, UIN. */
    protected fun operatorWithDroneAndPilot(): Triple<String, String, String> {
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
    protected fun openCreateFlightPlan(email: String) {
        logInAs(email, 0)
        waitUntil("the operator dashboard") { screenTexts().contains(activity.getString(R.string.op_step_ready_to_fly)) }
        val opId = synchronized(server.state()) { server.state().accountByEmail(email).profiles["IND_OPE"]!!.id }
        childNav().navigate(OPDashboardFgDirections.createFlightplan(opId, true))
        idle(3)
    }

    /** Chooses the drone and fills frequency, operation, purpose and payload. */
    protected fun fillForm(purpose: String = "Agriculture") {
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

    // ---- the map module

    private val ist = ZoneId.of("Asia/Kolkata")

    /** An active individual operator the authority allowed situational awareness, with a Micro drone: e-mail and UIN. */
    protected fun awarenessOperator(): Pair<String, String> {
        val email = account("IND_OPE")
        server.setProfileStatus(email, "IND_OPE", "ACTIVE")
        server.grantRole(email, "ROLE_SA_VIEW")
        return email to server.giveDrone(email, "IND_OPE", "Falcon X", "Micro", 1.5f, 400f)
    }

    /** A day of its own for this test's flight plans (the server's plans are shared by every test of the run). */
    protected fun aDay(): LocalDate = LocalDate.now(ist).plusDays(30 + System.nanoTime() % 3000)

    /** Moves these flight plans to 10:00-12:00 IST of [day]. */
    protected fun flyOn(day: LocalDate, vararg ids: String) {
        for (id in ids) server.rescheduleFlightPlan(id, day.atTime(10, 0).atZone(ist).toInstant().toEpochMilli(), day.atTime(12, 0).atZone(ist).toInstant().toEpochMilli())
    }

    /** Logs in and opens Situational awareness from the dashboard's More list. */
    protected fun openAwareness(email: String) {
        logInAs(email, 0)
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.moreFragment
        idle(2)
        clickText(activity.getString(R.string.situational_awareness))
        idle(3)
    }

    /** Chooses noon (IST) of [day] in the screen's date and time pickers. */
    protected fun showDay(day: LocalDate) {
        val at = day.atTime(12, 0).atZone(ist).withZoneSameInstant(ZoneId.systemDefault())
        (view<View>(R.id.tv_select_date).parent as View).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(at.year, at.monthValue - 1, at.dayOfMonth); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
        (view<View>(R.id.tv_select_time).parent as View).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(at.hour, at.minute); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle(2)
    }

    /** The map of this map view. */
    protected fun mapOf(id: Int = R.id.map_view): MapboxMap {
        var map: MapboxMap? = null
        view<MapView>(id).getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(m: MapboxMap) { map = m }
            override fun onMapError(code: Int, message: String?) {}
        })
        return map ?: throw AssertionError("the map is not ready")
    }

    /** The markers (symbols) shown within the map view. */
    protected fun markers(id: Int = R.id.map_view): List<Feature> {
        val v = view<View>(id)
        return mapOf(id).queryRenderedFeatures(RectF(0f, 0f, v.width.toFloat(), v.height.toFloat())).filter { it.hasProperty("galvivio-symbol-id") }
    }

    /** Taps the map where this marker is. */
    protected fun tapMarker(marker: Feature, id: Int = R.id.map_view) {
        val p = marker.geometry() as Point
        val at = mapOf(id).projection.toScreenLocation(LatLng(p.latitude(), p.longitude()))
        tapAt(view(id), at.x, at.y)
    }

    /** An operator ready to fly opens the create-flight-plan form, fills it and goes to the map to draw the area. */
    protected fun openMapComponent() {
        openCreateFlightPlan(operatorWithDroneAndPilot().first)
        fillForm()
    }

    /** The area the create form shows in its map preview, once the map screen handed it back. */
    protected fun previewArea(): GeoFence = view<MapButtonWithProgress>(R.id.map).getInteractiveMapPluginView().geoFence

    /** [ring] as (lat, lng) pairs rounded to 1e-6. */
    protected fun latLngs(ring: List<Point>) = ring.map { Math.round(it.latitude() * 1e6) / 1e6 to Math.round(it.longitude() * 1e6) / 1e6 }
}
