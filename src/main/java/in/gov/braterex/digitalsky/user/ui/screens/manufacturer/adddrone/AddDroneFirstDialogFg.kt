/*
 * Shows a full-screen confirmation after a drone model is submitted, reading the model name and
 * application ID from its navigation arguments and showing them in the header and number fields.
 * The back key is swallowed, so the user can leave only through the two buttons. Both buttons
 * navigate along the same dashboard action and differ only in the ADDADRONEMODEL flag: false for
 * the dashboard button and true for the add-another button.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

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

class AddDroneFirstDialogFg : BaseFullScreenDialogFrag(), View.OnClickListener {

    /**
     * These stay empty until onCreateView parses the arguments, and nothing else in this class
     * writes them.
     */
    var mApplicationID = ""
    var mModelName = ""
    /**
     * Set in onCreateView; reading either button before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDashboardActionBtn: Button
    lateinit var mDoLaterAction: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An anonymous Dialog with the fragment's theme whose onBackPressed does nothing, so a
        // back press neither dismisses the dialog nor pops the back stack.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_add_drone_first_dialog_fg, container, false)
        // fromBundle throws IllegalArgumentException if either key is absent or null, so the
        // fragment fails here instead of showing blank fields.
        mApplicationID = AddDroneFirstDialogFgArgs.fromBundle(requireArguments()).applicationId
        mModelName = AddDroneFirstDialogFgArgs.fromBundle(requireArguments()).modelName

        val mInfoHeader = root.findViewById<TextView>(R.id.info_header)
        // The model name fills the format placeholder of the header string.
        mInfoHeader.text = getString(R.string.add_drone_first_confirmation_header, mModelName)
        val mApplicationNumber = root.findViewById<TextView>(R.id.application_number)
        mApplicationNumber.text = mApplicationID

        mDashboardActionBtn = root.findViewById(R.id.continue_action)
        mDashboardActionBtn.text = getString(R.string.go_to_dashboard)
        mDashboardActionBtn.setOnClickListener(this)

        mDoLaterAction = root.findViewById(R.id.do_later_action)
        mDoLaterAction.text = getString(R.string.add_another_rpas)
        mDoLaterAction.setOnClickListener(this)

        return root
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.continue_action -> {
                findNavController().navigate(
                    AddDroneFirstDialogFgDirections.moveToDashboardAction(
                        REGISTRATIONCOMPLETE = false,
                        CONTINUEREGISTRATION = false,
                        ISFROMLOGIN = false,
                        ADDADRONEMODEL = false
                    )
                )
            }
            R.id.do_later_action -> {
                findNavController().navigate(
                    AddDroneFirstDialogFgDirections.moveToDashboardAction(
                        REGISTRATIONCOMPLETE = false,
                        CONTINUEREGISTRATION = false,
                        ISFROMLOGIN = false,
                        ADDADRONEMODEL = true
                    )
                )
            }
        }
    }
}
