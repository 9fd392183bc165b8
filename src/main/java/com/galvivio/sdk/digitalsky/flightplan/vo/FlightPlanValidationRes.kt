/*
 * Carries a flight-plan validation status and optional daylight check result.
 */
package com.galvivio.sdk.digitalsky.flightplan.vo

data class FlightPlanValidationRes(var status: Int, var dayLightResponse: DayLightResponse?)
