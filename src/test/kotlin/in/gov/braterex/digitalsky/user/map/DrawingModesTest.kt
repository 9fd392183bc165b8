/*
 * Covers the ways of drawing a flight area other than tapping out a polygon: a circle sized with a
 * seek bar, a polygon from typed coordinates and one from an uploaded GeoJSON file. Each drawing
 * test opens the map through openMapComponent and setTimesAndAltitude, picks a tool behind
 * img_crop, continues, chooses a police station and checks the preview area on createFlightPlanFg.
 * Further tests cover deleting the area, keeping the layers panel's choice across a screen
 * rotation, and the daylight and altitude errors. Markers and areas are read from features
 * rendered on the map.
 */
package `in`.gov.braterex.digitalsky.user.map

import android.graphics.RectF
import android.os.SystemClock
import com.mapbox.geojson.Polygon
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Drawing the flight area on the map screen (create flight plan > Draw flight area) other than by tapping a polygon. */
class DrawingModesTest : MapAppTest() {

    @Test
    fun circleSizedWithTheRadiusSeekBar() {
        openMapComponent()
        setTimesAndAltitude()
        click(R.id.img_crop)
        click(R.id.img_circle)
        val bar = view<SeekBar>(R.id.id_seek_bar)
        assertTrue(bar.isShown)
        val t = SystemClock.uptimeMillis()
        val y = bar.height / 2f
        // A drag from 30% to 5% of the bar's width at its middle height, with down, move and up
        // sharing the down time t, shrinks the radius.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.width * 0.3f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.width * 0.05f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.width * 0.05f, y, 0))
        idle()
        val radius = view<TextView>(R.id.id_seek_bar_value).text.toString()
        // The radius must be a positive whole number of metres with no leading zero: "150m"
        // passes, "0m" fails.
        assertTrue(radius, radius.matches(Regex("[1-9][0-9]*m")))
        tap(activity.getString(com.galvivio.sdk.R.string.galvivio_txt_apply))
        click(R.id.continue_btn)
        choosePoliceStation()
        assertEquals(R.id.createFlightPlanFg, childNav().currentDestination?.id)
        assertFalse(previewArea().isPolygon)
        // The preview must be a circle whose radius matches the value shown: "150m" gives 150.
        assertEquals(radius.removeSuffix("m").toInt(), previewArea().circleRadius)
        // Opened again and continued unchanged, the circle keeps its size.
        tap(activity.getString(R.string.flight_area_button_edit_label)); idle(3)
        click(R.id.continue_btn)
        choosePoliceStation()
        assertEquals(radius.removeSuffix("m").toInt(), previewArea().circleRadius)
    }

    @Test
    fun polygonFromTypedCoordinates() {
        openMapComponent()
        setTimesAndAltitude()
        click(R.id.img_crop)
        click(R.id.img_add_coordinate)
        val points = listOf(21.14 to 79.08, 21.15 to 79.08, 21.15 to 79.09)
        points.forEachIndexed { i, (lat, lng) ->
            val row = dialogView().findViewById<RecyclerView>(R.id.recycle_add_points).getChildAt(i)
            row.findViewById<EditText>(R.id.editText_latitude).setText(lat.toString())
            row.findViewById<EditText>(R.id.editText_longitude).setText(lng.toString())
            idle()
            if (i < points.size - 1) row.findViewById<View>(R.id.add_points).press()
            idle()
        }
        dialogView().findViewById<View>(R.id.btn_pos).press()
        idle()
        click(R.id.continue_btn)
        choosePoliceStation()
        assertEquals(R.id.createFlightPlanFg, childNav().currentDestination?.id)
        // The stored ring is closed, so the expected list is the three points followed by the
        // first again, four in all.
        assertEquals(points + points[0], latLngs(previewArea().polygon!![0]))
    }

