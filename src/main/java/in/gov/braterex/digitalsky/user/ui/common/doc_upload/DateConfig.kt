/*
 * Optional date bounds held as strings; both default to null, so either can be omitted.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

data class DateConfig(
    val minDate: String? = null,
    val maxDate: String? = null
)
