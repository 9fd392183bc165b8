/*
 * Groups four display strings for one input field; none may be null.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_preview

data class UIConfig(
    val label: String,
    val errorMsg: String,
    val helperMsg: String,
    val hintMsg: String
)
