package `in`.gov.braterex.digitalsky.user.flightplan

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.docs.DocsAppTest
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Helpers of the flight-plan view tests: accounts and plans on the stand-in, the dashboards reached by
 * logging in from the app's start, and clicking what a person sees.
 */
abstract class FlightPlanViewAppTest : DocsAppTest() {

    /** An account with one role profile (a State.ACCOUNT_TYPES value), ACTIVE unless told otherwise; its e-mail. */
    protected fun account(type: String, first: String = "Asha", last: String = "Rao", active: Boolean = true): String {
        val n = counter.incrementAndGet() + (System.nanoTime() % 100_000).toInt() * 100
        val email = "fpv$n@example.com"
        server.createAccount(email, "7" + n.toString().padStart(9, '0'), password, first, last, type)
        if (active) server.setProfileStatus(email, type, "ACTIVE")
        return email
    }

    /** The flight plan as the stand-in keeps it. */
    protected fun plan(id: String): JsonObject = JsonParser.parseString(server.flightPlanJson(id)).asJsonObject

    /** The dashboard's own NavController (bottom-bar tabs and what they open). */
    protected val childNav: NavController get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /**
     * Logs in from the app's start as a pilot (profile 4 of the spinner) and opens the flight-plan tab: from the
     * bottom bar, or with [viewAll] through the dashboard's Upcoming section's "View all".
     */
    protected fun pilotFlightPlans(email: String, viewAll: Boolean = false) {
        launch()
        logIn(email, password, 4)
        waitUntil("the pilot dashboard") {
            runCatching { childNav.currentDestination?.id == R.id.piDashboardFg && view<View>(R.id.container).isShown }.getOrDefault(false)
        }
        waitUntil("the dashboard's tabs") { view<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.PIFlightPlanListFg) != null }
        if (viewAll) {
            waitUntil("the completed timeline") { activity.getString(R.string.pilot_timeline_completed) in dialogTexts() }
            confirmAlert()
            val upcoming = activity.getString(R.string.upcoming)
            waitUntil("the Upcoming section") { findText(upcoming) != null }
            clickText(activity.getString(R.string.view_all), findText(upcoming)!!.parent as View)
        } else view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.PIFlightPlanListFg
        waitUntil("the flight-plan tab") { childNav.currentDestination?.id == R.id.PIFlightPlanListFg }
    }

    /** Logs in from the app's start as an individual operator (profile 0) and opens the flight-plan tab. */
    protected fun operatorFlightPlans(email: String) {
        launch()
        logIn(email, password, 0)
        waitUntil("the operator dashboard") { screenTexts().contains(activity.getString(R.string.apply_for_uaop)) }
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.createFlightListFragment
        waitUntil("the flight-plan tab") { childNav.currentDestination?.id == R.id.createFlightListFragment }
    }

    /** Picks the row holding [text] in the list of the dialog on top. */
    protected fun pickInDialog(text: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().contains(text) }
        list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
        idle(2)
    }

    /** Selects the tab of the flight-plan list whose title starts with [title]. */
    protected fun tab(title: String) {
        val tabs = view<TabLayout>(R.id.tab_layout)
        val i = (0 until tabs.tabCount).firstOrNull { tabs.getTabAt(it)!!.text.toString().startsWith(title) }
            ?: throw AssertionError("no tab $title in ${(0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text }}")
        tabs.getTabAt(i)!!.select()
        idle(3)
    }

    protected fun findText(text: String, root: View = activity.window.decorView, exact: Boolean = true): View? {
        fun find(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && (if (exact) v.text.toString() == text else v.text.toString().contains(text))) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(root)
    }

    /** Clicks the shown text (or the nearest clickable view holding it), as a finger would: in the dialog on top first. */
    override fun clickText(text: String, root: View) {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        var v = dialog?.window?.decorView?.let { findText(text, it) } ?: findText(text, root)
            ?: throw AssertionError("no '$text' on ${screenTexts()} / dialog ${dialogTexts()}")
        while (!v.hasOnClickListeners() && v !is android.widget.Checkable && v.parent is View) v = v.parent as View
        v.press()
        idle(2)
    }

    protected fun waitForText(text: String, exact: Boolean = true) =
        waitUntil("'$text'") { findText(text, exact = exact) != null || dialogTexts().any { if (exact) it == text else it.contains(text) } }

    /** An issued UIN of the individual operator's drone, as the authority granted it. */
    protected fun issuedUin(operator: String) =
        server.addIssuedUin(operator, "IND_OPE", "Falcon X", "Aero Works", "MICRO", "SN" + System.nanoTime())

    /**
     * Waits for a plan's details and the look-up of its drone's UIN (RPAS details, or an alert offering to retry,
     * which is closed as with the back key).
     */
    protected fun waitForPlanDetails(uin: String) {
        waitForText(uin)
        val rpas = activity.getString(R.string.rpas_details)
        waitUntil("the UIN's details") { findText(rpas) != null || "Retry" in dialogTexts() }
        if ("Retry" in dialogTexts()) ShadowDialog.getLatestDialog().dismiss()
        idle()
    }

    /** Presses the latest alert's positive button. */
    protected fun confirmAlert() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).press()
        idle(2)
    }

    protected fun back() {
        activity.onBackPressed()
        idle(3)
    }

    companion object {
        private val counter = AtomicInteger()
    }
}
