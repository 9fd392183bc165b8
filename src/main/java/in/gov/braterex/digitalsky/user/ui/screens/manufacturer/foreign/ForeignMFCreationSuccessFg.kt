/*
 * Full-screen dialog whose two buttons both leave through the pop-to-dashboard action. The
 * continue button sends all four flags as false, while the first-option button sets only
 * ADD_A_DRONE_MODEL to true, so the destination tells the two choices apart by that one argument.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag

class ForeignMFCreationSuccessFg : BaseFullScreenDialogFrag() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the view is returned from onCreateView and the fragment
        // framework adds it to the container itself.
        val view = inflater.inflate(R.layout.fg_foreign_mf_dialog_confirm, container, false)
        view.findViewById<TextView>(R.id.continue_action).setOnClickListener {
            moveToDashboard()
        }
        view.findViewById<TextView>(R.id.first_option).setOnClickListener {
            addADroneModel()
        }
        return view
    }

    private fun addADroneModel() {
        // The other three flags keep their false defaults, so the bundle holds
        // ADD_A_DRONE_MODEL=true and three false entries.
        findNavController().navigate(ForeignMFCreationSuccessFgDirections.popToDashboardAction(ADD_A_DRONE_MODEL = true))
    }

    private fun moveToDashboard() {
        findNavController().navigate(ForeignMFCreationSuccessFgDirections.popToDashboardAction())
    }
}
