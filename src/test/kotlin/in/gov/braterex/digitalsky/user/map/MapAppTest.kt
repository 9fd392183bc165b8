package `in`.gov.braterex.digitalsky.user.map

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.RectF
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.flightplan.CreateFlightPlanAppTest
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId

/**
 * Helpers of the map module's tests (the map screen itself is reached and drawn on with CreateFlightPlanAppTest's steps):
 * the situational awareness screen and the map's markers.
 */
abstract class MapAppTest : CreateFlightPlanAppTest() {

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
        // A tab chosen while the dashboard still loads may be undone by it: chosen again until the list shows.
        waitUntil("the More list") {
            view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.moreFragment
            shownText(activity.getString(R.string.situational_awareness)) != null
        }
        clickText(activity.getString(R.string.situational_awareness))
        idle(3)
    }

    /** Chooses noon (IST) of [day] in the screen's date and time pickers. */
    protected fun showDay(day: LocalDate) {
        val at = day.atTime(12, 0).atZone(ist).withZoneSameInstant(ZoneId.systemDefault())
        (view<View>(R.id.tv_select_date).parent as View).press()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(at.year, at.monthValue - 1, at.dayOfMonth); getButton(DialogInterface.BUTTON_POSITIVE).press() }
        idle()
        (view<View>(R.id.tv_select_time).parent as View).press()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(at.hour, at.minute); getButton(DialogInterface.BUTTON_POSITIVE).press() }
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
        openCreateFlightPlan(readyOperator().first)
        fillForm()
    }
}
