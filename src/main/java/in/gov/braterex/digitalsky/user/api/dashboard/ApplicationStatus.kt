/*
 * Lists the states an application can be in; each constant's status string is spelled exactly like
 * its name.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

enum class ApplicationStatus(val status: String) {
    PENDING("PENDING"),
    PENDING_ACTION("PENDING_ACTION"),
    UNDER_REVIEW("UNDER_REVIEW"),
    SUBMITTED("SUBMITTED"),
    COMPLETED("COMPLETED"),
    APPROVED("APPROVED"),
    REJECTED("REJECTED"),
    CANCELLED("CANCELLED"),
    ACTIVE("ACTIVE"),
    PENDING_WITH_USER("PENDING_WITH_USER")
}
