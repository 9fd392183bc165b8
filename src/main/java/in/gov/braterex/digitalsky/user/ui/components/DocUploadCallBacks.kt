/*
 * Interface whose two callbacks each hand over a shouldEnable flag, one for each step.
 */
package `in`.gov.braterex.digitalsky.user.ui.components

interface DocUploadCallBacks {
    fun changeProceedActionAddDroneFirstStep(shouldEnable: Boolean)
    fun changeProceedActionAddDroneSecondStep(shouldEnable: Boolean)
}
