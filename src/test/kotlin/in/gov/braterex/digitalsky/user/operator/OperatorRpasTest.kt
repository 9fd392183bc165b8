/*
 * Checks that an active organisation operator's linked RPA and issued UIN show after login. The
 * dashboard's RPAS step counts one active UIN, and the RPAS tab shows one UIN. Page 2 of the tab
 * lists the linked RPA by its HX4-0007 identifier.
 */
package `in`.gov.braterex.digitalsky.user.operator

import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.gov.braterex.digitalsky.user.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** The RPAs linked to the operator and its issued UINs, on the dashboard and the RPAs tab. */
class OperatorRpasTest : OperatorAppTest() {

    @Test
    fun linkedRpaAndIssuedUinShowOnTheDashboardAndTheRpasTab() {
        val email = account("ORG_OPE")
        server.setProfileStatus(email, "ORG_OPE", "ACTIVE")
        server.linkRpa(email, "ORG_OPE", "Hawk X4", "Garuda Aerospace", "SMALL", "HX4-0007")
        val uin = server.addIssuedUin(email, "ORG_OPE", "Kite M2", "Garuda Aerospace", "MICRO", "KM2-0100")
        logInAs(email, 1)
        waitUntil("the RPAS step") { activity.getString(R.string.op_uin_active_count, 1) in screenTexts() }

        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.operatorRPASListFg
        idle(3)
        val texts = screenTexts()
        assertTrue(texts.toString(), activity.getString(R.string.op_uin, 1) in texts)
        // The UIN row may show either the issued UIN or KM2-0100, so the check accepts either one
        // as a substring of any text.
        assertTrue(texts.toString(), texts.any { uin in it || "KM2-0100" in it })
        showPage(2)
        waitUntil("the linked RPA") { screenTexts().any { "HX4-0007" in it } }
    }
}
