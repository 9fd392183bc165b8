/*
 * Pilot timeline steps whose stepId runs from 1 to 4 in declaration order.
 */
package `in`.gov.braterex.digitalsky.user.ui.timeline.steps

enum class PilotStepsForTimeLine(val stepId: Int) {
    PROFILE_SUBMITTED(1),
    FTO(2),
    DGCA(3),
    PROFILE_CREATED(4)
}
