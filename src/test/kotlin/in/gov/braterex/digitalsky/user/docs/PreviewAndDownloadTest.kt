package `in`.gov.braterex.digitalsky.user.docs

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.ui.common.doc_handler.RenderDocumentFgArgs
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentsListFgArgs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.graphics.Bitmap
import android.widget.ImageView
import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.IDPreviewFgArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocType
import org.robolectric.annotation.Config
import java.io.File

/**
 * Job 3: previews and downloads. Starts on the screens through the NavController; later they should start from the
 * application details and profile screens (loadDocumentsList, previewIDProof, loadKeyValueList).
 */
@Config(shadows = [ShadowPdfProcessor::class])
class PreviewAndDownloadTest : DocsAppTest() {

    @Test
    fun documentsListDownloadsTheChosenDocumentAndOpensIt() {
        launch()
        signIn(UserAccountType.INDIAN_PILOT)
        val pdf = pdf("licence.pdf", 5000, pages = 2)
        val id = uploadThroughApp(pdf, "DRIVER_LICENSE", UserAccountType.INDIAN_PILOT)
        navigate(R.id.documentsListFg, DocumentsListFgArgs(
            arrayOf(DocumentWithActions(DocumentData(id, "DRIVER_LICENSE", "MANUALLY_VERIFIED"), null)), "Pilot documents").toBundle())
        waitUntil("the document row") { "DRIVER_LICENSE" in screenTexts() }

        val list = activity.findViewById<RecyclerView>(R.id.recycle_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.viewButton).performClick()
        waitUntil("the document viewer") { nav.currentDestination?.id == R.id.renderDocumentFg }
        val file = RenderDocumentFgArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).FILEURI
        assertArrayEquals(File(PickedFiles.dir, "licence.pdf").readBytes(), File(file.path!!).readBytes())

        assertEquals("Page 1 of 2", activity.title)
        click(R.id.next)
        assertEquals("Page 2 of 2", activity.title)
        assertEquals(false, view<android.view.View>(R.id.next).isEnabled)
        click(R.id.previous)
        assertEquals("Page 1 of 2", activity.title)
    }

    @Test
    fun idProofPreviewShowsTheProofAndItsViewOpensTheUploadedFile() {
        launch()
        signIn(UserAccountType.INDIVIDUAL_OPERATOR)
        val id = uploadThroughApp(pdf("pan.pdf"), "PAN", UserAccountType.INDIVIDUAL_OPERATOR)
        val doc = Document(id = id, documentNumber = "ABCDE1234F", documentType = "PAN", dateOfBirth = "1990-04-01",
            fileName = "pan.pdf", fileUri = Uri.EMPTY)
        navigate(R.id.idPreviewFg, IDPreviewFgArgs(PreviewDocArgs(doc, PreviewDocType.PAN)).toBundle())
        assertTrue(screenTexts().toString(), "ABCDE1234F" in screenTexts())

        click(R.id.btn_view_file)
        waitUntil("the document viewer") { nav.currentDestination?.id == R.id.renderDocumentFg }
        assertEquals("Page 1 of 1", activity.title)
    }

    @Test
    fun keyValueListAndImagePreviewShowWhatTheyAreGiven() {
        launch()
        navigate(R.id.keyValueListFg, NavGraphDirections.loadKeyValueList(
            arrayOf(KeyValue("Model", "Falcon X2"), KeyValue("Weight", "1.8 kg")), KeyValueType.RPA_DETAILS).arguments)
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("Model", "Falcon X2", "Weight", "1.8 kg")))

        val png = File(PickedFiles.dir, "photo.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        navigate(R.id.renderImageFg, NavGraphDirections.renderImage(Uri.fromFile(png)).arguments)
        assertEquals(40, view<ImageView>(R.id.image).drawable.intrinsicWidth)
    }
}
