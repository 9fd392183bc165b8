/*
 * Drives a pilot's flight-log round trip through the app against the test server. A plan is
 * approved, given a permission artefact and marked flown, then an in-memory zip of two JSON logs
 * is uploaded from the Completed tab's row menu. One log names the plan's artefact and the other a
 * different artefact, so the upload answers per log and keeps only one. That kept log then feeds
 * the update screen and the logbook, both checked on the server. The helpers build the logs and
 * the zip, convert the plan's start time, and reach menu items shown in a popup window.
 */
package `in`.gov.braterex.digitalsky.user.flightplan

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import `in`.gov.braterex.digitalsky.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A pilot uploads the flight-log zip of a flown plan, lists the logs and updates the logbook. */
class FlightLogTest : FlightPlanViewAppTest() {

    @Test
    fun pilotUploadsTheZipSeesEachLogsAnswerThenUpdatesTheLogbook() {
        val pilot = account("INDIAN_PIL")
        val planId = server.addFlightPlan(account("IND_OPE"), "UIN7201", "APPROVED", pilot)
        // The artefact issued to the pilot for this plan; the first log names it, the second does
        // not.
        val artefact = server.permissionArtefactFor(planId, pilot)
        // Flown plans are listed under Completed, where the upload action is offered.
        server.flightPlanFlown(planId)
        // Log timestamps are epoch milliseconds placed relative to the plan's own start time.
        val start = millis(plan(planId).get("startTime").asString)
        // The first log takes off 10 min after the start and lands at 40 min (600,000 to 2,400,000
        // ms). The second flies from 50 to 60 min under another artefact.
        val zip = pickable("flight-logs.zip", zip(
            "flight-1.json" to log(artefact, start + 600_000, start + 2_400_000),
            "flight-2.json" to log("another-artefact", start + 3_000_000, start + 3_600_000)))

        pilotFlightPlans(pilot)
        tab("Completed (1)")
        // The first label of flight_log_status is expected on the row before any upload, the
        // second after it.
        waitForText(activity.resources.getStringArray(R.array.flight_log_status)[0])
        // The plan's "upload" action (its more menu).
        chooseInMoreMenu(planId, activity.getString(R.string.upload))
        idle(3)
        clickText(activity.getString(R.string.choose_flight_log_zip))
        pick(zip)
        // Matched with contains, not equality.
        waitForText("FLIGHTLOG_UPLOADED", exact = false)
        // One answer per log of the zip: the one flown under another artefact is refused.
        assertTrue(screenTexts().toString(), screenTexts().any { it.contains("flight-2.json") && it.contains("INVALID") })
        clickText(activity.getString(R.string.done))
        // Done leaves the upload screen; the list must be the child destination again before its
        // tabs are used.
        waitUntil("the list again") { childNav.currentDestination?.id == R.id.PIFlightPlanListFg }
        tab("Completed (1)")
        waitForText(activity.resources.getStringArray(R.array.flight_log_status)[1])

        // Its "update flight logs" action: the kept log, with the times the pilot may correct.
        chooseInMoreMenu(planId, activity.getString(R.string.update_flight_logs))
        // Only the log under the plan's artefact is listed, so the adapter holds one item.
        waitUntil("the flight logs") { view<RecyclerView>(R.id.flight_log_list).adapter?.itemCount == 1 }
        // Its duration is 2,400,000 − 600,000 = 1,800,000 ms, that is 30 minutes.
        assertTrue(screenTexts().toString(), screenTexts().any { it.startsWith(activity.getString(R.string.duration)) && it.contains("30") })
        clickText(activity.getString(R.string.update_logbook))
        waitForText(activity.getString(R.string.logbook_updated))
        confirmAlert()
        val logbook = JsonParser.parseString(server.logbookJson(planId)).asJsonArray
        // One logbook entry, from the one kept log.
        assertEquals(1, logbook.size())
        assertEquals("LOGBOOK_APPROVAL_PENDING", plan(planId).get("pilotLogbookStatus").asString)
        waitUntil("the list again") { childNav.currentDestination?.id == R.id.PIFlightPlanListFg }
    }

    /** Presses the more button of the plan's row, then [title] in the popup menu shown (a window of its own). */
    private fun chooseInMoreMenu(planId: String, title: String) {
        // Climbs from a view to its ancestor that sits directly under a RecyclerView or
        // AdapterView, or to the top when there is none: the row or menu item holding it.
        fun rowOf(v: View): View = if (v.parent is ViewGroup && v.parent !is RecyclerView && v.parent !is AdapterView<*>) rowOf(v.parent as View) else v
        rowOf(findText(planId)!!).findViewById<View>(R.id.action_more).press()
        idle(2)
        // The popup menu has its own window outside the activity's decor view, so every root view
        // known to WindowManagerGlobal is searched.
        val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
        val item = rowOf(windows.filter { it != activity.window.decorView }.firstNotNullOfOrNull { findText(title, it) }
            ?: throw AssertionError("no '$title' in a shown popup"))
        // rowOf stopped at the menu item whose parent is the popup's AdapterView. performItemClick
        // with its position and id runs the item-click listener as a tap does.
        val list = item.parent as AdapterView<*>
        val i = list.getPositionForView(item)
        list.performItemClick(item, i, list.adapter.getItemId(i))
        idle(3)
    }

    /**
     * Parses the start time as UTC; DateFormat.parse reads from the start of the text, so anything
     * after the seconds is not used.
     */
    private fun millis(iso: String) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(iso)!!.time

    /** A flight log as the drone writes it: arm, take-off, a position, land. */
    private fun log(artefact: String, takeoff: Long, land: Long) = """
        {"permissionArtifact":"$artefact","previousLogHash":"",
         "logEntries":[{"entryType":"ARM","timeStamp":${takeoff - 60_000},"latitude":12.97,"longitude":77.59,"altitude":0,"crc":1},
                       {"entryType":"TAKEOFF","timeStamp":$takeoff,"latitude":12.97,"longitude":77.59,"altitude":0,"crc":2},
                       {"entryType":"GEOFENCE_OK","timeStamp":${takeoff + 60_000},"latitude":12.975,"longitude":77.6,"altitude":60,"crc":3},
                       {"entryType":"LAND","timeStamp":$land,"latitude":12.97,"longitude":77.59,"altitude":0,"crc":4}]}
    """.trimIndent()

    private fun zip(vararg entries: Pair<String, String>): ByteArray {
        val out = ByteArrayOutputStream()
        // use closes the zip stream, which finishes the archive; the bytes are read only after the
        // block, so the archive is complete.
        ZipOutputStream(out).use { z ->
            entries.forEach { (name, text) -> z.putNextEntry(ZipEntry(name)); z.write(text.toByteArray()); z.closeEntry() }
        }
        return out.toByteArray()
    }
}
