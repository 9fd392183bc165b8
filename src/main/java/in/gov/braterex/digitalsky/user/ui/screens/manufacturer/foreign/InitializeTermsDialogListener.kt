/*
 * Dialog button handler that closes the terms dialog, then calls callCreateForeignMFRApi on the
 * fragment held by its owning click listener.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign

import android.content.DialogInterface

internal class InitializeTermsDialogListener(private val owner: InitializeTermsClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is cancelled before the API call starts, so it does not stay open while the
        // request runs.
        dialog.cancel()
        owner.fragment.callCreateForeignMFRApi()
    }

}
