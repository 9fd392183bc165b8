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
import java.io.File

/**
 * Job 3: previews and downloads. Starts on the screens through the NavController; later they should start from the
 * application details and profile screens (loadDocumentsList, previewIDProof, loadKeyValueList).
 */
class PreviewAndDownloadTest : DocsAppTest() {

    @Test
    fun documentsListDownloadsTheChosenDocumentAndOpensIt() {
        launch()
        signIn(UserAccountType.INDIAN_PILOT)
        val pdf = pdf("licence.pdf", 5000)
        val id = uploadThroughApp(pdf, "DRIVER_LICENSE", UserAccountType.INDIAN_PILOT)
        navigate(R.id.documentsListFg, DocumentsListFgArgs(
            arrayOf(DocumentWithActions(DocumentData(id, "DRIVER_LICENSE", "MANUALLY_VERIFIED"), null)), "Pilot documents").toBundle())
        waitUntil("the document row") { "DRIVER_LICENSE" in screenTexts() }

        val list = activity.findViewById<RecyclerView>(R.id.recycle_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.viewButton).performClick()
        waitUntil("the document viewer") { nav.currentDestination?.id == R.id.renderDocumentFg }
        val file = RenderDocumentFgArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).FILEURI
        assertArrayEquals(File(PickedFiles.dir, "licence.pdf").readBytes(), File(file.path!!).readBytes())
    }
}
