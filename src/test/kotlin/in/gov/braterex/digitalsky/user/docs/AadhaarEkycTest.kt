package `in`.gov.braterex.digitalsky.user.docs

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadFgArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadType
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadReturnData
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubs.server.DocumentHandlers

/**
 * Job 2: Aadhaar offline eKYC (AadharDocUploadFg). Starts on the screen through the NavController; later it
 * should start from the operator and pilot registration screens (aadharUploadDocs).
 */
class AadhaarEkycTest : DocsAppTest() {

    private val shareCode = "4821"

    /** An offline eKYC XML as UIDAI makes it for this e-mail and mobile, protected by the share code. */
    private fun ekycFile(email: String, mobile: String) = pickable("offlineaadhaar.xml", (
        """<OfflinePaperlessKyc referenceId="5678${System.nanoTime()}"><UidData><Poi name="Asha Rao" dob="01-01-1990" """ +
            """e="${DocumentHandlers.hash(email + shareCode, 8)}" m="${DocumentHandlers.hash(mobile + shareCode, 8)}"/></UidData></OfflinePaperlessKyc>"""
        ).toByteArray())

    private fun type(id: Int, text: String) {
        view<SingleEditTextWithProgress>(id).editText().setText(text)
        idle()
    }

    private fun fillAndSend(file: android.net.Uri, email: String, mobile: String, code: String = shareCode) {
        navigate(R.id.aadharUploadFg, SingleDocUploadFgArgs(
            UploadDocArgs(null, SingleDocUploadType.AADHAAR, "application/xml", UserAccountType.INDIVIDUAL_OPERATOR)).toBundle())
        click(R.id.btn_pdf_upload)
        pick(file)
        type(R.id.password, code)
        type(R.id.email, email)
        type(R.id.phone_number, mobile)
        assertEquals(View.VISIBLE, view<View>(R.id.done).visibility)
        click(R.id.done)
    }

    private fun alert(): AlertDialog {
        waitUntil("an alert") { (ShadowDialog.getLatestDialog() as Dialog?)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.texts() = screenTexts(window!!.decorView)

    @Test
    fun ekycFileWithItsShareCodeIsVerifiedAndHandedBack() {
        launch()
        val mobile = "9" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')
        val email = signIn(UserAccountType.INDIVIDUAL_OPERATOR, mobile)
        val landing = nav.currentBackStackEntry!!
        fillAndSend(ekycFile(email, mobile), email, mobile)

        val dialog = alert()
        assertTrue(dialog.texts().toString(), "Aadhaar authentication completed successfully." in dialog.texts())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.landingFg, nav.currentDestination?.id)
        val result = landing.savedStateHandle.get<UploadReturnData>("SINGLE_DOC_UPLOAD_RETURN_DATA")!!
        assertEquals(SingleDocUploadAction.FILE_UPLOADED, result.action)
        assertEquals(listOf("AADHAAR offlineaadhaar.xml"), server.documentsOf(email))
    }

    @Test
    fun mobileNotMatchingTheFileShowsTheEkycError() {
        launch()
        val mobile = "9" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')
        val email = signIn(UserAccountType.INDIVIDUAL_OPERATOR, mobile)
        fillAndSend(ekycFile(email, "9000000001"), email, mobile)

        val texts = alert().texts()
        assertTrue(texts.toString(), "Aadhaar eKYC error" in texts)
        assertTrue(texts.toString(), getString(R.string.aadhaar_ekyc_api_error) in texts)
        assertEquals(R.id.aadharUploadFg, nav.currentDestination?.id)
        assertTrue(server.documentsOf(email).isEmpty())
    }

    @Test
    fun wrongShareCodeShowsTheEkycError() {
        launch()
        val mobile = "9" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')
        val email = signIn(UserAccountType.INDIVIDUAL_OPERATOR, mobile)
        fillAndSend(ekycFile(email, mobile), email, mobile, code = "1111")

        assertTrue(getString(R.string.aadhaar_ekyc_api_error) in alert().texts())
        assertTrue(server.documentsOf(email).isEmpty())
    }

    private fun getString(id: Int) = activity.getString(id)
}
