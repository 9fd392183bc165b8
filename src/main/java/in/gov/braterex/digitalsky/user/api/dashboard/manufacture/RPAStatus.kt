/*
 * Lists RPA states for DashboardStatus; each constant's status string equals its own name.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture

import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus

enum class RPAStatus(override val status: String) : DashboardStatus {
	DRAFT("DRAFT"),
	SUBMITTED("SUBMITTED"),
	ACTIVE("ACTIVE"),
	UNDER_REVIEW("UNDER_REVIEW"),
	REJECTED("REJECTED")
}
