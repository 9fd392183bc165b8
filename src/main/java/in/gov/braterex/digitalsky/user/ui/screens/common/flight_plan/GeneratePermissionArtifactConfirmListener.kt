/*
 * Handles OK on the artefact confirmation dialog: it tells the action's fragment to generate, then
 * dismisses.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.content.DialogInterface

internal class GeneratePermissionArtifactConfirmListener(action: GeneratePermissionArtifactAction) :
    DialogInterface.OnClickListener {
    /**
     * Kept instead of the fragment; the fragment is read from it on each click.
     */
    private val action: GeneratePermissionArtifactAction

    init {
        this.action = action
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        action.fragment.generatePermissionArtefact()
        dialog.dismiss()
    }
}
