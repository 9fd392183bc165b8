/*
 * Shows the full-screen confirmation at the end of the UIN or UAOP payment flow and sends the user
 * on from there. Navigation arguments are read in onCreate, so the lateinit fields are ready
 * before onCreateView uses them to pick one of two layouts by feature. Each layout shows the
 * returned number and wires its buttons to navigation actions, and back presses are swallowed. The
 * view model is scoped to the payment navigation graph, so it carries RPA details set by other
 * screens in that graph.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.FeatureName
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.vm.OPUinUaopVm
import `in`.gov.braterex.digitalsky.user.utils.visible

class OPUinUaopConfirmDialog: BaseFullScreenDialogFrag() {
    /**
     * Scoped to the OPUinUaopPaymentFg graph, so this instance is shared with that graph's
     * destinations rather than created fresh, which is where popToUIN gets the RPA fields.
     */
    private val mViewModel by navGraphViewModels<OPUinUaopVm>(R.id.OPUinUaopPaymentFg)
    private var mReferenceNum: String? = null
    private lateinit var mUaopNum: String
    private lateinit var mPaymentInput: PaymentInputData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mReferenceNum = OPUinUaopConfirmDialogArgs.fromBundle(requireArguments()).REFNUM
        mUaopNum = OPUinUaopConfirmDialogArgs.fromBundle(requireArguments()).UAOPNUM
        mPaymentInput = OPUinUaopConfirmDialogArgs.fromBundle(requireArguments()).PAYMENTDETAILS
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_op_uin_uaop_confirm, container, false)
        // UIN_FLOW shows the UIN block with two actions, and any other feature falls to the UAOP
        // block with only a home action.
        if(mPaymentInput.feature == FeatureName.UIN_FLOW){
            view.findViewById<View>(R.id.uin_local_purchase_fields).visible()
            view.findViewById<LinearLayoutCompat>(R.id.uin_submit_layout).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.uin_value).text = mUaopNum
            view.findViewById<TextView>(R.id.apply_uin).setOnClickListener {
                popToUIN()
            }
            view.findViewById<TextView>(R.id.dashboard_action).setOnClickListener {
                popToDash()
            }
        } else {
            view.findViewById<View>(R.id.uaop_fields).visible()
            view.findViewById<LinearLayoutCompat>(R.id.uaop_submit_layout).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.uaop_value).text = mUaopNum
            view.findViewById<Button>(R.id.homeAction).setOnClickListener {
                popToDash()
            }
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press is ignored so the dialog can only be left through its actions
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
            }
        }
    }

    private fun popToUIN(){
         // Passes the RPA name, category and serial number held in the shared view model on to the
         // UIN application screen.
         findNavController().navigate(
            OPUinUaopConfirmDialogDirections.popToUINApplication(
                mViewModel.mRPAName, mViewModel.mRPACategory, mViewModel.mRPASerialNumber
            )
        )
    }

    private fun popToDash(){
        // Both branches reach the dashboard through this one action with the same fixed arguments.
        findNavController().navigate(OPUinUaopConfirmDialogDirections.popToDashboard(false, true, true))
    }
}
