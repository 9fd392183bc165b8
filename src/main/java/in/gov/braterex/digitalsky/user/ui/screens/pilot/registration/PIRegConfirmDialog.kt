/*
 * Shows the full-screen confirmation that ends pilot registration. The layout's continue button is
 * the only exit wired here, and pressing it navigates to the dashboard.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag

class PIRegConfirmDialog : BaseFullScreenDialogFrag() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fg_pi_reg_confirm_dialog, container, false)
        root.findViewById<Button>(R.id.continue_action).setOnClickListener {
            moveToDashboard()
        }
        return root
    }

    private fun moveToDashboard(){
        // Only REGISTRATIONCOMPLETE is set, so the dashboard receives REGISTRATION_COMPLETE true
        // and the other three flags false.
        findNavController().navigate(PIRegConfirmDialogDirections.popToDashboard(REGISTRATIONCOMPLETE = true))
    }
}
