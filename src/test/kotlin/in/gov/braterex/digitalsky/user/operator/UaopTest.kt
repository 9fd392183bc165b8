/*
 * Walks an active individual operator through a UAOP application. It uploads four documents,
 * previews and submits, accepts the three terms and pays the fee with payFee. It then opens the
 * application's details and, after the server approves the UAOP and the app relaunches, expects
 * the UAOP number. Each step waits on a destination or a text before going on.
 */
package `in`.gov.braterex.digitalsky.user.operator

import android.content.DialogInterface
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import `in`.gov.braterex.digitalsky.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** An operator applies for a UAOP from the dashboard, pays its fee, then views the application. */
class UaopTest : OperatorAppTest() {

    @Test
    fun activeOperatorAppliesForUaopPaysAndViewsIt() {
        val email = account("IND_OPE")
        server.setProfileStatus(email, "IND_OPE", "ACTIVE")
        logInAs(email, 0)
        waitUntil("the UAOP step") { activity.getString(R.string.apply_for_uaop) in screenTexts() }
        clickText(activity.getString(R.string.apply_for_uaop))
        assertEquals(R.id.opNewUaopFg, childNav().currentDestination?.id)

        upload(R.id.sopdoc, "sop.pdf")
        upload(R.id.insurancedoc, "insurance.pdf")
        upload(R.id.ownerpermission, "owner-permission.pdf")
        upload(R.id.bcasdoc, "bcas.pdf")
        click(R.id.preview)
        click(R.id.submit)
        val terms = ShadowDialog.getLatestDialog() as AlertDialog
        // findViewById on the dialog gives null for a missing box, and !! turns that into an
        // immediate failure.
        for (id in listOf(R.id.accept_terms_1, R.id.accept_terms_2, R.id.accept_terms_3)) terms.findViewById<CheckBox>(id)!!.press()
        terms.getButton(DialogInterface.BUTTON_POSITIVE).press()
        idle(2)
        // Accepting the terms leads straight to the payment screen.
        assertEquals(R.id.OPUinUaopPaymentFg, childNav().currentDestination?.id)

        payFee("UTR778812", R.id.paymentreceipt, "uaop-receipt.pdf")
        // The application number may show in a dialog or on the screen, so either passes.
        waitUntil("the confirmation") { "UAOP-APP" in dialogTexts().joinToString() || screenTexts().any { "UAOP-APP" in it } }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.homeAction).press()
        idle(3)
        waitUntil("the UAOP in review") { activity.getString(R.string.view_details) in screenTexts() }
        clickText(activity.getString(R.string.view_details))
        assertEquals(R.id.uaopApplicationDetailsFg, childNav().currentDestination?.id)
        waitUntil("the UAOP details") { screenTexts().any { "UAOP-APP" in it } }
        val details = screenTexts()
        // The details must show the reference given to payFee and the amount text 25000.
        assertTrue(details.toString(), "UTR778812" in details && "25000" in details)
        // Five matches the PDFs this test uploads: the four documents plus the payment receipt.
        assertTrue(details.toString(), details.any { it.endsWith("documents (5)") })

        server.approveUaop(email, "IND_OPE")
        // relaunch reloads the app so that it reads the approval made at the server.
        relaunch()
        waitUntil("the approved UAOP") { screenTexts().any { it.startsWith("UAOP number UAOP/") } }
    }
}
