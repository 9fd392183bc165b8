package `in`.gov.braterex.digitalsky.user.api.dashboard.pilot

import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus

/**
 * An enumeration representing various states of pilot status.
 */
enum class PilotStatus(override val status: String): DashboardStatus {
    /**
     * PENDING is the only state, and status is text identical to the constant's name.
     */
    PENDING("PENDING");
}
