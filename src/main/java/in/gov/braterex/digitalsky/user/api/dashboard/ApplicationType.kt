/*
 * Lists the kinds of application; each constant carries a type string identical to its own name.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

enum class ApplicationType(val type: String) {
    PROFILE("PROFILE"),
    DRONE("DRONE"),
    UIN("UIN"),
    UAOP("UAOP"),
    FLIGHT_PLAN("FLIGHT_PLAN"),
    PILOT_ASSOCIATION("PILOT_ASSOCIATION"),
    PILOT_TRAINING("PILOT_TRAINING"),
    ADHOC_PILOT_ASSOCIATION("ADHOC_PILOT_ASSOCIATION")
}
