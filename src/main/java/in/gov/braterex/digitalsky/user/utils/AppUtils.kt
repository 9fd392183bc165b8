/*
 * Groups stateless helpers used across the app's screens: clearing stored session values, keyboard
 * and scroll handling, reading names, types and sizes of picked files, building document-picker
 * intents, formatting dates, phone numbers and addresses, and navigating to message, image or PDF
 * screens. The two file-size checks both pass their byte count through the private
 * validateFileSize, which fills in a FileSizeOutput and uses the shared KiB and decimalFormat
 * values. clearSavedTokens, getUserType and getFullName all work on the same EncryptedPrefsUtils
 * store, so what one writes or removes is what the others read.
 */
package `in`.gov.braterex.digitalsky.user.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.ScrollView

import androidx.navigation.NavController

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {

    private const val TEXT_BYTES = " Bytes"
    private const val TEXT_KB = " KB"
    private const val TEXT_MB = " MB"
    /**
     * 1 shl 10 is 1024, so KiB * KiB is 1,048,576 bytes.
     */
    private const val KiB = (1 shl 10).toLong()
    /**
     * The "#.##" pattern prints at most two decimals and drops trailing zeros, so 4.0 prints as
     * "4".
     */
    private const val DECIMAL_FORMAT_TYPE = "#.##"
    private val decimalFormat = DecimalFormat(DECIMAL_FORMAT_TYPE)

    /**
     * Removes the stored session values one key at a time. USER_TYPE, which getUserType reads, is
     * not among the removed keys.
     */
    fun clearSavedTokens() {
        EncryptedPrefsUtils.removeExistingPref("SHARED_ACCESS_TOKEN")
        EncryptedPrefsUtils.removeExistingPref("SHARED_REFRESH_TOKEN")
        EncryptedPrefsUtils.removeExistingPref("SHARED_EMAIL_OTP_TOKEN")
        EncryptedPrefsUtils.removeExistingPref("SHARED_MOBILE_OTP_TOKEN")
        EncryptedPrefsUtils.removeExistingPref("REG_USER_NAME_F")
        EncryptedPrefsUtils.removeExistingPref("REG_USER_NAME_L")
        EncryptedPrefsUtils.removeExistingPref("SHARED_LOGGED_IN_EMAIL")
        EncryptedPrefsUtils.removeExistingPref("SHARED_IAM_ID")
        EncryptedPrefsUtils.removeExistingPref("SHARED_ENV")
        EncryptedPrefsUtils.removeExistingPref("PROFILE_COUNT")
        EncryptedPrefsUtils.removeExistingPref("IS_SITUATIONAL_AWARENESS")
    }

    fun openSoftKeyboard(
        context: Context,
        view: View
    ) {
        // The view takes focus first, since the keyboard is shown for the focused view.
        view.requestFocus()
        // open the soft keyboard
        val inputMethodManager = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftKeyboard(context: Context, view: View) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flag value 0 hides the keyboard unconditionally for the window that owns the view's
        // token.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns "Unknown_File" when the scheme is neither "file" nor "content", when the query gives
     * no cursor, or when the display-name value is null, because fileName is only replaced inside
     * the let blocks.
     */
    fun getFileNameFromUri(uri: Uri, context: Context): String {
        val scheme = uri.scheme
        var fileName = "Unknown_File"
        if (scheme == "file") {
            uri.lastPathSegment?.let { fileName = it }
        } else if (scheme.equals("content")) {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.moveToFirst()
                it.getString(nameIndex)
            }?.let { fileName = it }
        }
        return fileName
    }

    fun getMimeTypeForCertificateFile(uri: Uri): String? {
        // The extension is taken from the URI's text, so a content URI whose path has no extension
        // yields an empty string and this method returns null.
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return if (extension.isNotEmpty()) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        } else {
            null
        }
    }

    fun isPDFFile(fileName: String): Boolean {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileName)
        // Compares against lowercase "pdf" exactly.
        return fileExtension == "pdf"
    }

    fun getFileSizeWithContentResolver(
        fileURI: Uri,
        context: Context,
        maxFileSize: Long = 3145728L
    ): FileSizeOutput {
        val fileSizeOutput = FileSizeOutput(false, "")
        val fileSize: Long

        try {
            // A null cursor yields a size of 0L, which validateFileSize then reports through
            // isZeroSize rather than as an error.
            fileSize = context.contentResolver?.query(fileURI,
                null,
                null,
                null,
                null).use {
                val sizeIndex = it?.getColumnIndex(OpenableColumns.SIZE) ?: 0
                it?.moveToFirst()
                val size = it?.getLong(sizeIndex) ?: 0L
                it?.close()
                return@use size
            }
        } catch (ex: Exception) {
            // When the query throws, the output is returned untouched: isValid false and an empty
            // size string.
            return fileSizeOutput
        }
        try {
            fileSizeOutput.fileSize = validateFileSize(fileSize, fileSizeOutput, maxFileSize)
        } catch (ex: Exception) {
        }

        return fileSizeOutput
    }

    fun getFileSizeOutPutForCameraFiles(fileURI: Uri?, maxFileSize: Long = 3145728L): FileSizeOutput {
        val fileSizeOutput = FileSizeOutput(false, "")
        try {
            // File.length() returns 0 for a path that does not exist, so a missing camera file is
            // reported as zero-size. A null URI throws and leaves the default output.
            val fileSize = File(fileURI?.path).length()
            fileSizeOutput.fileSize = validateFileSize(fileSize, fileSizeOutput, maxFileSize)
        } catch (ex: Exception) {
        }

        return fileSizeOutput
    }

    /**
     * Sets the validity flags on fileSizeOutput and returns the file's own size as readable text.
     * The division is between Longs and truncates, so 5,000,000 bytes against the 3 MiB limit
     * gives isValid false and "4 MB". 2,048 bytes gives "2 KB". Exactly 1,024 bytes is not above
     * KiB and gives "1024 Bytes".
     */
    private fun validateFileSize(
        fileSize: Long,
        fileSizeOutput: FileSizeOutput,
        maxFileSize: Long
    ): String {
        var maxFileSizeReadable = ""
        when {
            fileSize == 0L -> {
                fileSizeOutput.isValid = false
                fileSizeOutput.isZeroSize = true
            }

            fileSize > maxFileSize -> {
                fileSizeOutput.isValid = false
                maxFileSizeReadable = decimalFormat.format(fileSize / (KiB * KiB)) + TEXT_MB
            }

            fileSize > KiB -> {
                fileSizeOutput.isValid = true
                maxFileSizeReadable = decimalFormat.format(fileSize / KiB) + TEXT_KB
            }

            else -> {
                fileSizeOutput.isValid = true
                maxFileSizeReadable = decimalFormat.format(fileSize) + TEXT_BYTES
            }
        }

        return maxFileSizeReadable
    }


    /**
     * Returns "" if building the File or reading its length throws, for example when the URI or
     * its path is null.
     */
    fun getFileSize(fileURI: Uri?): String {
        return try {
            val fileSize = File(fileURI?.path).length().toInt()
            getFileSize(fileSize)
        } catch (ex: Exception) {
            return ""
        }
    }

    /**
     * The MB branch starts only above 3145728 bytes, so a size between 1 MiB and 3 MiB is shown in
     * KB: 2,000,000 bytes gives 2,000,000 / 1024 = 1953, printed as "1953 KB".
     */
    fun getFileSize(fileSize: Int) = when {
        fileSize > 3145728L ->
            decimalFormat.format(fileSize / (KiB * KiB)) + TEXT_MB

        fileSize > KiB ->
            decimalFormat.format(fileSize / KiB) + TEXT_KB

        else ->
            decimalFormat.format(fileSize) + TEXT_BYTES
    }

    fun getBitmapFromFilePath(filePath: String): Bitmap? = BitmapFactory.decodeFile(filePath)

    fun createIntentToSelectPDF(): Intent {
        return createIntentWithMimeType(arrayOf("application/pdf"))
    }

    fun createIntentToSelectFileWith(mimeType: String): Intent {
        return createIntentWithMimeType(arrayOf(mimeType))
    }

    fun createIntentWithMimeType(mimeTypes: Array<String>): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .setType("*/*")
            .addCategory(
                Intent.CATEGORY_OPENABLE
            )
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    }

    /**
     * Locale.US keeps the digits and separators the same whatever the device language is.
     */
    fun getCurrentDate(): String = SimpleDateFormat(
        DATE_PATTERN_ONE,
        Locale.US
    ).format(Date())

    fun getCurrentTime(): String = SimpleDateFormat(
        TIME_PATTERN_ONE,
        Locale.US
    ).format(Date())

    /**
     * Only IOException is caught and turned into null, for example when the asset does not exist.
     */
    private fun readAssetJsonFile(fileName: String, context: Context): String? {
        return try {
            val inputStream: InputStream = context.assets.open(fileName)
            inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun readEditTextFieldConfigs(fileName: String, context: Context): List<EditTextConfig>? {
        val jsonString = readAssetJsonFile(fileName, context)
        jsonString?.let {
            val gson = Gson()
            // A TypeToken is needed because List<EditTextConfig> loses its element type at
            // runtime, and Gson would otherwise build plain maps. Parse errors from Gson are not
            // caught here and reach the caller.
            val listType = object : TypeToken<List<EditTextConfig>>() {}.type
            return gson.fromJson(it, listType)
        }
        return null
    }

    /**
     * The view must be a descendant of scrollViewParent. Only the summed y offset is used, so the
     * horizontal scroll stays at 0.
     */
    fun scrollToView(scrollViewParent: ScrollView, view: View) {
        // Get deepChild Offset
        val childOffset = Point()
        getDeepChildOffset(
            scrollViewParent,
            view.parent,
            view,
            childOffset
        )
        // Scroll to child.
        scrollViewParent.smoothScrollTo(0, childOffset.y)
    }

    // Adds up the child's offsets through each parent until mainParent is reached.
    private fun getDeepChildOffset(
        mainParent: ViewGroup,
        parent: ViewParent,
        child: View,
        accumulatedOffset: Point
    ) {
        // If the chain reaches a parent that is not a ViewGroup before meeting mainParent, this
        // cast throws ClassCastException.
        val parentGroup = parent as ViewGroup
        accumulatedOffset.x += child.left
        // Offsets add up from child to parent: a view with top 40 inside a layout with top 100
        // inside the ScrollView gives y = 140.
        accumulatedOffset.y += child.top

        if (parentGroup == mainParent) {
            return
        }
        getDeepChildOffset(
            mainParent,
            parentGroup.parent, parentGroup, accumulatedOffset
        )
    }

    fun getUriFromDrawable(context: Context, drawableId: Int): Uri {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.resources.getResourcePackageName(drawableId)
                + '/' + context.resources.getResourceTypeName(drawableId)
                + '/' + context.resources.getResourceEntryName(drawableId) )
    }

    fun getPhoneWithIndianPrefix(phoneNumber: String): String {
        // The prefix is added without checking, so passing a number that already has it yields
        // "+91+91…".
        return "+91" + phoneNumber
    }

    fun getPhoneWithOutIndianPrefix(phoneNumber: String): String {
        // Only a leading "+91" is removed. Other forms are returned unchanged.
        return if(phoneNumber.startsWith("+91"))
            phoneNumber.substring(3)
        else return phoneNumber
    }

    val userType: UserAccountType
        @JvmName("userType") get() = getUserType()

    fun getUserType(): UserAccountType {
        // When USER_TYPE is missing the default "" is compared, which reaches the else branch and
        // throws unless some role equals "".
        val role = EncryptedPrefsUtils.getStringFromPrefs("USER_TYPE", "")

        return when {
            (role == UserAccountType.INDIAN_MANUFACTURER.role) -> {
                UserAccountType.INDIAN_MANUFACTURER
            }

            (role == UserAccountType.INDIVIDUAL_OPERATOR.role) -> {
                UserAccountType.INDIVIDUAL_OPERATOR
            }

            (role == UserAccountType.INDIAN_PILOT.role) -> {
                UserAccountType.INDIAN_PILOT
            }

            (role == UserAccountType.FOREIGN_MANUFACTURER.role) -> {
                UserAccountType.FOREIGN_MANUFACTURER
            }

            (role == UserAccountType.COMPANY_OPERATOR.role) -> {
                UserAccountType.COMPANY_OPERATOR
            }

            (role == UserAccountType.FOREIGN_PILOT.role) -> {
                UserAccountType.FOREIGN_PILOT
            }

            else -> {
                throw IllegalArgumentException("Invalid user")
            }
        }
    }

    fun getArrayList(context: Context, arrayId: Int): ArrayList<String> {
        return ArrayList<String>(context.resources.getStringArray(arrayId).toList())
    }

    /**
     * The asset is copied only when no cached file exists, so later calls return the first copy
     * without reading the asset again. A missing asset makes assets.open throw.
     */
    fun getFileFromAppCache(context: Context, filename: String): File {
        val file = File(context.cacheDir, filename)
        if (!file.exists()) {
            context.assets.open(filename).use { inputStream ->
                file.writeBytes(inputStream.readBytes())
            }
        }
        return file
    }

    fun navigateToMessageList(navController: NavController, application: Application) {
        // One owner goes straight to its message list, and several owners open the owner list.
        // With null or no owners nothing happens.
        application.owners?.let {
            if(it.size == 1) {
                navController.navigate(NavGraphDirections.loadMessagesList(application, it[0]))
            } else if( it.size > 1 ) {
                navController.navigate(NavGraphDirections.loadOwnersList(application))
            }
        }
    }

    fun getFullName(): String {
        val firstName = EncryptedPrefsUtils.getStringFromPrefs("REG_USER_NAME_F", "")
        val lastName = EncryptedPrefsUtils.getStringFromPrefs("REG_USER_NAME_L", "")

        // With both names missing the result is a single space.
        return "$firstName $lastName"
    }

    fun openDownloadedFile(navController: NavController, data: DownloadResponse) {
        val uri = Uri.fromFile(data.file)

        // Media types other than the listed image types and PDF do nothing.
        when (data.documentData.mediaType) {

            "image/jpeg", "image/jpg", "image/png" -> {
                navController.navigate(
                    NavGraphDirections.renderImage(
                        uri
                    )
                )
            }
            "application/pdf" -> {
                navController.navigate(NavGraphDirections.renderPDFDocument(
                    uri
                ))
            }
        }
    }

    fun loadImage(context: Context, imageView: ImageView, image: Any?) {
        // A null image loads the drone drawable, which is also shown while loading and on failure.
        // The timeout is 4500 milliseconds.
        Glide.with(context)
            .load(image ?: R.drawable.drone)
            .error(R.drawable.drone)
            .placeholder(R.drawable.drone)
            .timeout(4500)
            .into(imageView)
    }

    fun triggerRestart(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // The !! throws if the package has no launch intent. makeRestartActivityTask starts the
        // launcher activity as the root of a new, cleared task.
        val mainIntent = Intent.makeRestartActivityTask(intent!!.component)
        context.startActivity(mainIntent)
        // The process exits with status 0 right after starting the activity, so code after this
        // call does not run.
        Runtime.getRuntime().exit(0)
    }

    fun getCompleteAddressAsString(address: Address?) : String {
        // Each part is skipped when it is null or "NA". Separators follow the fixed order ", "
        // after each of the first four parts, a space after the country and nothing after the pin:
        // "12 Main St", city "Pune", country "India" and pin "411001" give "12 Main St, Pune,
        // India 411001".
        if (address == null) return "NA"

        val address1 = address.address1
        val address2 = address.address2
        val city = address.postalData?.city
        val state = address.postalData?.state
        val country = address.postalData?.country
        val pin = address.postalData?.pin

        var fullAddress = ""

        if (address1 != "NA" && address1 != null) {
            fullAddress += "$address1, "
        }

        if (address2 != "NA" && address2 != null) {
            fullAddress += "$address2, "
        }

        if (city != "NA" && city != null) {
            fullAddress += "$city, "
        }

        if (state != "NA" && state != null) {
            fullAddress += "$state, "
        }

        if (country != "NA" && country != null) {
            fullAddress += "$country "
        }

        if(pin != "NA" && pin != null) {
            fullAddress += pin
        }

        return fullAddress.ifNullOrEmpty()
    }

    private const val DATE_AND_TIME_PATTERN = "dd/MM/yyyy HH:mm a"
    /**
     * "HH" is the 24-hour clock, so getCurrentTime gives values like "14:05".
     */
    private const val TIME_PATTERN_ONE = "HH:mm"
    private const val DATE_PATTERN_ONE = "dd/MM/yyyy"

}
