package `in`.gov.braterex.digitalsky.user.operator

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.docs.DocsAppTest
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import org.robolectric.shadows.ShadowDialog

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
        // As a person would, waits for the dashboard to fill in before choosing a tab: the tabs read what it loads.
        waitUntil("the dashboard's data") {
            (activity.findViewById<android.view.ViewGroup>(`in`.gov.braterex.digitalsky.user.R.id.container)?.childCount ?: 0) > 0 ||
                activity.findViewById<View>(`in`.gov.braterex.digitalsky.user.R.id.ll_secondDashboard)?.isShown == true
        }
    }

    /**
     * The dashboard's own NavController (bottom tabs and the screens they open): the innermost one, since the
     * actions back to the dashboard open a fresh dashboard inside the controller they run on.
     */
    protected fun childNav(): androidx.navigation.NavController {
        var host: View? = null
        fun walk(v: View) {
            if (v.id == `in`.gov.braterex.digitalsky.user.R.id.nav_host_fragment && v.isShown) host = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return Navigation.findNavController(host ?: throw AssertionError("no dashboard shown"))
    }

    /** Shows page [index] of the tab screen on show, as a tap on its tab does (without the smooth scroll). */
    protected fun showPage(index: Int) {
        waitUntil("the tab's pages") { activity.findViewById<View>(`in`.gov.braterex.digitalsky.user.R.id.view_pager)?.isShown == true }
        view<androidx.viewpager2.widget.ViewPager2>(`in`.gov.braterex.digitalsky.user.R.id.view_pager).setCurrentItem(index, false)
        idle(3)
    }

    /** Opens the document card [cardId], picks a PDF in the upload screen and hands it back. */
    protected fun upload(cardId: Int, name: String) {
        view<SingleCardItemWithProgress>(cardId).cardItem().press()
        idle()
        click(R.id.btn_pdf_upload)
        pick(pdf(name))
        waitUntil("the uploaded $name") { name in screenTexts() }
        click(R.id.done)
        waitUntil("the form with $name") { name in screenTexts() && childNav().currentDestination?.id != R.id.singleDocUploadFg }
    }

    /** Fills the fee form of the payment screen (its receipt on [receiptCard]) and submits it. */
    protected fun payFee(reference: String, receiptCard: Int, receipt: String) {
        upload(receiptCard, receipt)
        view<SingleEditTextWithProgress>(R.id.payreferenceum).editText().setText(reference)
        view<EditTextDateWithProgress>(R.id.paymentdate).editText().press()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2026, 11, 10)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).press()
        idle()
        click(R.id.submit_payment)
    }
}
