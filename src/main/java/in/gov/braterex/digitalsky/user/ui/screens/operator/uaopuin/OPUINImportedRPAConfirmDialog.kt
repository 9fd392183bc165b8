/*
 * Shows a full-screen confirmation dialog with the UIN id and payment amount from its navigation
 * arguments, then sends the user either to the UIN application screen or to the dashboard.
 * Arguments are read through OPUINImportedRPAConfirmDialogArgs. The view model is shared across
 * the navigation graph, which is how the earlier RPA selection reaches the UIN application step.
 * The dialog overrides its own back handling to do nothing, so the user leaves through one of the
 * two buttons.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm.OPUinVM

class OPUINImportedRPAConfirmDialog : BaseFullScreenDialogFrag() {
    /**
     * Scoped to the op_company_uinuaop_graph navigation graph, so screens in that graph share this
     * instance while the graph is on the back stack.
     */
    private val viewModel: OPUinVM by navGraphViewModels(R.id.op_company_uinuaop_graph) { baseViewModelFactory }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed with an empty body keeps the back key from dismissing the
        // dialog.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // intentionally left blank
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.fg_opuin_importedrpa_confirm_dialog,
            container,
            false
        )

        // fromBundle throws IllegalArgumentException if either argument is missing or null, so
        // this view fails to build without both.
        val amount = OPUINImportedRPAConfirmDialogArgs.fromBundle(requireArguments()).amount
        view.findViewById<TextView>(R.id.uin_num).text = OPUINImportedRPAConfirmDialogArgs.fromBundle(requireArguments()).uinId
        view.findViewById<TextView>(R.id.msg3).text =getString(R.string.apply_for_payment_msg,amount.toString())

        view.findViewById<Button>(R.id.apply_uin).setOnClickListener { applyForUINAction() }
        view.findViewById<Button>(R.id.dashboard_action).setOnClickListener { dashboardAction() }

        return view
    }

    private fun applyForUINAction() {
        // Passes the RPA selection held in the shared view model as the destination's argument.
        val directions = OPUINImportedRPAConfirmDialogDirections.popToUINApplication(viewModel.selectedRpas)
        findNavController().navigate(directions)
    }

    private fun dashboardAction() {
        val direction =
            OPUINImportedRPAConfirmDialogDirections.popToDashboard(false, true, true)
        findNavController().navigate(direction)
    }

}
