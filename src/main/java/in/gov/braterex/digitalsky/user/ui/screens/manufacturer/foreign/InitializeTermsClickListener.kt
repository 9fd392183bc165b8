/*
 * Click handler that shows the manufacturer terms dialog. The dialog's button listener then
 * cancels the dialog and calls callCreateForeignMFRApi on the same fragment.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign

import android.view.View
import `in`.gov.braterex.digitalsky.user.R

internal class InitializeTermsClickListener(val fragment: ForeignMFRegistrationFg) :
    View.OnClickListener {

    /**
     * A new dialog listener is built on each click and holds this listener, which is how it
     * reaches the fragment.
     */
    override fun onClick(v: View) {
        fragment.showTermsAndConditionsDialog(
            fragment.getString(R.string.mf_reg_terms_text),
            InitializeTermsDialogListener(this)
        )
    }

}
