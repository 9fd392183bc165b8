/*
 * Tests the single-document upload screen, reached from the marksheet card of an Indian pilot's
 * registration form through openMarksheetUpload. A picked PDF appears on the card and is stored on
 * the server; deleting it brings back the upload button, and a replacement leaves exactly one
 * document. Done returns to the form, which then shows the file's name. A file whose content
 * arrives through a pipe still uploads in full. A file one byte over 3 MiB and an empty file are
 * each refused with the app's message, and nothing reaches the server.
 */
package `in`.gov.braterex.digitalsky.user.docs

import android.view.View
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.pilot.PilotAppTest
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.PipedInputStream
import java.io.PipedOutputStream
import kotlin.concurrent.thread

/** Uploading a single document (SingleDocUploadFg), reached from the Indian pilot's registration form. */
class SingleDocUploadTest : PilotAppTest() {

    private fun openMarksheetUpload() {
        startAsPilot("INDIAN_PIL")
        clickText(activity.getString(R.string.complete_your_profile))
        // The form may not be inflated yet, so findViewById can return null; the safe call keeps
        // the wait polling instead of failing.
        waitUntil("the registration form") { activity.findViewById<View>(R.id.scroll_view_pi_reg)?.isShown == true }
        view<SingleCardItemWithProgress>(R.id.marksheeet_card).cardItem().press()
        waitUntil("the upload screen") { activity.findViewById<View>(R.id.btn_pdf_upload)?.isShown == true }
    }

    @Test
    fun uploadShowsTheFileThenDeleteAndReplaceItAndDoneHandsItBack() {
        openMarksheetUpload()
        click(R.id.btn_pdf_upload)
        pick(pdf("marks.pdf"))
        waitUntil("the uploaded file on the card") { "marks.pdf" in screenTexts() }
        assertEquals(View.VISIBLE, view<View>(R.id.done).visibility)
        // The first upload leaves exactly one document on the server for this account.
        assertEquals(1, server.documentsOf(email).size)

        click(R.id.btn_delete)
        // After delete, the upload button returns and done hides, so the card cannot be handed
        // back empty.
        assertEquals(View.VISIBLE, view<View>(R.id.btn_pdf_upload).visibility)
        assertEquals(View.GONE, view<View>(R.id.done).visibility)

        click(R.id.btn_pdf_upload)
        pick(pdf("marks-signed.pdf"))
        waitUntil("the replacement on the card") { "marks-signed.pdf" in screenTexts() }
        // single() fails if the deleted file is still on the server next to the replacement.
        assertTrue(server.documentsOf(email).toString(), server.documentsOf(email).single().endsWith(" marks-signed.pdf"))

        // Done returns to the registration form, which must show the replacement's name.
        click(R.id.done)
        waitUntil("the form showing the file") {
            activity.findViewById<View>(R.id.scroll_view_pi_reg)?.isShown == true && "marks-signed.pdf" in screenTexts()
        }
    }

    @Test
    fun fileTheProviderStreamsAsItFetchesItUploadsWhole() {
        openMarksheetUpload()
        // A 64 KiB file is written under PickedFiles.dir, where the writer thread reads it back.
        val uri = pdf("streamed.pdf", 64 * 1024)
        // A cloud documents provider hands over a pipe that it fills as the file arrives, so available() counts
        // only the bytes already there.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) {
            // Each open gets a new pipe. PipedInputStream's default buffer is 1024 bytes, so the
            // writer thread blocks until the upload drains it, and available() never reports more
            // than 1024 of the 65,536 bytes. use closes the writer, which ends the stream.
            PipedInputStream().also { pipe ->
                val out = PipedOutputStream(pipe)
                thread { out.use { it.write(File(PickedFiles.dir, "streamed.pdf").readBytes()) } }
            }
        }
        click(R.id.btn_pdf_upload)
        pick(uri)
        waitUntil("the uploaded file on the card") { "streamed.pdf" in screenTexts() }
        assertTrue(server.documentsOf(email).toString(), server.documentsOf(email).single().endsWith(" streamed.pdf"))
    }

    @Test
    fun fileOverTheSizeLimitOrEmptyIsRefusedWithTheAppsMessage() {
        openMarksheetUpload()
        click(R.id.btn_pdf_upload)
        // 3 * 1024 * 1024 + 1 is 3,145,729 bytes, one byte more than 3 MiB.
        pick(pdf("big.pdf", 3 * 1024 * 1024 + 1))
        // Only the end of the message is matched, because the text before it can change.
        waitUntil("the size error") { screenTexts().any { it.endsWith("the file is too large") } }

        click(R.id.btn_pdf_upload)
        // A file of zero bytes is refused with a different message than the oversized one.
        pick(pickable("empty.pdf", ByteArray(0)))
        waitUntil("the empty-file error") { screenTexts().any { it.endsWith("the file is empty") } }
        assertEquals(View.GONE, view<View>(R.id.done).visibility)
        assertTrue(server.documentsOf(email).isEmpty())
    }
}
