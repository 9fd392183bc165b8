/*
 * Full-screen dialog shown at the end of operator registration. It picks one of two message pairs
 * from the IS_SECURITY_CLEARANCE argument. Its continue button is the only way out, and it
 * navigates through popToDashboard with all four flags false.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag

class OPRegConfirmDialog : BaseFullScreenDialogFrag() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press is ignored; the user has to tap continue.
        return object : Dialog(
            requireActivity(),
            theme
        ) {
            /**
             * Does nothing and does not call super, so the back key neither dismisses the dialog
             * nor navigates.
             */
            override fun onBackPressed() {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fg_op_reg_confirm_dialog, container, false)
        val bundle = requireArguments()
        // requireArguments throws if no arguments Bundle was set. A Bundle without the key still
        // yields false.
        mIsSecurityClearance =
            OPRegConfirmDialogArgs.fromBundle(bundle).ISSECURITYCLEARANCE
        val userInfoTxt = view.findViewById<TextView>(R.id.message_to_user)
        val profileCreatedTxt =
            view.findViewById<TextView>(R.id.text_account_created)

        // true shows the submitted and company texts, while false shows the created and individual
        // texts.
        if (mIsSecurityClearance) {
            profileCreatedTxt.text =
                getString(R.string.operator_profile_submitted_successfully)
            userInfoTxt.text = getString(R.string.congratulations_company_op)
        } else {
            profileCreatedTxt.text =
                getString(R.string.operator_profile_created_successfully)
            userInfoTxt.text = getString(R.string.congratulations_individual_op)
        }
        view.findViewById<Button>(R.id.continue_action).setOnClickListener {
            moveToDashboard()
        }
        return view
    }

    private fun moveToDashboard() {
        // No arguments are passed, so every dashboard flag arrives as false.
        findNavController().navigate(OPRegConfirmDialogDirections.popToDashboard())
    }

    /**
     * Set at construction to false and overwritten in onCreateView before any text is chosen.
     */
    private var mIsSecurityClearance = false
}
