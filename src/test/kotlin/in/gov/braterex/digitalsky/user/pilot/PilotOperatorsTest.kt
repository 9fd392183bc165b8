/*
 * Checks that a pilot can accept one operator's association request and reject another operator's
 * invitation, and that each answer reaches the server. Both requests are made on the server in
 * startAsPilot's prepare step, after the pilot's account exists and before the app launches. The
 * pilot finds each under the Pending tab of its bottom-navigation list, answers from the detail
 * screen and confirms in a dialog. The test then polls the server's status of each request.
 */
package `in`.gov.braterex.digitalsky.user.pilot

import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** A pilot answers operators' requests. (The operators it works for are listed where CreateFlightPlanTest.pilotCreatesFlightPlanForAnAssociatedOperator starts.) */
class PilotOperatorsTest : PilotAppTest() {

    /** An operator account (individual operator) named [first] [last]; its e-mail. */
    private fun operator(first: String, last: String): String {
        // Operator mobiles start with 8 and pilot mobiles with 9, so the two never clash; a clock
        // value of 12345 gives 8000012345.
        val m = "8" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')
        val e = "op$m@example.com"
        server.createAccount(e, m, password, first, last, "IND_OPE")
        return e
    }

    private fun openTab(id: Int) {
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        idle(3)
    }

    /** Taps the Pending tab (approved, pending, rejected) of the list. */
    private fun pendingTab() {
        // Index 1 is the middle tab; getTabAt returns null past the last tab, which the !! turns
        // into a failure.
        view<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        idle(3)
    }

    @Test
    fun pilotAcceptsAnAssociationAndRejectsAnInvitationWithRemarks() {
        val kiran = operator("Kiran", "Air")
        val meghna = operator("Meghna", "Drones")
        // lateinit because the ids are assigned inside the prepare lambda, which runs before they
        // are read below.
        lateinit var association: String
        lateinit var invitation: String
        startAsPilot("INDIAN_PIL") {
            server.setProfileStatus(email, "INDIAN_PIL", "ACTIVE")
            association = server.requestPilotAssociation(kiran, email, null)
            // In this test the request without a flight plan reference shows under associations,
            // and the one with a reference shows under invitations.
            invitation = server.requestPilotAssociation(meghna, email, "FP-77")
        }

        waitUntil("the dashboard's data") { activity.getString(R.string.records_pending) in screenTexts() }
        openTab(R.id.associationFragment)
        pendingTab()
        waitUntil("the association request") { "Kiran Air" in screenTexts() }
        clickText("Kiran Air")
        click(R.id.btn_approve)
        clickInDialog(R.id.continue_action)
        waitUntil("the request accepted") { server.pilotRequestStatus(association) == "APPROVED" }

        waitUntil("the dashboard") { activity.findViewById<android.view.View>(R.id.nav_view)?.isShown == true }
        openTab(R.id.invitationFragment)
        pendingTab()
        waitUntil("the invitation") { "Meghna Drones" in screenTexts() }
        clickText("Meghna Drones")
        click(R.id.btn_reject)
        // Rejecting needs remarks: the dialog stays until they are given.
        clickInDialog(R.id.continue_action)
        // Still pending: the first continue sent nothing because no remark was given.
        assertEquals("PENDING", server.pilotRequestStatus(invitation))
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<SingleEditTextWithProgress>(R.id.remark)!!
            .editText().setText("Not available on that date")
        clickInDialog(R.id.continue_action)
        // The server's status string joins the new state and the remark.
        waitUntil("the invitation rejected") { server.pilotRequestStatus(invitation) == "REJECTED Not available on that date" }
    }
}
