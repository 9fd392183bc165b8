/*
 * Enables a dialog's positive button only while the bound checkbox or switch is checked.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report

import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog

internal class TermsCheckedChangeListener(private val alertDialog: AlertDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The dialog must already be shown, so that its positive button exists.
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.isEnabled = isChecked
    }
}
