/*
 * Pairs a UIConfig with one extra string for upload help text.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

data class DocumentUIConfig(
    val idConfig: UIConfig,
    val uploadHelperMsg: String
)
