package `in`.gov.braterex.digitalsky.user.manufacturer

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import androidx.navigation.Navigation
import com.google.gson.JsonParser
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.testing.AppTest
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Serves the test's files to the app as content:// URIs, as a document picker's provider would. */
class TestFilesProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
            val f = file(uri); addRow(arrayOf<Any>(f.name, f.length()))
        }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    private fun file(uri: Uri) = File(dir, uri.lastPathSegment!!)

    companion object {
        const val AUTHORITY = "test.files"
        val dir: File = kotlin.io.path.createTempDirectory("mf-files").toFile()
        fun uriFor(name: String, bytes: ByteArray): Uri {
            File(dir, name).writeBytes(bytes)
            return Uri.parse("content://$AUTHORITY/$name")
        }
    }
}

/** Manufacturer jobs' helpers: a logged-in manufacturer session, typing, and answering the file picker. */
abstract class ManufacturerTest : AppTest() {
    protected val password = "Drone@12345"

    protected val pdf = "%PDF-1.4\n1 0 obj <<>> endobj\ntrailer <<>>\n%%EOF\n".toByteArray()
    protected val certificate = """
            -----BEGIN CERTIFICATE-----
            MIIBRDCB66ADAgECAgg2WpGZ0Fh0OTAKBggqhkjOPQQDAjAWMRQwEgYDVQQDEwtU
            ZXN0IERyb25lczAgFw0yNjEyMTYxNDExMTdaGA8yMTI2MTEyMjE0MTExN1owFjEU
            MBIGA1UEAxMLVGVzdCBEcm9uZXMwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASW
            esEGHdzPTO7LvEAHv7KAwXZ8yH/ng1IIvkfbNejTmNE6lNosFUrUjBsR59T0Rfvk
            L3mWwH+0AL2iG4tvK2UzoyEwHzAdBgNVHQ4EFgQUkYCy2GDARdOPo/mSkSZfSPNn
            vaEwCgYIKoZIzj0EAwIDSAAwRQIgERMJwhpt5VgPRj+6Iu+uWOjqAgvkR9Qy0k4c
            G/ay7QoCIQC4/oZDs+gJzlZGFFDcQjQ3pG2Bxxs5Ww9Gx4SXzavyGQ==
            -----END CERTIFICATE-----
        """.trimIndent().toByteArray()

    /** Launches the app, logs [email] in through the stand-in's auth/login and stores the session as the app does. */
    protected fun launchAsManufacturer(email: String, mobile: String, type: String) {
        server.createAccount(email, mobile, password, "Asha", "Rao", type)
        launch()
        Robolectric.setupContentProvider(TestFilesProvider::class.java, TestFilesProvider.AUTHORITY)
        val c = URL(server.baseUrl() + "digital-sky-iam/auth/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"$email","password":"$password","profile":"$type"}""".toByteArray()) }
        check(c.responseCode == 200) { "login failed: " + c.responseCode }
        val principal = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.getAsJsonObject("principal")
        EncryptedPrefsUtils.saveStringInPrefs("SHARED_ACCESS_TOKEN", c.getHeaderField("x-auth"))
        EncryptedPrefsUtils.saveStringInPrefs("SHARED_REFRESH_TOKEN", c.getHeaderField("x-refresh"))
        EncryptedPrefsUtils.saveStringInPrefs("SHARED_IAM_ID", principal.get("id").asString)
        EncryptedPrefsUtils.saveStringInPrefs("SHARED_LOGGED_IN_EMAIL", email)
        EncryptedPrefsUtils.saveStringInPrefs("USER_TYPE", type)
    }

    protected fun navigate(id: Int) {
        Navigation.findNavController(activity, R.id.nav_host_fragment_main).navigate(id)
        idle(3)
    }

    protected val currentDestination get() = Navigation.findNavController(activity, R.id.nav_host_fragment_main).currentDestination?.id

    protected fun type(id: Int, text: String) { view<SingleEditTextWithProgress>(id).editText().setText(text); idle() }

    protected fun type2(id: Int, first: String, second: String) {
        view<TwoEditTextsWithProgress>(id).apply { firstEditText().setText(first); secondEditText().setText(second) }
        idle()
    }

    /** Types the PIN code and taps its check icon, which looks it up on the server. */
    protected fun typePin(id: Int, pin: String) {
        view<PincodeWithCityAndState>(id).apply {
            pincode().setText(pin)
            idle()
            findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        }
        idle()
    }

    /** Answers the document picker the app just opened with [name] holding [bytes]. */
    protected fun pickFile(name: String, bytes: ByteArray) {
        val shadow = shadowOf(activity)
        val started = shadow.nextStartedActivityForResult ?: throw AssertionError("no picker was opened")
        shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(TestFilesProvider.uriFor(name, bytes)))
        idle(3)
    }

    protected fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true
}