    @Test
    fun polygonFromAnUploadedGeoJsonFile() {
        // GeoJSON stores coordinates as longitude then latitude, so these pairs are (lng, lat),
        // with the first point repeated to close the ring.
        val ring = listOf(79.08 to 21.14, 79.09 to 21.14, 79.09 to 21.15, 79.08 to 21.15, 79.08 to 21.14)
        val file = pickable("area.geojson", ("""{"type":"FeatureCollection","features":[{"type":"Feature","properties":{},""" +
            """"geometry":{"type":"Polygon","coordinates":[[${ring.joinToString(",") { "[${it.first},${it.second}]" }}]]}}]}""").toByteArray())
        openMapComponent()
        setTimesAndAltitude()
        click(R.id.img_crop)
        click(R.id.img_upload_file)
        tap(activity.getString(com.galvivio.sdk.R.string.galvivio_txt_choose_file), dialogView())
        pick(file)
        // The dialog shows the picked file's name before it is confirmed.
        assertTrue(screenTexts(dialogView()).contains("area.geojson"))
        dialogView().findViewById<View>(R.id.btn_pos).press()
        idle()
        click(R.id.continue_btn)
        choosePoliceStation()
        assertEquals(R.id.createFlightPlanFg, childNav().currentDestination?.id)
        // The pairs are swapped to (lat, lng) for comparison, and all five points, closing one
        // included, must come back.
        assertEquals(ring.map { it.second to it.first }, latLngs(previewArea().polygon!![0]))
    }

    @Test
    fun deleteAreaClearsTheMap() {
        openMapComponent()
        setTimesAndAltitude()
        drawPolygon()
        assertEquals(1, areasOnMap())
        click(R.id.delete_btn)
        tap(activity.getString(R.string.yes), dialogView())
        assertEquals(0, areasOnMap())
        // Once the area is gone, the bottom bar that follows drawing is hidden.
        assertFalse(view<View>(R.id.bottom_bar_container).isShown)
    }

    /** The map layers panel is open with a layer ticked when the screen turns: it stays open with that choice. */
    @Test
    fun layersPanelKeepsItsChoiceWhenTheScreenTurns() {
        openMapComponent()
        click(R.id.tiles_button)
        tap("District", dialogView())
        // The +land qualifier and recreate rebuild the activity in landscape while the panel is
        // open.
        RuntimeEnvironment.setQualifiers("+land")
        activity.recreate(); idle(3)
        val rows = dialogView().findViewById<RecyclerView>(R.id.wms_layers_rv)
        // Of the first three layer rows, only the second, the one ticked through "District", is
        // still checked.
        assertEquals(listOf(false, true, false), (0..2).map { rows.getChildAt(it).findViewById<CheckBox>(R.id.layers_cb).isChecked })
    }

    private fun areasOnMap(): Int {
        val v = view<View>(R.id.map_view)
        // Counts only rendered features with Polygon geometry inside the whole map view's bounds.
        return mapOf().queryRenderedFeatures(RectF(0f, 0f, v.width.toFloat(), v.height.toFloat())).count { it.geometry() is Polygon }
    }

    /** After sunset (18:30 IST at the stand-in) the daylight check fails; above the Micro limit without capabilities the RPAS may not fly. */
    @Test
    fun daylightAndRpasCapabilityErrors() {
        openMapComponent()
        // The end time falls after sunset, so the error below names End time.
        setTimesAndAltitude(times = flightTimes(19, 20))
        drawPolygon()
        click(R.id.continue_btn)
        waitUntil("the daylight error") { dialogTexts().contains(activity.getString(R.string.txt_header_daytime_error, "Sunset")) }
        assertTrue(dialogTexts().toString(), dialogTexts().contains(activity.getString(R.string.txt_daylight_conflict_error, "End time")))
        tap(activity.getString(R.string.ok), dialogView())
        assertTrue(view<View>(R.id.img_end_time_error).isShown)
        // The daylight error keeps the user on mapComponent and marks the end-time field.
        assertEquals(R.id.mapComponent, childNav().currentDestination?.id)
        // 300 ft for a Micro RPAS (limit 200 ft) without geo-fencing, detect-and-avoid and the rest.
        click(R.id.altitude_tv)
        val altitude = dialogView()
        altitude.findViewById<EditText>(R.id.altitude_etv).setText("300")
        idle(2)
        assertTrue(dialogTexts().toString(), dialogTexts().contains(activity.getString(com.galvivio.sdk.R.string.galvivio_txt_rpas_altitude_error)))
        // While the altitude error shows, the dialog's positive button stays disabled.
        assertFalse(altitude.findViewById<View>(R.id.btn_pos).isEnabled)
    }
}
