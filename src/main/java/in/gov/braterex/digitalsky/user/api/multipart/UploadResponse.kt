/*
 * Reports an upload's progress, with an optional file name, Uri, document type, size and server
 * UUID.
 */
package `in`.gov.braterex.digitalsky.user.api.multipart

import android.net.Uri

data class UploadResponse(
    val progress: Float,
    val fileName: String? = null,
    val fileUri: Uri? = null,
    val docType: String? = null,
    val fileSize: Int? = null,
    val uuidFromServer: String? = null
)
