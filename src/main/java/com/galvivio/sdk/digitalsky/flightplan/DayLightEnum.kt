/*
 * Three constants: start-time error, end-time error and unknown.
 */
package com.galvivio.sdk.digitalsky.flightplan

enum class DayLightEnum {
    START_TIME_ERROR, END_TIME_ERROR, UNKNOWN
}
