package `in`.gov.braterex.digitalsky.user.ui.screens.flightlog

/**
 * Seven flight log stages, and FlightLogStatusView labels each one with the string-array entry at
 * its declaration index.
 */
enum class FlightLogStatusEnum {
    FLIGHTLOG_UPLOAD_PENDING,
    FLIGHTLOG_UPLOADED,
    LOGBOOK_PENDING,
    LOGBOOK_UPDATED,
    LOGBOOK_APPROVAL_PENDING,
    LOGBOOK_APPROVED,
    LOGBOOK_REJECTED,
}
