/*
 * Holds the result of a file-size check, with a zero-size flag.
 */
package `in`.gov.braterex.digitalsky.user.utils

data class FileSizeOutput(
    var isValid: Boolean,
    var fileSize: String,
    var isZeroSize: Boolean = false
)
