/*
 * Drives an operator's UIN application through the app's screens and checks the result on screen
 * and in the server's recorded state. Each test links an RPA to a fresh active operator and opens
 * its application from the RPAs tab. It then fills the first step and submits from the preview. A
 * locally bought RPA goes on to payment, and after a relaunch its details show that payment. An
 * imported one is submitted with no payment screen.
 */
package `in`.gov.braterex.digitalsky.user.operator

import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.RadioGroupProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** An operator applies for the UIN of an RPA linked to it, pays, and views the application and the RPA. */
class UinApplicationTest : OperatorAppTest() {

    @Test
    fun operatorAppliesForUinOfLinkedRpaPaysAndViewsItsDetails() {
        // A clock-based suffix below 100000 makes the serial differ between runs, so the text
        // looked for in the RPA list is this run's RPA.
        val serial = "HX4-" + System.nanoTime() % 100000
        openApplication(serial)
        fillStepOne(imported = false)
        click(R.id.preview)
        click(R.id.submit)
        // Submitting a non-imported RPA lands on the fee payment screen, unlike the imported case
        // below.
        assertEquals(R.id.OPUinUaopPaymentFg, childNav().currentDestination?.id)

        payFee("UTR445501", R.id.paymentreceipt, "uin-fee.pdf")
        waitUntil("the confirmation") { dialogTexts().any { "UIN-APP" in it } }
        // "Apply for UIN" goes back to this RPA's UIN application.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.apply_uin).press()
        idle(3)
        assertEquals(R.id.opUINApplication, childNav().currentDestination?.id)
        assertTrue(screenTexts().toString(), "Hawk X4 ($serial)" in screenTexts())
        relaunch()

        waitUntil("the dashboard") { activity.getString(R.string.op_uin_application_count, 1) in screenTexts() }
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.operatorRPASListFg
        idle(3)
        // Before the application the RPA was looked for on page 2 of the list; once applied for,
        // it is looked for on page 1.
        showPage(1)
        clickText(serial)
        assertEquals(R.id.uinApplicationDetailFg, childNav().currentDestination?.id)
        waitUntil("the UIN application's details") { "UTR445501" in screenTexts() }
        // 1000 is the fee shown for this application, the same amount the imported test's dialog
        // names as due.
        assertTrue(screenTexts().toString(), "1000" in screenTexts())

        click(R.id.rpa_details)
        assertEquals(R.id.rpaDetailsFg, childNav().currentDestination?.id)
        val rpa = screenTexts()
        // 110001 is the operation base typed in step one; LOCAL goes with the first purchase-type
        // button chosen there.
        assertTrue(rpa.toString(), "Hawk X4" in rpa && serial in rpa && "110001" in rpa && "LOCAL" in rpa)
    }

    @Test
    fun importedRpaIsSubmittedWithoutTheFeeWhichIsDueLater() {
        val serial = "IM-" + System.nanoTime() % 100000
        openApplication(serial)
        fillStepOne(imported = true)
        click(R.id.preview)
        click(R.id.submit)
        waitUntil("the fee-due dialog") { dialogTexts().any { "UIN-APP" in it } }
        assertTrue(dialogTexts().toString(), activity.getString(R.string.apply_for_payment_msg, "1000") in dialogTexts())
        // The server's state string records the application as submitted, imported and unpaid.
        assertEquals("SUBMITTED IMPORTED no fee", server.uinApplicationState(serial))
    }

    /** A new active operator with an RPA linked to it opens the UIN application from its RPAs tab. */
    private fun openApplication(serial: String) {
        val email = account("IND_OPE")
        server.setProfileStatus(email, "IND_OPE", "ACTIVE")
        // The RPA is linked on the server before login, so the list already holds it when first
        // shown.
        server.linkRpa(email, "IND_OPE", "Hawk X4", "Garuda Aerospace", "SMALL", serial)
        logInAs(email, 0)
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.operatorRPASListFg
        idle(3)
        showPage(2)
        waitUntil("the linked RPA") { serial in screenTexts() }
        clickText(serial)
        assertEquals(R.id.opUINApplication, childNav().currentDestination?.id)
    }

    private fun fillStepOne(imported: Boolean) {
        view<SingleEditTextWithProgress>(R.id.purpose_of_operation).editText().setText("Survey")
        view<SingleEditTextWithProgress>(R.id.operation_base).editText().setText("110001")
        // The second radio button marks the RPA as imported and the first as bought locally; the
        // receipt's file name changes to match.
        view<RadioGroupProgress>(R.id.purchase_type).run { if (imported) radioButtonTwo() else radioButtonOne() }.press()
        upload(R.id.purchase_receipt, if (imported) "sales-deed.pdf" else "purchase.pdf")
    }
}
