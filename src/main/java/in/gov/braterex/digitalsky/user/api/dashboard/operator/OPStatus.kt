/*
 * Lists the operator states a dashboard can report, usable wherever DashboardStatus is expected.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus

/**
 * Each constant's status text equals its own name.
 */
enum class OPStatus(override val status: String) : DashboardStatus {
    SUBMITTED("SUBMITTED"),
    ACTIVE("ACTIVE"),
    REJECTED("REJECTED")
}
