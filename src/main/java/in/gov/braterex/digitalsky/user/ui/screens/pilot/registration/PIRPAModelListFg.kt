/*
 * Shows a searchable list of RPAs, filterable by category, so a pilot can pick one for a training
 * record. Loading starts in initialize through DroneListVM, and the GetAllRpasList observer set up
 * in onViewCreated either fills the base list or shows an alert. A tap stores the item in the
 * training record shared across the navigation graph and keeps it in result. handleNavigateUp then
 * passes result to the previous back stack entry and leaves this screen.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.RPAsListResponse
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.ChipItem
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno.vm.DroneListVM
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.PIRPAType
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.RPAsListItemHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.PITrainingRecordVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

/**
 * Displays the list of all RPASs available for selection
 * */
class PIRPAModelListFg : BaseListFragment<RPAsListResponse>(), ItemClickListener<RPAsListResponse>{

    val mViewModel by viewModels<DroneListVM> { baseViewModelFactory }
    /**
     * Scoped to pi_training_record_graph, so the same instance and its current record are shared
     * with the other screens of that graph.
     */
    private val mTrainingRecord by navGraphViewModels<PITrainingRecordVM>(R.id.pi_training_record_graph)

    private lateinit var backButtonHandler: OnBackPressedCallback

    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(
            getString(R.string.rpas)
        )
        super.initialize(baseView)

        // The response reaches the screen through the getAllRPAS observer registered in
        // onViewCreated.
        mViewModel.invokeAllRPASListData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpBackButtonHandler()

        // Using viewLifecycleOwner ties the subscription to this view, so updates stop once the
        // view is destroyed.
        mViewModel.getAllRPAS.observe(viewLifecycleOwner, GetAllRpasList().observer)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The subtitle is foreign_pilot only for FOREIGN_PILOT accounts; every other account type
        // gets indian_pilot.
        val userTypeStringRes = if (AppUtils.userType == UserAccountType.FOREIGN_PILOT) {
            R.string.foreign_pilot
        } else {
            R.string.indian_pilot
        }

        setScreenTitleAndSubTitle(
            getString(R.string.str_select_rpas),
            getString(userTypeStringRes)
        )
    }

    private fun setUpBackButtonHandler() {
        // The callback is registered disabled (the false argument), so back presses use normal
        // navigation unless it is enabled. It is removed together with the view lifecycle.
        backButtonHandler = requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            false) {
            handleNavigateUp()
        }

    }

    private fun handleNavigateUp() {

        val navController = findNavController()

        // Stores the selection under this key so the calling screen can read it after returning;
        // with no previous entry nothing is stored. result is lateinit and must be assigned before
        // this runs, which onItemClick does.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "RPA_MODEL_RETURN_DATA",
            result
        )

        navController.navigateUp()
    }

    private fun prepareLinkedRPAsList(): List<ChipItem> {
        val list = arrayListOf<ChipItem>()

        // Five chips, all unselected, labelled with drone type names in this order.
        list.add(ChipItem(DroneType.LARGE.droneTypeName, false))
        list.add(ChipItem(DroneType.SMALL.droneTypeName, false))
        list.add(ChipItem(DroneType.NANO.droneTypeName, false))
        list.add(ChipItem(DroneType.MICRO.droneTypeName, false))
        list.add(ChipItem(DroneType.MEDIUM.droneTypeName, false))

        return list
    }

    private inner class GetAllRpasList :
        EventResourceObserver<ArrayList<RPAsListResponse>>(
            handler = this@PIRPAModelListFg
        ) {
        override fun success(data: ArrayList<RPAsListResponse>?) {
            super.success(data)
            // A successful response with a null body is handled like a failure and shows the
            // generic API error.
            if (data != null) {
                updateList(data)
            } else {
                showAlert(getString(R.string.general_api_error), R.string.ok)
            }
        }

        override fun error(
            msg: String?,
            data: ArrayList<RPAsListResponse>?,
            ex: Throwable?
        ) {
            super.error(msg, data, ex)
            // Uses the generic error text when the server sends no message.
            showAlert(
                msg ?: getString(R.string.general_api_error),
                R.string.ok
            )
        }
    }

    /**
     * Sets the searchable filter by RPA category
     * */
    override fun getGenericFilterList(): List<GenericFilter> {
        val genericFilter = arrayListOf<GenericFilter>()

        val filterTitle = getString(R.string.category)
        val filterList = prepareLinkedRPAsList()

        genericFilter.add(
            GenericFilter(filterTitle, filterList)
        )

        return genericFilter
    }

    override fun <T> getHolder() =
        RPAsListItemHolder(View(requireContext())) as BaseViewHolder<T>

    override fun <T> getList() = mutableListOf<T>()

    override fun searchHint() = getString(R.string.search)

    override fun textForEmpty() = getString(R.string.no_record_found)

    override fun getListItemClickListener() = this

    private lateinit var result: RPAsListResponse

    override fun onItemClick(item: RPAsListResponse) {
        // The ?. calls skip both assignments when no training record is current, but the item is
        // still returned to the previous screen.
        mTrainingRecord.currentTrainingRecord?.rpaModel = item
        mTrainingRecord.currentTrainingRecord?.rpaType = PIRPAType.RPA_MODEL

        result = item
        handleNavigateUp()
    }
}
