/*
 * Mutable state record for one file entry in a list, holding its index, labels, selected URI,
 * upload status, size checks and progress.
 */
package `in`.gov.braterex.digitalsky.user.platform

import android.net.Uri

/**
 * Only index is val; equals and hashCode cover every field, so changing an instance kept in a hash
 * set or map changes its hash.
 */
data class FileInteractorData(val index: Int,
                              var text: String,
                              var subText: String? = null,
                              var isDocumentUploaded: Boolean = false,
                              var selectedDocPath: Uri?,
                              var isImageSelected: Boolean = false,
                              var selectedFileDisplayName: String? = null,
                              var docUploadedDate: String? = null,
                              var docUploadedTime: String? = null,
                              var fileSize: String? = null,
                              var fileHelperText: String? = null,
                              var isFileSizeValid: Boolean = false,
                              var progress: Int = 0,
                              var extraHeader: Map<String, Any>? = null)
