package `in`.gov.braterex.digitalsky.user.api.dashboard.pilot

import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus

/**
 * An enumeration representing various states of pilot status.
 */
enum class PilotStatus(private val status: String): DashboardStatus {
    /**
     * PENDING is the only state, and getStatus returns text identical to the constant's name.
     */
    PENDING("PENDING");

    /**
     * @return A string representation of this constant.
     */
    override fun getStatus(): String {
        return this.status
    }
}
