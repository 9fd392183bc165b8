/*
 * Full-screen dialog shown once the operator company profile step succeeds. It has a single exit:
 * the continue button and the back key both call moveToDashboard, which navigates with the
 * popToDashboard action. Back is intercepted in two places, on the Dialog itself and through the
 * activity's back-pressed dispatcher, so neither path dismisses the dialog without navigating.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag

class OPCompanyProfileSuccessDialog : BaseFullScreenDialogFrag() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed stops the back key from dismissing the dialog directly. Back is
        // routed to moveToDashboard instead.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() = moveToDashboard()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fg_op_company_profile_success_dialog, container, false)
        val btnContinue = view.findViewById<Button>(R.id.continue_action)
        btnContinue.setOnClickListener {
            moveToDashboard()
        }

        // back button pressed
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = moveToDashboard()
        }
        // Passing the fragment as lifecycle owner ties the callback to the fragment's lifecycle,
        // so it stops intercepting back once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        return view
    }


    private fun moveToDashboard() {
        // Both the continue button and back end here, with false passed as the popToDashboard
        // argument.
        findNavController().navigate(OPCompanyProfileSuccessDialogDirections.popToDashboard(false))
    }

}
