/*
 * Stateless singleton Cancel handler for the artefact confirmation dialog; it only dismisses and
 * starts no generation.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.content.DialogInterface

internal object GeneratePermissionArtifactCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
