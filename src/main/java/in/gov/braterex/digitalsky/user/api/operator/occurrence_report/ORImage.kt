/*
 * Holds one image's id, status, type and URL as plain strings.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report

data class ORImage(
    val id: String,
    val imageStatus: String,
    val imageType: String,
    val url: String
) {
}
