/*
 * Drives a certified model's serial numbers and the RPA application and RPA list screens for an
 * ACTIVE Indian manufacturer. activeManufacturerWith sets up the models on the server, logs in and
 * dismisses the completed-timeline dialog, and openTab then switches the bottom bar. The first
 * test follows an application under review into its details and a certified RPA into its serial
 * list. The second adds one serial number through the form, then uploads a CSV file, and checks
 * both the screen listing the refused rows and what the server stored.
 */
package `in`.gov.braterex.digitalsky.user.manufacturer

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Serial numbers of a certified model; the RPA application and RPA lists and details. */
class MfModelsTest : MfAppTest() {

    /** An ACTIVE Indian manufacturer with [models] (model number to status), logged in, on the second dashboard. */
    private fun activeManufacturerWith(vararg models: Pair<String, String>): String {
        // Every model goes to the same ACTIVE Indian manufacturer and is added as MICRO, whatever
        // its status.
        val email = manufacturer("INDIAN_MFR", "ACTIVE")
        models.forEach { (model, status) -> server.addRpaModel(email, "INDIAN_MFR", model, "MICRO", status) }
        logInAs(email, "INDIAN_MFR")
        // The timeline dialog must be dismissed before the bottom bar is used, which is why the
        // helper ends on the second dashboard.
        waitUntil("the completed timeline") { dialogTexts().contains(activity.getString(R.string.timeline_completed)) }
        dialogButton()
        return email
    }

    private fun openTab(id: Int) {
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        // idle(3) lets the tab's navigation and list loading settle before the caller reads the
        // screen.
        idle(3)
    }

    @Test
    fun applicationAndModelDetailsAndSerialNumbers() {
        val pending = "PX-$unique"
        val certified = "CX-$unique"
        activeManufacturerWith(pending to "SUBMITTED", certified to "CERTIFIED")
        // One serial number is stored on the server for the certified model before any screen
        // opens, so its serial list has a row to show.
        server.addSerialNumber(certified, "SN-0001", "123e4567-e89b-42d3-a456-426614174000", "2024-01-05")

        // An application under review: its details and its model's details.
        openTab(R.id.RPASApplicationFragment)
        waitUntil("the application list") { pending in screenTexts() }
        clickText(pending)
        waitUntil("the application's details") { childNav().currentDestination?.id == R.id.RPASApplicationDetailFg && view<android.view.View>(R.id.rpa_details_card).isShown }
        assertTrue(screenTexts().toString(), "MICRO" in screenTexts())
        // The serial actions stay hidden for a model under review. They show only on a certified
        // RPA's details, which the wait below relies on.
        assertTrue(!view<android.view.View>(R.id.serial_actions).isShown)
        click(R.id.rpa_details_card)
        assertEquals(R.id.rpaDetailsFg, childNav().currentDestination?.id)
        assertTrue(screenTexts().toString(), pending in screenTexts())

        // A certified RPA: its serial numbers.
        openTab(R.id.RPASListFragment)
        waitUntil("the RPA list") { certified in screenTexts() }
        clickText(certified)
        waitUntil("the RPA's details") { view<android.view.View>(R.id.serial_actions).isShown }
        click(R.id.serial_numbers_card)
        assertEquals(R.id.serialListFragment, childNav().currentDestination?.id)
        // The row's text holds the serial number among other text, so it is matched with contains.
        waitUntil("the serial numbers") { screenTexts().any { "SN-0001" in it } }
    }

    @Test
    fun serialNumbersOneByOneAndByCsvWithItsFailedRows() {
        val model = "SX-$unique"
        activeManufacturerWith(model to "CERTIFIED")
        openTab(R.id.RPASListFragment)
        waitUntil("the RPA list") { model in screenTexts() }
        clickText(model)
        waitUntil("the RPA's details") { view<android.view.View>(R.id.serial_actions).isShown }

        // One by one.
        click(R.id.add_serial_number)
        view<SingleEditTextWithProgress>(R.id.serial_no).editText().setText("SN-$model-1")
        view<SingleEditTextWithProgress>(R.id.uuid).editText().setText("0f8fad5b-d9cb-469f-a165-70867728950e")
        view<EditTextDateWithProgress>(R.id.manufacture_date).editText().press()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Months in DatePickerDialog.updateDate count from zero, so 0 is the first month of
            // the year.
            updateDate(2024, 0, 5)
            getButton(DialogInterface.BUTTON_POSITIVE).press()
        }
        idle()
        // The form is submitted through the preview screen: preview first, then submit.
        click(R.id.preview)
        click(R.id.submit)
        waitUntil("the success dialog") { dialogTexts().any { "SN-$model-1" in it } }
        // The server keeps one string per serial, the serial number and the UUID joined by a
        // space, and so far holds only this entry.
        assertEquals(listOf("SN-$model-1 0f8fad5b-d9cb-469f-a165-70867728950e"), server.serialNumbersOf(model))
        // The success dialog's negative button closes it and returns to the details screen.
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(R.id.RPASApplicationDetailFg, childNav().currentDestination?.id)

        // By CSV: the server checks each row; the app lists the rows it refused.
        click(R.id.upload_csv)
        view<SingleCardItemWithProgress>(R.id.uploadCsvCard).cardItem().press()
        // The CSV has a header and two rows: the first is valid and the second has a UUID that
        // cannot be parsed.
        pick(pickable("serials.csv", ("serialNumber,uuid,dateOfManufacture\n" +
            "SN-$model-2,7c9e6679-7425-40de-944b-e07fc1f90ae7,2024-02-01\n" +
            "SN-$model-3,not-a-uuid,2024-02-01\n").toByteArray()))
        click(R.id.continue_csv)
        // A partial failure opens mfCsvFilePartialErrorFg, with a dialog giving the reason for
        // each refused row.
        waitUntil("the refused rows") { childNav().currentDestination?.id == R.id.mfCsvFilePartialErrorFg && dialogTexts().any { "The UUID is not valid." in it } }
        // Only the row with the bad UUID is listed, and the accepted row is not.
        assertTrue(dialogTexts().toString(), dialogTexts().any { "SN-$model-3" in it } && dialogTexts().none { "SN-$model-2" in it })
        // Two serials: the one added through the form plus the valid CSV row; the refused row is
        // not stored.
        assertEquals(2, server.serialNumbersOf(model).size)
    }
}
