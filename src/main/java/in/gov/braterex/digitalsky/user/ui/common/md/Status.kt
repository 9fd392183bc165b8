/*
 * Application states. Application parcels them by name, so renaming one changes that format.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.md

enum class Status {
    VERIFIED,
    PENDING,
    REJECTED,
    NONE,
    UNDER_REVIEW,
    COMPLETED,
    CANCELLED,
    SUSPENDED,
    ACTIVE,
    APPROVED,
    SAVED
}
