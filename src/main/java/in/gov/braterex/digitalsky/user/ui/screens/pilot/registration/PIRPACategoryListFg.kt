/*
 * Shows five drone category cards and hands the tapped one back to the previous screen. A tap maps
 * the card's id to a DroneType and stores it in result. It also writes that type, plus the
 * RPA_CATEGORY kind, into the training record held by the graph-scoped view model.
 * handleNavigateUp then puts result into the previous back stack entry's saved state and pops this
 * screen.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOne
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.PIRPAType
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.PITrainingRecordVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

class PIRPACategoryListFg : BaseFragment(), View.OnClickListener {

    /**
     * Holds the callback from setUpBackButtonHandler, which is registered disabled.
     */
    private var backButtonHandler: OnBackPressedCallback? = null
    /**
     * Last category picked; it is lateinit, so reading it before any card tap, as handleNavigateUp
     * does, throws UninitializedPropertyAccessException.
     */
    private lateinit var result: DroneType

    /**
     * Scoped to pi_training_record_graph, so edits to currentTrainingRecord here are visible to
     * other destinations in that graph after navigating up.
     */
    private val mTrainingRecordVM: PITrainingRecordVM by navGraphViewModels(R.id.pi_training_record_graph) { baseViewModelFactory }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // FOREIGN_PILOT gets the foreign pilot subtitle; every other account type gets the Indian
        // pilot one.
        val subTitleStr = if(AppUtils.userType == UserAccountType.FOREIGN_PILOT){
            R.string.foreign_pilot
        }else{
            R.string.indian_pilot
        }
        setScreenTitleAndSubTitle(getString(R.string.str_select_rpa), getString(subTitleStr))
    }

    override fun getLayoutId() = R.layout.fg_pi_rpa_category_list

    override fun initialize(baseView: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<ListCardItemOne>(R.id.nano_drone).setOnClickListener(this)
        this.view!!.findViewById<ListCardItemOne>(R.id.micro_drone).setOnClickListener(this)
        this.view!!.findViewById<ListCardItemOne>(R.id.small_drone).setOnClickListener(this)
        this.view!!.findViewById<ListCardItemOne>(R.id.medium_drone).setOnClickListener(this)
        this.view!!.findViewById<ListCardItemOne>(R.id.large_drone).setOnClickListener(this)

        setUpBackButtonHandler()
    }

    private fun setUpBackButtonHandler() {
        // With false the callback starts disabled, so back presses keep their default behaviour
        // and do not call handleNavigateUp; viewLifecycleOwner removes it when the view is
        // destroyed.
        backButtonHandler = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            handleNavigateUp()
        }
    }

    // Hands the chosen category back to the previous screen before leaving.
    private fun handleNavigateUp() {
        val navController = findNavController()
        // With no previous entry the safe call skips the write, but navigateUp still runs.
        navController.previousBackStackEntry?.savedStateHandle?.set("RPA_CATEGORY_RETURN_DATA", result)
        navController.navigateUp()
    }

    override fun onClick(view: View?) {
        // A null view, or an id matching none of the five branches, does nothing.
        when(view?.id){
            aero.aai.digitalskyplatform.R.id.nano_drone -> {
                navigateToAddTrainingRecords(DroneType.NANO)
            }
            aero.aai.digitalskyplatform.R.id.micro_drone -> {
                navigateToAddTrainingRecords(DroneType.MICRO)
            }
            aero.aai.digitalskyplatform.R.id.small_drone -> {
                navigateToAddTrainingRecords(DroneType.SMALL)
            }
            aero.aai.digitalskyplatform.R.id.medium_drone -> {
                navigateToAddTrainingRecords(DroneType.MEDIUM)
            }
            aero.aai.digitalskyplatform.R.id.large_drone -> {
                navigateToAddTrainingRecords(DroneType.LARGE)
            }
        }
    }


    /**
     * Despite its name, this returns to the previous screen rather than opening a new one, and it
     * sets result before handleNavigateUp reads it.
     */
    private fun navigateToAddTrainingRecords(type: DroneType) {
        result = type
        // If currentTrainingRecord is null, both assignments are skipped, but result is still set
        // and the screen still navigates up.
        mTrainingRecordVM.currentTrainingRecord?.RPASCatgoryType = type
        mTrainingRecordVM.currentTrainingRecord?.rpaType = PIRPAType.RPA_CATEGORY
        handleNavigateUp()
    }

}
