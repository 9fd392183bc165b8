package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.FlightLogStatus
import `in`.gov.braterex.digitalsky.user.ui.screens.flightlog.FlightLogStatusEnum

object FlightLogUtils {

    // A pending upload always reports the flight log status; otherwise pilots see their log book status when present.
    fun getFlightLogStatus(flightLog: FlightLogStatus, isPilot: Boolean = false): String {
        // The status string must equal the enum constant's name exactly, including case.
        return if (flightLog.flightLogStatus == FlightLogStatusEnum.FLIGHTLOG_UPLOAD_PENDING.name) {
            (flightLog.flightLogStatus)
        } else if (isPilot) {
            // A null log book status falls back to the flight log status.
            flightLog.pilotLogBookStatus ?: (flightLog.flightLogStatus)
        } else {
            flightLog.flightLogStatus
        }
    }


}
