/*
 * Shows a success dialog after a pilot has been chosen, with texts and buttons that depend on
 * whether the shared search-pilot view model holds a reference id. With a reference id the pilot
 * is treated as ad hoc: the dashboard button is hidden, and Done hands the pilot to the flight
 * plan view model and moves on to pilot selection. Without one, Done returns to pilot search. The
 * views are bound in onCreateView, and the activity-level controller used for the dashboard jump
 * is looked up in onViewCreated.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag
import `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot.vm.SearchPilotVM
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan.CreateFlightPlanVM
import `in`.gov.braterex.digitalsky.user.utils.gone

class AddPilotSuccessFg : BaseFullScreenDialogFrag(), View.OnClickListener {
    /**
     * Scoped to the search-pilot graph, so it is the same instance that the earlier search screens
     * filled with the selected pilot and the reference id.
     */
    private val mViewModel: SearchPilotVM by navGraphViewModels(R.id.search_pilot_graph) { baseViewModelFactory }
    /**
     * Scoped to the create-flight-plan graph, so an ad hoc pilot added here is still visible to
     * the flight plan screens after this dialog closes.
     */
    private val mCreateFlightPlanVM: CreateFlightPlanVM by navGraphViewModels(R.id.create_flight_plan_graph)

    private lateinit var mAssociationTitle: TextView
    private lateinit var mAssociationMsg: TextView
    private lateinit var mDashBoardAction: Button
    private lateinit var mAddPilotAction: Button
    private lateinit var mainNavController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.add_pilot_success_fg, container, false)
        mAssociationTitle = mView.findViewById(R.id.txt_association_created)
        mAssociationMsg = mView.findViewById(R.id.txt_association_msg)
        mDashBoardAction = mView.findViewById(R.id.continue_action)
        mDashBoardAction.text = getString(R.string.done)
        mDashBoardAction.setOnClickListener(this)
        mAddPilotAction = mView.findViewById(R.id.do_later_action)
        mAddPilotAction.text = getString(R.string.go_to_dashboard)
        mAddPilotAction.setOnClickListener(this)

        val mPilotName = mViewModel.mSelectedPilot.getFullName()
        var mAssociationSuccessMsg = getString(R.string.association_msg, mPilotName)
        var mAssociationCreateMsg = getString(R.string.association_success_msg)
        // A non-empty reference id switches both texts to their ad hoc variants, while an empty
        // one keeps the association texts.
        if (mViewModel.getReferenceId().isNotEmpty()){
            mAddPilotAction.gone()
            mAssociationSuccessMsg = getString(R.string.adhoc_msg, mPilotName)
            mAssociationCreateMsg = getString(R.string.adhoc_success_msg)
        }
        mAssociationTitle.text = mAssociationCreateMsg
        mAssociationMsg.text = mAssociationSuccessMsg
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainNavController = Navigation.findNavController(requireActivity(), R.id.nav_view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.continue_action -> {
                if (mViewModel.getReferenceId().isNotEmpty()){
                    // apply sets the flag on the selected pilot object itself and then passes that
                    // same object on.
                    mCreateFlightPlanVM.addAdhocPilot(mViewModel.mSelectedPilot.apply { isAdocPilot = true })
                    val action = AddPilotSuccessFgDirections.moveToChoosePilotFg(mViewModel.getUINId(),mViewModel.getOperatorId(),mViewModel.getReferenceId(), null)
                    findNavController().navigate(action)
                }else{
                    findNavController().navigate(R.id.moveToSearchPilotFg)
                }
            }
            R.id.do_later_action -> {
                // Popping up to and including the dashboard means a fresh dashboard replaces any
                // existing one, so no second copy is stacked on the back stack.
                val navOptions = NavOptions.Builder().setPopUpTo(
                    R.id.genericDashboardFragment, true
                ).build()
                mainNavController.navigate(
                    R.id.genericDashboardFragment,
                    null,
                    navOptions
                )

            }
        }
    }
}
