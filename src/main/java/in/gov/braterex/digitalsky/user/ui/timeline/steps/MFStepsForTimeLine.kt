/*
 * Ordered timeline steps for MF, each with a stepId from 1 to 3.
 */
package `in`.gov.braterex.digitalsky.user.ui.timeline.steps

enum class MFStepsForTimeLine(val stepId: Int) {
    PROFILE_CREATED(1),
    RPAS(2),
    SERIAL_NO(3)
}
