/*
 * Shows a full-screen confirmation dialog after manufacturer registration with two buttons, both
 * of which leave through popToDashboardAction. The first-option button also sets addADroneModel to
 * true, so the dashboard can tell the two choices apart. The continue button sends the action with
 * its defaults.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag

class MfRegistrationDialogConfirm : BaseFullScreenDialogFrag() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The third argument is false because the dialog framework attaches the returned view itself.
    val rootView = inflater.inflate(R.layout.fg_registration_dialog_confirm,
        container, false)

    val continueAction = rootView.findViewById<Button>(R.id.continue_action)
    continueAction.setOnClickListener { moveToDashboard() }
    val addADrone = rootView.findViewById<Button>(R.id.first_option)
    addADrone.setOnClickListener {addADroneModel() }

    return rootView
  }

  /**
   * Unlike moveToDashboard, this passes addADroneModel = true.
   */
  private fun addADroneModel(){
   findNavController().navigate(
       MfRegistrationDialogConfirmDirections.popToDashboardAction(
           addADroneModel = true
       )
    )
  }

  private fun moveToDashboard() {
    findNavController().navigate(
        MfRegistrationDialogConfirmDirections.popToDashboardAction()
    )
  }
}
