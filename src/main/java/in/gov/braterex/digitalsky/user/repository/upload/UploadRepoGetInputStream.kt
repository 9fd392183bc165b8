package `in`.gov.braterex.digitalsky.user.repository.upload

import android.content.Context
import android.net.Uri

import java.io.FileInputStream
import java.io.InputStream

internal class UploadRepoGetInputStream(
        private val isImageFromCamera: Boolean?,
        private val source: Uri,
        private val context: Context) {
    fun getInputStream(): InputStream {
        // Camera images are referenced by a file path; everything else goes through the content resolver
        return if (isImageFromCamera == true) {
            // The Uri's string form is opened as a filesystem path. The caller must close the
            // stream.
            FileInputStream(source.toString())
        } else {
            // The content resolver may return null; this throws rather than returning null.
            context.contentResolver.openInputStream(source)
                    ?: throw IllegalStateException("could not open $source")
        }
    }

}
