package `in`.gov.braterex.digitalsky.user.ui.common.dscamera.camutil

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import `in`.gov.braterex.digitalsky.user.R
import java.io.File
import java.io.FileOutputStream

/**
 * Files of the in-app camera and of downloaded documents.
 */
class FileUtility {

    /**
     * Copies the document at uri into the public Downloads folder as "<documentId>.pdf" (the
     * documents shown by RenderDocumentFg are PDFs) and tells the user. The caller holds the
     * storage permission.
     */
    fun saveFileToDownload(context: Context, documentId: String, uri: Uri): File {
        @Suppress("DEPRECATION")
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        downloads.mkdirs()
        val target = File(downloads, "$documentId.pdf")
        val input = context.contentResolver.openInputStream(uri)
            ?: throw IllegalStateException("could not open $uri")
        input.use { source ->
            FileOutputStream(target).use { source.copyTo(it) }
        }
        Toast.makeText(context, context.getString(R.string.file_saved_to_downloads, target.name), Toast.LENGTH_SHORT).show()
        return target
    }

    /**
     * Writes a picture taken with the camera as a JPEG in the app's own pictures folder and
     * returns the file.
     */
    fun saveCameraImage(context: Context, bitmap: Bitmap): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        dir.mkdirs()
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return file
    }
}
