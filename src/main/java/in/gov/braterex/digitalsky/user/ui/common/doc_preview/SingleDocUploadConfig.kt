/*
 * Wraps one DocumentUIConfig, the text settings for one document's upload field.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_preview

data class SingleDocUploadConfig(
    val uiConfig: DocumentUIConfig
)
