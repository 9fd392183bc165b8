/*
 * Groups the four text strings a form field shows: label, error, helper and hint.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

data class UIConfig(
    val label: String,
    val errorMsg: String,
    val helperMsg: String,
    val hintMsg: String
)
