/*
 * Groups a file's Uri, name and media type with optional identifier and label fields; docType is
 * the only property that can change after construction.
 */
package `in`.gov.braterex.digitalsky.user.api.multipart

import android.net.Uri
import okhttp3.MediaType

data class FileData(
    val filePath: Uri,
    val fileName: String = "Example_File",
    val contentType: MediaType,
    val docId: String? = null, // this is optional parameter
    var docType: String?,
    val isImageFromCamera: Boolean = false,

    val trainingRecordId: String? = null,
    val uinUaopId: String? = null,
    val queryTitle: String? = null,
    val organizationName: String? = null
)
