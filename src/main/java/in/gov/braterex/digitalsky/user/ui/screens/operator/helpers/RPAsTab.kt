/*
 * Three tabs whose status string equals the constant name, exposed through DashboardStatus.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers

import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus

enum class RPAsTab(override val status: String) : DashboardStatus {
    UIN("UIN"),
    Linked("Linked"),
    ApplicationRPAs("ApplicationRPAs")
}
