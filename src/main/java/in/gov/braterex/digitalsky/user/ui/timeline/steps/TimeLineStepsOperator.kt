/*
 * Operator timeline steps numbered 1 to 5, ending with READY_TO_FLY.
 */
package `in`.gov.braterex.digitalsky.user.ui.timeline.steps

enum class TimeLineStepsOperator(val stepId: Int) {
    PROFILE(1),
    ADD_A_DRONE(2),
    ADD_A_PILOT(3),
    PAY_THE_FEE(4),
    READY_TO_FLY(5)
}
