package `in`.gov.braterex.digitalsky.user.operator

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import `in`.gov.braterex.digitalsky.user.docs.DocsAppTest

/** Helpers of the operator tests: a fresh operator account, logging in from the app's start, clicking texts. */
abstract class OperatorAppTest : DocsAppTest() {

    /** A new account with these role profiles (such as IND_OPE); returns its e-mail. */
    protected fun account(vararg types: String): String {
        val n = System.nanoTime() % 1_000_000_000
        val email = "op$n@example.com"
        server.createAccount(email, "8" + n.toString().padStart(9, '0'), password, "Ravi", "Kumar", *types)
        return email
    }

    /** Logs in from the landing screen choosing the profile at [profileIndex] (0 IND_OPE, 1 ORG_OPE) and waits for the dashboard. */
    protected fun logInAs(email: String, profileIndex: Int) {
        launch()
        logIn(email, password, profileIndex)
        waitUntil("the dashboard") { activity.findViewById<View>(`in`.gov.braterex.digitalsky.user.R.id.nav_view)?.isShown == true }
    }

    /** The dashboard's own NavController (bottom tabs and the screens they open). */
    protected fun childNav() = Navigation.findNavController(activity, `in`.gov.braterex.digitalsky.user.R.id.nav_host_fragment)

    /** Clicks the shown view with this text (or its nearest clickable parent). */
    protected fun clickText(text: String) {
        fun find(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v = find(activity.window.decorView) ?: throw AssertionError("no '$text' on ${screenTexts()}")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        idle(2)
    }
}
