/*
 * Identifies a document for deletion; the last two IDs are optional and default to null.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

data class DeleteRequestData(
    val docId: String,
    val docType: String,
    val trainingRecordId: String? = null,
    val uaopUinId: String? = null
)
