/*
 * Builds its own dialog and back handling, so every exit except continue goes to the dashboard
 * through popToDashboard. The reference text and the operator route's arguments come from the
 * navigation arguments. The user type, read at click time, picks between the two continue routes.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

/**
 * Shown once a flight plan is submitted: its reference, then either another flight plan (an
 * operator starts a new one for the same operator; a pilot picks the associated operator again)
 * or the dashboard. Back also goes to the dashboard.
 */
class FlightPlanCreationSuccessFg : BaseFullScreenDialogFrag() {

    /**
     * A dialog handles back in its own window, where the default would just dismiss it. Overriding
     * it here sends back to the dashboard instead.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() = moveToDashboard()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = FlightPlanCreationSuccessFgArgs.fromBundle(requireArguments())
        val view = inflater.inflate(R.layout.fg_flight_plan_creation_success, container, false)
        view.findViewById<TextView>(R.id.txt_message).text = getString(R.string.fpc_flight_plan_reference, args.REFERENCEID)
        view.findViewById<Button>(R.id.continue_action).setOnClickListener {
            // Only the two pilot types count as pilots. Any other user type value takes the
            // operator route with OPERATORID and UAOPSTATUS.
            val isPilot = AppUtils.userType == UserAccountType.INDIAN_PILOT || AppUtils.userType == UserAccountType.FOREIGN_PILOT
            findNavController().navigate(
                if (isPilot) FlightPlanCreationSuccessFgDirections.moveToAssociatedOperator()
                else FlightPlanCreationSuccessFgDirections.createAnotherFlightPlan(args.OPERATORID, args.UAOPSTATUS)
            )
        }
        view.findViewById<Button>(R.id.do_later_action).setOnClickListener { moveToDashboard() }
        // The callback is tied to this fragment's lifecycle, so it is removed along with the
        // fragment. It catches back presses that reach the activity's dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = moveToDashboard()
        })
        return view
    }

    /**
     * The one exit shared by both back paths and the do-later button.
     */
    private fun moveToDashboard() {
        findNavController().navigate(FlightPlanCreationSuccessFgDirections.popToDashboard())
    }
}
