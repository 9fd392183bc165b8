/*
 * Checks that an active individual operator can find a registered pilot by name and ask it to
 * associate. The test creates the pilot with its own time-based e-mail and mobile, searches from
 * the add-pilot step, opens a match and confirms. It then checks that the server holds exactly one
 * PENDING request for that pilot.
 */
package `in`.gov.braterex.digitalsky.user.operator

import android.view.ViewGroup
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The operator searches for a registered pilot and asks it to associate. */
class PilotSearchTest : OperatorAppTest() {

    @Test
    fun operatorSearchesARegisteredPilotAndAsksItToAssociate() {
        val operator = account("IND_OPE")
        server.setProfileStatus(operator, "IND_OPE", "ACTIVE")
        val n = System.nanoTime() % 1_000_000_000
        val pilot = "pil$n@example.com"
        // The mobile starts with 7 where account() numbers start with 8, so the two never collide;
        // for n = 123456 it reads 7000123456.
        server.createAccount(pilot, "7" + n.toString().padStart(9, '0'), password, "Meera", "Iyer", "INDIAN_PIL")
        server.setProfileStatus(pilot, "INDIAN_PIL", "ACTIVE")
        logInAs(operator, 0)
        waitUntil("the pilot step") { activity.getString(R.string.str_add_pilot) in screenTexts() }
        clickText(activity.getString(R.string.str_add_pilot))
        assertEquals(R.id.searchPilotFg, childNav().currentDestination?.id)
        waitUntil("the pilots") { "Meera Iyer" in pilotNames() }

        searchView().setQuery("meera", false)
        idle(2)
        // Every listed name must start with Meera, so the query narrowed the list instead of
        // merely keeping the match in it.
        assertTrue(pilotNames().toString(), pilotNames().isNotEmpty() && pilotNames().all { it.startsWith("Meera") })
        clickText(pilotNames().last())
        assertEquals(R.id.addPilotFg, childNav().currentDestination?.id)
        click(R.id.preview)
        waitUntil("the success screen") { childNav().currentDestination?.id == R.id.addPilotSuccessFg }

        val requests = server.pilotRequestIds(pilot)
        assertEquals(1, requests.size)
        assertEquals("PENDING", server.pilotRequestStatus(requests[0]))
    }

    /**
     * Reads names only from rows the list has laid out; rows without a name view are skipped.
     */
    private fun pilotNames(): List<String> = view<ViewGroup>(R.id.rv_pilot).let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txt_pilot_name)?.text?.toString() }
    }

}
