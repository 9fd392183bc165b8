package `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan

/**
 * The flight-plan list a FlightPlanData belongs to; FlightPlanData.flightType holds the ordinal.
 * Declared in the order of the dashboard's flight-plan lists.
 */
enum class FlightPlanTab {
    DRAFT,
    UPCOMING,
    SUBMITTED,
    APPROVED,
    COMPLETED,
    REJECTED,
    CANCELLED
}
