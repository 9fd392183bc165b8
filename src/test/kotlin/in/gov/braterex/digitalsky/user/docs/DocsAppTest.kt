package `in`.gov.braterex.digitalsky.user.docs

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.login.LoginRequest
import `in`.gov.braterex.digitalsky.user.network.vo.Status
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.testing.AppTest
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.usecases.login.LoginUseCase
import `in`.gov.braterex.digitalsky.user.usecases.upload.UploadFileUc
import `in`.gov.braterex.digitalsky.user.api.multipart.FileData
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream

/**
 * Helpers of the documents tests: a signed-in session through the stand-in, files offered by the
 * system file picker (the host's part: [PickedFiles] plays the documents provider it returns a Uri of),
 * and moving the app's NavController to a destination.
 */
abstract class DocsAppTest : AppTest() {

    protected val password = "Secret#123"

    @Before
    fun installPicker() {
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
    }

    protected val nav: NavController get() = Navigation.findNavController(activity, R.id.nav_host_fragment_main)

    protected val currentFragment: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Creates an account with one role profile on the stand-in and logs in with the app's own LoginUseCase,
     * keeping what the login screen keeps. Returns the e-mail.
     */
    protected fun signIn(type: UserAccountType, mobile: String = "9" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')): String {
        val email = "docs$mobile@example.com"
        server.createAccount(email, mobile, password, "Asha", "Rao", type.role)
        val login = object : KoinComponent {}.get<LoginUseCase>()
        val result = login(LoginRequest(email, password, false, type.role))
        var status: Status? = null
        result.observeForever { status = it.peekContent().status }
        waitUntil("login") { status == Status.SUCCESS || status == Status.ERROR }
        assertEquals(result.value!!.peekContent().message, Status.SUCCESS, status)
        val principal = result.value!!.peekContent().data!!.principal!!
        EncryptedPrefsUtils.saveStringInPrefs("SHARED_IAM_ID", principal.id)
        EncryptedPrefsUtils.saveStringInPrefs("SHARED_LOGGED_IN_EMAIL", email)
        EncryptedPrefsUtils.saveStringInPrefs("USER_TYPE", principal.type)
        return email
    }

    protected fun navigate(destination: Int, args: Bundle?) {
        nav.navigate(destination, args)
        idle(3)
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

    /** Uploads a file as the registration screens do (the app's UploadFileUc); returns the server's document id. */
    protected fun uploadThroughApp(uri: Uri, docType: String, role: UserAccountType): String {
        val upload = object : KoinComponent {}.get<UploadFileUc>()
            .uploadSingleDoc(FileData(uri, uri.lastPathSegment!!, "application/pdf".toMediaType(), null, docType), role)
        var id: String? = null
        upload.observeForever { if (it.peekContent().status == Status.SUCCESS) id = it.peekContent().data?.uuidFromServer }
        waitUntil("the upload") { id != null }
        return id!!
    }

    /** Answers the file picker the screen opened last with this file, as the system picker would. */
    protected fun pick(uri: Uri) {
        val request = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no file picker was opened")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle(2)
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
