/*
 * Checks the pilot tab of an active individual operator that has sent one association request to a
 * pilot account. The tab must show no associated pilots and one request, and its second page must
 * list the requested pilot by name.
 */
package `in`.gov.braterex.digitalsky.user.operator

import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.gov.braterex.digitalsky.user.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** The operator's pilot tab lists the operator's pilots by the state of their association. */
class OperatorPilotsTest : OperatorAppTest() {

    @Test
    fun pilotTabListsTheOperatorsPilotsByAssociationState() {
        val email = account("IND_OPE")
        server.setProfileStatus(email, "IND_OPE", "ACTIVE")
        val pilot = account("INDIAN_PIL")
        server.requestPilotAssociation(email, pilot, null)
        logInAs(email, 0)
        waitUntil("the operator steps") { activity.getString(R.string.str_add_pilot) in screenTexts() }
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.pilotListFragment
        idle(3)
        val texts = screenTexts()
        assertTrue(texts.toString(), activity.getString(R.string.op_associated_pilot, 0) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.op_requests_pilot, 1) in texts)
        showPage(1)
        // Ravi Kumar is the name account() gives every account, here the pilot's.
        waitUntil("the requested pilot") { "Ravi Kumar" in screenTexts() }
    }
}
