/*
 * Click listener that cancels whichever dialog it is attached to, no matter which button was
 * pressed.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report

import android.content.DialogInterface

internal object DialogCancelListener
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
