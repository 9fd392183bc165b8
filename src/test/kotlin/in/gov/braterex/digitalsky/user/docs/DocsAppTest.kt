package `in`.gov.braterex.digitalsky.user.docs

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.appcompat.app.AlertDialog
import `in`.gov.braterex.digitalsky.user.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.DocumentHandlers
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.operator.OperatorAppTest
import java.io.File
import java.io.FileInputStream

/**
 * Helpers of the documents tests: files offered by the system file picker (the host's part: [PickedFiles]
 * plays the documents provider it returns a Uri of).
 */
abstract class DocsAppTest : AppTest() {

    protected val password = "Secret#123"

    @Before
    fun installPicker() {
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
    }

    /** A file the picker offers: content://AUTHORITY/name with these bytes. */
    protected fun pickable(name: String, bytes: ByteArray): Uri {
        PickedFiles.dir.mkdirs()
        val file = File(PickedFiles.dir, name).apply { writeBytes(bytes) }
        val uri = Uri.parse("content://${PickedFiles.AUTHORITY}/$name")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
        return uri
    }

    /** A PDF of [pages] pages (A4-sized boxes), padded to [size] bytes. */
    protected fun pdf(name: String, size: Int = 2048, pages: Int = 1): Uri {
        val body = "%PDF-1.4\n1 0 obj <</Type /Pages /Count $pages>> endobj\n" +
            (1..pages).joinToString("") { "${it + 1} 0 obj <</Type /Page /Parent 1 0 R /MediaBox [0 0 595 842]>> endobj\n" } + "%%EOF\n"
        return pickable(name, body.toByteArray().copyOf(maxOf(size, body.length)))
    }

    /** Answers the file picker the screen opened last with this file, as the system picker would. */
    protected fun pick(uri: Uri) {
        val request = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no file picker was opened")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle(2)
    }

    protected fun alert(): AlertDialog {
        waitUntil("an alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Previews the completed form, submits it, ticks the terms and continues. */
    protected fun previewSubmitAndAcceptTerms() {
        click(R.id.preview)
        click(R.id.submit)
        val terms = alert()
        terms.findViewById<android.widget.CheckBox>(R.id.accept_terms)!!.press()
        terms.getButton(DialogInterface.BUTTON_POSITIVE).press()
        idle()
    }

    /** An offline eKYC XML as UIDAI makes it for [email] and [fileMobile], protected by [code]. */
    protected fun ekycFile(email: String, fileMobile: String, code: String): Uri = pickable("offlineaadhaar.xml", (
        """<OfflinePaperlessKyc referenceId="5678${System.nanoTime()}"><UidData><Poi name="Asha Rao" dob="01-01-1990" """ +
            """e="${DocumentHandlers.hash(email + code, 8)}" m="${DocumentHandlers.hash(fileMobile + code, 8)}"/></UidData></OfflinePaperlessKyc>"""
        ).toByteArray())

    /** On the Aadhaar screen: an offline eKYC file for the account of [email] and [mobile], its share code, e-mail and mobile; confirms. */
    protected fun uploadAadhaar(email: String, mobile: String) {
        waitUntil("the Aadhaar screen") { activity.findViewById<View>(R.id.btn_pdf_upload)?.isShown == true }
        val code = "4821"
        click(R.id.btn_pdf_upload)
        pick(ekycFile(email, mobile, code))
        type(R.id.password, code)
        type(R.id.email, email)
        type(R.id.phone_number, mobile)
        click(R.id.done)
        alert().getButton(DialogInterface.BUTTON_POSITIVE).press()
        idle()
    }
}

/** The previews, downloads and queries are reached from an operator's UAOP application details. */
abstract class UaopDetailsTest : OperatorAppTest() {

    /**
     * An active operator whose UAOP application (the SOP a PDF of two pages, the insurance a PDF) is under
     * review with DGCA and DOT as its owners, after [beforeLogIn] (an authority's step); logs in and opens the
     * application's details from the dashboard. Returns the e-mail and the application's reference number.
     */
    protected fun openSubmittedUaop(beforeLogIn: (String) -> Unit = {}): Pair<String, String> {
        val email = account("IND_OPE")
        server.setProfileStatus(email, "IND_OPE", "ACTIVE")
        pdf("sop.pdf", 5000, pages = 2)
        pdf("insurance.pdf")
        val ref = server.submittedUaop(email, "IND_OPE", mapOf("LOCAL_AIRSPACE_RESTRICTION" to File(PickedFiles.dir, "sop.pdf"),
            "INSURANCE" to File(PickedFiles.dir, "insurance.pdf")), "DGCA_ADMIN", "DOT_ADMIN")
        beforeLogIn(ref)
        logInAs(email, 0)
        waitUntil("the UAOP in review") { activity.getString(R.string.view_details) in screenTexts() }
        clickText(activity.getString(R.string.view_details))
        waitUntil("the UAOP details") { screenTexts().any { it.endsWith("documents (2)") } }
        return email to ref
    }
}

/** The documents provider behind the system file picker: names and sizes of the files of [dir] (their bytes: [pickable]). */
class PickedFiles : ContentProvider() {
    companion object {
        const val AUTHORITY = "in.gov.braterex.digitalsky.user.test.picked"
        val dir = File("target/picked-files")
    }

    private fun file(uri: Uri) = File(dir, uri.lastPathSegment!!)

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
            addRow(arrayOf<Any>(file(uri).name, file(uri).length()))
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
