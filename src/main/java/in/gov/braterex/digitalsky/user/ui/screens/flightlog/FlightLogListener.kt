package `in`.gov.braterex.digitalsky.user.ui.screens.flightlog

import `in`.gov.braterex.digitalsky.user.api.flightlog.PIFlightLogEntry

/**
 * Callbacks for editing one flight log entry's start or end, with separate actions for the time
 * and the date.
 */
interface FlightLogListener {
    fun editStartTime(flightLog: PIFlightLogEntry)

    fun editStartDate(flightLog: PIFlightLogEntry)

    fun editEndTime(flightLog: PIFlightLogEntry)

    fun editEndDate(flightLog: PIFlightLogEntry)
}
