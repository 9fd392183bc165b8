package `in`.gov.braterex.digitalsky.user.docs

import android.view.View
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadFgArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadType
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadReturnData
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 1: upload a single document (SingleDocUploadFg). Starts on the screen through the NavController;
 * later it should start from the registration screens that offer it (operator/pilot/manufacturer).
 */
class SingleDocUploadTest : DocsAppTest() {

    private fun openUpload(type: SingleDocUploadType, user: UserAccountType) =
        navigate(R.id.singleDocUploadFg, SingleDocUploadFgArgs(UploadDocArgs(null, type, "application/pdf", user)).toBundle())

    @Test
    fun uploadShowsTheFileThenDeleteAndReplaceItAndDoneHandsItBack() {
        launch()
        val email = signIn(UserAccountType.INDIVIDUAL_OPERATOR)
        openUpload(SingleDocUploadType.SECURITY_CLEARANCE, UserAccountType.INDIVIDUAL_OPERATOR)

        click(R.id.btn_pdf_upload)
        pick(pdf("clearance.pdf"))
        waitUntil("the uploaded file on the card") { "clearance.pdf" in screenTexts() }
        assertEquals(View.VISIBLE, view<View>(R.id.done).visibility)
        assertEquals(listOf("ESAHAJ_SECURITY_CLEARANCE clearance.pdf"), server.documentsOf(email))

        click(R.id.btn_delete)
        assertEquals(View.VISIBLE, view<View>(R.id.btn_pdf_upload).visibility)
        assertEquals(View.GONE, view<View>(R.id.done).visibility)

        click(R.id.btn_pdf_upload)
        pick(pdf("clearance-signed.pdf"))
        waitUntil("the replacement on the card") { "clearance-signed.pdf" in screenTexts() }
        assertEquals(listOf("ESAHAJ_SECURITY_CLEARANCE clearance-signed.pdf"), server.documentsOf(email))

        val landing = nav.previousBackStackEntry!!
        click(R.id.done)
        assertEquals(R.id.landingFg, nav.currentDestination?.id)
        val result = landing.savedStateHandle.get<UploadReturnData>("SINGLE_DOC_UPLOAD_RETURN_DATA")!!
        assertEquals(SingleDocUploadAction.FILE_UPLOADED, result.action)
        assertEquals("clearance-signed.pdf", result.document!!.fileName)
    }

    @Test
    fun fileOverTheSizeLimitOrEmptyIsRefusedWithTheAppsMessage() {
        launch()
        val email = signIn(UserAccountType.INDIAN_PILOT)
        openUpload(SingleDocUploadType.EDUCATION_QUALIFICATION, UserAccountType.INDIAN_PILOT)

        click(R.id.btn_pdf_upload)
        pick(pdf("big.pdf", 3 * 1024 * 1024 + 1))
        waitUntil("the size error") { screenTexts().any { it.endsWith("the file is too large") } }

        click(R.id.btn_pdf_upload)
        pick(pickable("empty.pdf", ByteArray(0)))
        waitUntil("the empty-file error") { screenTexts().any { it.endsWith("the file is empty") } }
        assertEquals(View.GONE, view<View>(R.id.done).visibility)
        assertTrue(server.documentsOf(email).isEmpty())
    }
}
