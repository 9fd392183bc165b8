/*
 * Four outcome constants, one of which is the neutral NO_ACTION.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

enum class SingleDocUploadAction {
    FILE_UPLOADED,
    UPLOAD_ERROR,
    FILE_DELETED,
    NO_ACTION
}
