/*
 * Shows a list of FTO entries for the pilot training-record flow and hands the one the user picks
 * back to the training-records screen. The fragment shares PITrainingRecordVM with the other
 * screens of pi_training_record_graph, so a value stored here is still there after navigating
 * back. initialize asks the view model to load the list, and onViewCreated observes getFTOList
 * through the inner GetFTOList observer, which feeds non-empty results to updateList and shows an
 * alert otherwise. The floating add button opens the add-FTO screen.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.FTOListItem
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.FTOItemHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.PITrainingRecordVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

class PISelectFTOFg : BaseListFragment<FTOListItem>(), ItemClickListener<FTOListItem> {

    /**
     * The view model is scoped to the navigation graph and built by baseViewModelFactory, so it
     * lives while the graph is on the back stack and outlives this fragment.
     */
    private val mTrainingRecordVM: PITrainingRecordVM by navGraphViewModels(R.id.pi_training_record_graph) { baseViewModelFactory }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // FOREIGN_PILOT gets the foreign subtitle and every other account type gets the Indian
        // one; this runs on each view-state restore, so the title is set again after recreation.
        val pilotTypeRes = when (AppUtils.getUserType()) {
            UserAccountType.FOREIGN_PILOT -> {
                R.string.foreign_pilot
            }
            else -> {
                R.string.indian_pilot
            }
        }
        setScreenTitleAndSubTitle(
            getString(R.string.str_select_fto),
            getString(pilotTypeRes)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // rather than when the fragment is.
        mTrainingRecordVM.getFTOList.observe(
            viewLifecycleOwner,
            GetFTOList().getObserver()
        )
    }

    override fun initialize(baseView: View) {
        super.initialize(baseView)
        // This only starts the request; the list reaches the screen later through the GetFTOList
        // observer.
        mTrainingRecordVM.getFTOListData()
    }

    /**
     * No filters are offered, so an empty list is returned.
     */
    override fun getGenericFilterList(): List<GenericFilter> {
        return ArrayList()
    }

    /**
     * The holder is built on a plain View from the current context and cast to the generic type
     * the base class asks for.
     */
    override fun <T> getHolder(): BaseViewHolder<T> {
        @Suppress("UNCHECKED_CAST")
        return FTOItemHolder(View(requireContext())) as BaseViewHolder<T>
    }

    /**
     * Starts empty; rows appear only when updateList is called with loaded data.
     */
    override fun <T> getList(): List<T> {
        return ArrayList()
    }

    override fun searchHint(): String {
        return getString(R.string.search)
    }

    override fun textForEmpty(): String {
        return getString(R.string.no_record_found)
    }

    override fun getListItemClickListener(): ItemClickListener<FTOListItem> {
        return this
    }

    /**
     * Pops back to the records screen and then stores the pick; the graph-scoped view model still
     * receives setFTO, so the records screen can read it.
     */
    override fun onItemClick(item: FTOListItem) {
        findNavController().navigate(PISelectFTOFgDirections.backToPITrainingRecords())
        mTrainingRecordVM.setFTO(item)
    }

    /**
     * Held as a field so fabClickListener returns the same function reference on every call.
     */
    private val fabClicked = ::addFTOAction

    override fun fabClickListener(): (() -> Unit)? {
        return fabClicked
    }

    override fun showFabAdd(): Boolean {
        return true
    }

    private fun addFTOAction() {
        findNavController().navigate(
            PISelectFTOFgDirections.piAddFto()
        )
    }

    private inner class GetFTOList :
        EventResourceObserver<ArrayList<FTOListItem>>(handler = this@PISelectFTOFg) {
        /**
         * A null and an empty list are treated alike: both show the general error alert, and
         * updateList is not called.
         */
        override fun success(data: ArrayList<FTOListItem>?) {
            super.success(data)
            if (!data.isNullOrEmpty()) {
                updateList(data)
            } else {
                showAlert(
                    getString(R.string.general_api_error),
                    R.string.ok
                )
            }
        }

        /**
         * The server message is shown when present; a null msg falls back to the general error
         * text.
         */
        override fun error(msg: String?, data: ArrayList<FTOListItem>?, ex: Throwable?) {
            super.error(msg, data, ex)
            showAlert(
                msg ?: getString(R.string.general_api_error),
                R.string.ok
            )
        }
    }
}
