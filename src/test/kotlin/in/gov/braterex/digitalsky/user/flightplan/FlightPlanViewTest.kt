/*
 * Covers what pilots and operators see of flight plans. This includes the list's state tabs and
 * their counts, a plan's details with its area map and annexure, and generating the permission
 * artefact and downloading it as XML. It also covers choosing the artefact's pilot when a plan has
 * several, and cancelling a plan with a required remark. Each test seeds accounts and plans on the
 * test server, drives the UI through FlightPlanViewAppTest's helpers, then checks both the screen
 * and the plan the server holds.
 */
package `in`.gov.braterex.digitalsky.user.flightplan

import android.os.Environment
import com.galvivio.sdk.digitalsky.NonInteractiveMapViewPlugin
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The flight-plan lists and a plan's details, its area and annexure, the permission artefact. */
class FlightPlanViewTest : FlightPlanViewAppTest() {

    @Test
    fun pilotOpensAnApprovedPlanItsAreaAndAnnexureThenGetsAndDownloadsThePermissionArtefact() {
        val operator = account("IND_OPE", "Vikram", "Shah")
        val pilot = account("INDIAN_PIL")
        val uin = issuedUin(operator)
        val planId = server.addFlightPlan(operator, uin, "APPROVED", pilot)
        // A submitted plan of the same pilot, so the Approved tab counts only the first plan.
        server.addFlightPlan(operator, "UIN7002", "SUBMITTED", pilot)

        pilotFlightPlans(pilot)
        // tab matches the title as a prefix, so the count is part of the check.
        tab("Approved (1)")
        waitForText(planId)
        clickText(planId)
        waitUntil("the plan's details") { childNav.currentDestination?.id == R.id.flightPlanDetailFg }
        // The issued UIN lets the drone look-up run; a retry alert, if shown, is closed by
        // waitForPlanDetails.
        waitForPlanDetails(uin)
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("Aerial survey", "VLOS", "Asha Rao")))

        // Its area, drawn on a map.
        clickText(activity.getString(R.string.flight_area))
        assertEquals(R.id.flightAreaMapFg, childNav.currentDestination?.id)
        // The first ring of the geofence polygon drawn on the map; its corners are compared with a
        // 1e-9 tolerance.
        val ring = view<NonInteractiveMapViewPlugin>(R.id.non_interactive_view).geoFence.polygon!![0]
        assertEquals(77.5946, ring[0].longitude(), 1e-9)
        assertEquals(12.9816, ring[2].latitude(), 1e-9)
        back()

        // Its annexure XI.
        clickText(activity.getString(R.string.annexure_xi))
        assertEquals(R.id.annexureDetailsFg, childNav.currentDestination?.id)
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("Construction site, Bengaluru", "1:500")))
        back()

        // The plan's only pilot generates the permission artefact, then downloads it.
        clickText("Generate Permission Artefact")
        // A confirmation comes before generation; confirming it makes the server issue the
        // artefact.
        assertTrue(dialogTexts().contains(activity.getString(R.string.permission_artifact_confirmation_message)))
        confirmAlert()
        waitForText(activity.getString(R.string.permission_artifact_generated))
        // The artefact id is read from the server to know the downloaded file's name.
        val artefact = plan(planId).get("artifactId").asString
        // Closes the success alert; the button then reads Download.
        confirmAlert()
        waitForText("Download Permission Artefact")
        clickText("Download Permission Artefact")
        waitForText("Artifact_$artefact.xml", exact = false)
        // The download lands in the public Downloads directory as Artifact_<id>.xml and carries
        // the plan's id as flightPlanId.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Artifact_$artefact.xml")
        assertTrue(file.readText().contains("flightPlanId=\"$planId\""))
    }

    @Test
    fun theListsSortPlansByStateAndOnlyTheirPilotsSeeThem() {
        val operator = account("IND_OPE")
        val pilot = account("INDIAN_PIL")
        val other = account("INDIAN_PIL")
        server.addFlightPlan(operator, "UIN7101", "SUBMITTED", pilot)
        // Shared with the other pilot; it still counts once in this pilot's Approved tab.
        server.addFlightPlan(operator, "UIN7102", "APPROVED", pilot, other)
        val uin = issuedUin(operator)
        // Uses an issued UIN because its details are opened later.
        val rejected = server.addFlightPlan(operator, uin, "SUBMITTED", pilot)
        server.decideFlightPlan(rejected, "REJECTED", "Area overlaps a red zone")
        val flown = server.addFlightPlan(operator, "UIN7104", "APPROVED", pilot)
        // A flown plan moves to Completed.
        server.flightPlanFlown(flown)
        // This plan belongs only to the other pilot, so Approved (1) shows each pilot sees only
        // their own plans.
        server.addFlightPlan(operator, "UIN7105", "APPROVED", other)

        // The approved training completes the timeline, whose alert the viewAll path waits for and
        // confirms.
        server.addApprovedTrainingRecord(pilot, "INDIAN_PIL", "RPC-" + System.nanoTime())
        pilotFlightPlans(pilot, viewAll = true)
        val tabs = view<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        // Exact titles in tab order, each count coming from the plans seeded above; no plan is
        // cancelled.
        assertEquals(listOf("Submitted (1)", "Approved (1)", "Rejected (1)", "Cancelled (0)", "Completed (1)"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tab("Rejected")
        waitForText(rejected)
        clickText(rejected)
        waitForPlanDetails(uin)
        // A rejected plan offers neither the artefact nor cancelling.
        assertNotNull(findText(uin))
        // findText returns null when no shown TextView has exactly this text.
        assertEquals(null, findText("Generate Permission Artefact"))
        assertEquals(null, findText(activity.getString(R.string.cancel_flight_plan)))
    }

    @Test
    fun operatorChoosesThePilotOfTheArtefactAndCancelsAnotherPlanWithAReason() {
        val operator = account("IND_OPE")
        val first = account("INDIAN_PIL", "Kiran", "Das")
        val second = account("INDIAN_PIL", "Meera", "Iyer")
        val uin = issuedUin(operator)
        // Two pilots on the approved plan make generation ask which one gets the artefact.
        val approved = server.addFlightPlan(operator, uin, "APPROVED", first, second)
        val submitted = server.addFlightPlan(operator, uin, "SUBMITTED", first)

        operatorFlightPlans(operator)
        tab("Approved (1)")
        waitForText(approved)
        clickText(approved)
        waitForPlanDetails(uin)
        clickText("Generate Permission Artefact")
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("Kiran Das", "Meera Iyer")))
        // Picks the second pilot's row by part of the name.
        pickInDialog("Meera")
        assertTrue(dialogTexts().contains(activity.getString(R.string.generate_permission_artifact_confirmation)))
        // clickText searches the dialog on top first, so this presses the dialog's own button.
        clickText("Generate Permission Artefact")
        waitForText(activity.getString(R.string.permission_artifact_generated))
        val plan = plan(approved)
        // The artefact's pilot is the plan's second pilot, the one picked.
        assertEquals(plan.getAsJsonArray("pilots")[1].asJsonObject.get("id").asString, plan.get("artifactPilotId").asString)
        confirmAlert()
        back()

        tab("Submitted (1)")
        clickText(submitted)
        waitForPlanDetails(uin)
        clickText(activity.getString(R.string.cancel_flight_plan))
        // A reason is required.
        clickText(activity.getString(R.string.confirm))
        // Confirming with an empty remark changes nothing on the server.
        assertEquals("SUBMITTED", plan(submitted).get("status").asString)
        // The remark field sits in the cancel dialog, not in the activity.
        ShadowDialog.getLatestDialog().findViewById<SingleEditTextWithProgress>(R.id.remark)
            .editText().setText("The client moved the survey")
        clickText(activity.getString(R.string.confirm))
        waitForText(activity.getString(R.string.flight_plan_cancelled))
        assertEquals("CANCELLED", plan(submitted).get("status").asString)
        assertEquals("The client moved the survey", plan(submitted).get("remarks").asString)
        confirmAlert()
        // After the cancellation the app shows the text that operatorFlightPlans takes as the
        // operator dashboard.
        waitForText(activity.getString(R.string.apply_for_uaop))
    }
}
