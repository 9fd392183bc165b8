/*
 * Full-screen dialog shown after a training record is added, with a message that depends on a
 * navigation argument saying whether registration is complete. onCreate reads that argument, and
 * onCreateView later uses it to pick the message text. The continue button is the exit, and it
 * navigates with the generated popToDashboard action.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag

class AddTrainingRecordSuccessDialog : BaseFullScreenDialogFrag() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws if the dialog was opened without arguments or without the REGISTRATION_COMPLETE
        // key.
        mRegistrationCompleted =
            AddTrainingRecordSuccessDialogArgs.fromBundle(requireArguments()).REGISTRATIONCOMPLETE
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireActivity(), theme) {
            // Returning without calling super means the back key never dismisses this dialog.
            @Deprecated("Deprecated in Java", ReplaceWith("super.onBackPressed()"))
            override fun onBackPressed() {
                return
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.add_training_record_success_fg, container, false)
        mDashBoardAction = view.findViewById(R.id.continue_action)
        val message = view.findViewById<TextView>(R.id.message)
        if (mRegistrationCompleted) {
            message.text = getString(R.string.training_record_success_msg_after_reg)
        } else {
            message.text = getString(R.string.training_record_success_msg)
        }
        mDashBoardAction.setOnClickListener {
            // The four booleans are positional arguments of popToDashboard, and only the third is
            // true here.
            val dashboardAction =
                AddTrainingRecordSuccessDialogDirections.popToDashboard(false, false, true, false)
            findNavController().navigate(dashboardAction)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Init main nav
        mainNavController = Navigation.findNavController(
            requireActivity(),
            R.id.nav_view
        )
        super.onViewCreated(view, savedInstanceState)
    }

    private var mRegistrationCompleted: Boolean = false

    private lateinit var mDashBoardAction: Button

    private lateinit var mainNavController: NavController
}
