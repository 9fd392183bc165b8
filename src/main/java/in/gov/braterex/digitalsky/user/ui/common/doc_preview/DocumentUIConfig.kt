/*
 * Immutable value type that holds one UIConfig as idConfig.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_preview

data class DocumentUIConfig(
    val idConfig: UIConfig
)
