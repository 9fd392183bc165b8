/*
 * Drives the app from a submitted UAOP application's details through two preview paths and a
 * failure case, each test starting with openSubmittedUaop from UaopDetailsTest. The documents card
 * opens the documents list, and the first row's view button downloads that document into the PDF
 * viewer, which pages through it. The same button with no active network shows an error toast and
 * leaves the list in place. The header's info button opens a list of the application's fields as
 * keys and values. Each test checks where childNav() has landed and what screenTexts() shows.
 */
package `in`.gov.braterex.digitalsky.user.docs

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.doc_handler.RenderDocumentFgArgs
import `in`.gov.braterex.digitalsky.user.ui.custom.ApplicationDetailHeaderWithActions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Previews and downloads, from the UAOP application details: its documents card opens the documents
 * list, whose view action downloads the document into the PDF viewer; its header's info opens the key-value
 * list. (The image preview is reached from a query's attachment: QueriesTest. The ID proof preview is offered
 * only by the profile details, ViewMyProfileDetailFg: profile/PilotProfileTest.)
 */
@Config(shadows = [ShadowPdfProcessor::class])
class PreviewAndDownloadTest : UaopDetailsTest() {

    @Test
    fun uaopDocumentsListDownloadsTheChosenDocumentAndShowsItPageByPage() {
        openSubmittedUaop()
        click(R.id.operator_documents)
        assertEquals(R.id.documentsListFg, childNav().currentDestination?.id)
        val list = view<RecyclerView>(R.id.recycle_view)
        // The rows fill in asynchronously, and findViewHolderForAdapterPosition returns null until
        // they are bound, so the test waits for both rows before reaching into one.
        waitUntil("the document rows") { list.adapter?.itemCount == 2 }

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewButton).press()
        waitUntil("the document viewer") { childNav().currentDestination?.id == R.id.renderDocumentFg }
        // The viewer's FILEURI argument names the downloaded copy, and its bytes must equal
        // sop.pdf as picked when the application was submitted.
        val file = RenderDocumentFgArgs.fromBundle(childNav().currentBackStackEntry!!.arguments!!).FILEURI
        assertArrayEquals(File(PickedFiles.dir, "sop.pdf").readBytes(), File(file.path!!).readBytes())

        // The viewer shows its position in the activity title: for a two-page file, next reaches
        // page 2 and disables itself, and previous goes back to page 1.
        assertEquals("Page 1 of 2", activity.title)
        click(R.id.next)
        assertEquals("Page 2 of 2", activity.title)
        assertEquals(false, view<View>(R.id.next).isEnabled)
        click(R.id.previous)
        assertEquals("Page 1 of 2", activity.title)
    }

    @Test
    fun downloadWithoutANetworkSaysSoAndStaysOnTheList() {
        openSubmittedUaop()
        click(R.id.operator_documents)
        val list = view<RecyclerView>(R.id.recycle_view)
        waitUntil("the document rows") { list.adapter?.itemCount == 2 }

        // A null active network makes the ConnectivityManager report no connection when the view
        // button is pressed.
        shadowOf(activity.application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewButton).press()
        // The error comes as a custom toast, so its text is read from the custom_toast_message
        // view inside the toast rather than from the toast itself.
        waitUntil("the download error") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.custom_toast_message)?.text ==
                activity.getString(R.string.no_network_error)
        }
        assertEquals(R.id.documentsListFg, childNav().currentDestination?.id)
    }

    @Test
    fun uaopDetailsInfoListsTheApplicationAsKeysAndValues() {
        // Only the second value is needed: the application reference.
        val (_, ref) = openSubmittedUaop()
        view<ApplicationDetailHeaderWithActions>(R.id.application_header).infoButton().press()
        idle(2)
        assertEquals(R.id.keyValueListFg, childNav().currentDestination?.id)
        val texts = screenTexts()
        // The reference appears on screen without its "UAOP-APP-" prefix, so the prefix is removed
        // before matching.
        assertTrue(texts.toString(), texts.containsAll(listOf(activity.getString(R.string.applicant), "Ravi Kumar",
            activity.getString(R.string.application_no), ref.removePrefix("UAOP-APP-"))))
    }
}
