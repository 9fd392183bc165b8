/*
 * Lists the known profile states; each status string equals its constant's name.
 */
package `in`.gov.braterex.digitalsky.user.api.profile

enum class ProfileStatus(val status: String) {
	CREATED("CREATED"),
	DOCUMENT_VERIFIED("DOCUMENT_VERIFIED"),
	ACTIVE("ACTIVE"),
	NOT_FOUND("NOT_FOUND"),
	REJECTED("REJECTED"),
	CANCELLED("CANCELLED"),
	SUSPENDED("SUSPENDED")
}
