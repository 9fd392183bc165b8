/*
 * Shows a searchable list of pilots and lets the user pick one. In onCreate the navigation
 * arguments go into SearchPilotVM and the load starts. The result comes back through
 * GetAllPilotList into setListItem, which fills the adapter. The search action view filters that
 * adapter, and a tap stores the pilot in SearchPilotVM and navigates onward. CreateFlightPlanVM,
 * scoped to the flight plan graph, supplies a countdown that drives the time alert banner.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder.SearchPilotListHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.TextImageView
import `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot.vm.SearchPilotVM
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan.CreateFlightPlanVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

class SearchPilotFg: BaseFragment(), ItemClickListener<OpGetAllPilots> {
    /**
     * Scoped to search_pilot_graph, so this instance is shared with other destinations in that
     * graph while the graph stays on the back stack; mSelectedPilot set here stays in it after
     * navigating.
     */
    private val mViewModel: SearchPilotVM by navGraphViewModels(R.id.search_pilot_graph) { baseViewModelFactory }
    private val mCreateFlightPlanVM: CreateFlightPlanVM by navGraphViewModels(R.id.create_flight_plan_graph)
    private lateinit var mRvPilot: RecyclerView
    private lateinit var mTxtEmpty: TextView
    private lateinit var mSearchPilotAdapter: BaseAdapter<OpGetAllPilots>
    private lateinit var mPilotSearch: SearchView
    private lateinit var mTxtDateAlert: TextImageView
    override fun getLayoutId() = R.layout.fg_search_pilot

    /**
     * The load starts here rather than in initialize, so it runs once per fragment instance
     * instead of on every view recreation. The three ids are set before getAllPilotsListData is
     * called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args =
            SearchPilotFgArgs.fromBundle(requireArguments())
        mViewModel.setReferenceId(args.REFERENCEID)
        mViewModel.setOperatorId(args.OPERATORID)
        mViewModel.setUINId(args.UINID)
        mViewModel.getAllPilotsListData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and no search field
        // appears.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initialize(baseView: View) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack observers.
        mViewModel.allPilotsReq.observe(viewLifecycleOwner, GetAllPilotList().getObserver())
        val screenTitle = getString(R.string.operator_name, AppUtils.getFullName())
        val screenSubTitle = getString(R.string.str_add_pilot)
        setScreenTitleAndSubTitle(screenTitle, screenSubTitle)
        configureView(baseView)
    }

    private fun configureView(baseView: View) {
        mTxtEmpty = baseView.findViewById(R.id.txt_empty)
        mTxtDateAlert = baseView.findViewById(R.id.time_layout)
        mRvPilot = baseView.findViewById(R.id.rv_pilot)
        // apply keeps a reference to the adapter so that setListItem and the search listener can
        // reach it later.
        mRvPilot.adapter = BaseAdapter(this, SearchPilotListHolder(View(requireContext()))).apply {
            mSearchPilotAdapter = this
        }
    }

    /**
     * A count of 0 swaps the list for the message text; any other count shows the list. The
     * default text is search_pilot, but setListItem passes no_record_found instead.
     */
    private fun checkIfListEmpty(count: Int, message: String = getString(R.string.search_pilot)) {
        if (count == 0) {
            mTxtEmpty.text = message
            mTxtEmpty.visibility = View.VISIBLE
            mRvPilot.visibility = View.GONE
        } else {
            mTxtEmpty.visibility = View.GONE
            mRvPilot.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing throws IllegalArgumentException if the same observer was already
        // added with a different lifecycle; that case is ignored.
        try {
            //to display time left for operator to click pilot
            if (!mCreateFlightPlanVM.currentTime.hasActiveObservers()) {
                // Attached when no other observer is active: the screen that opened this one is
                // already stopped here.
                mCreateFlightPlanVM.currentTime.observe(viewLifecycleOwner, currentTimeObserver)
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Only values below 1800 change the banner; at 1800 or more the banner is left as it is. A
     * positive value is passed to formatElapsedTime, so 125 becomes "2:05". A value of 0 marks the
     * time as expired. Any negative value gives an empty title.
     */
    private val currentTimeObserver = Observer<Long> { newTime ->
        if (1800L > newTime) {
            mTxtDateAlert.visibility = View.VISIBLE
            val timeLeft: String = if (newTime > 0) {
                getString(R.string.time_left_error, DateUtils.formatElapsedTime(newTime))
            } else if (newTime == 0L) {
                getString(R.string.time_expired).apply {
                    mTxtDateAlert.setLayoutBackgroundColor(R.color.applicationStatusErrorColor)
                    mTxtDateAlert.mDialogMsg = getString(R.string.time_expired_dialog_msg)
                    //show the expiry dialog only once
                    if (!mCreateFlightPlanVM.IS_TIME_DIALOG_SHOWN) {
                        mTxtDateAlert.showHelperMessage()
                        mCreateFlightPlanVM.IS_TIME_DIALOG_SHOWN = true
                    }
                }
            } else {
                ""
            }
            mTxtDateAlert.setTitle(timeLeft)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        if (searchItem != null) {
            // Opening the search field right away puts the screen straight into search mode.
            searchItem.expandActionView()
            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(p0: MenuItem): Boolean {
                    // Closing the search field leaves this screen by popping the back stack.
                    findNavController().popBackStack()
                    return true
                }

                override fun onMenuItemActionExpand(p0: MenuItem) = true
            })
            mPilotSearch = MenuItemCompat.getActionView(searchItem) as SearchView
            mPilotSearch.queryHint = getString(R.string.choose_pilot_msg)
            mPilotSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let {
                        // Each keystroke re-runs the adapter's filter. Returning false leaves any
                        // further handling to SearchView.
                        mSearchPilotAdapter.filter.filter(it)
                    }
                    return false
                }

                override fun onQueryTextSubmit(query: String?) = false
            })

            // super is reached only when the search item exists in the inflated menu.
            super.onCreateOptionsMenu(menu, menuInflater)
        }
    }

    /**
     * Bound to this fragment as handler. Each override calls super first, then shows a generic
     * alert when no message or data is present.
     */
    inner class GetAllPilotList : EventResourceObserver<List<OpGetAllPilots>>(
        handler = this
    ) {
        override fun error(msg: String?, data: List<OpGetAllPilots>?, ex: Throwable?) {
            super.error(msg, data, ex)
            if (msg != null) {
                showAlert(msg)
            } else {
                showAlert()
            }
        }

        override fun success(data: List<OpGetAllPilots>?) {
            super.success(data)
            if (data != null) {
                setListItem(data)
            } else {
                // A successful response with null data is treated like an error, and the generic
                // alert is shown.
                showAlert()
            }
        }
    }


    override fun onItemClick(item: OpGetAllPilots) {
        // The selection is stored before navigating, so it is already in the shared view model
        // when moveToPilotFg opens.
        mViewModel.mSelectedPilot = item
        AppUtils.hideSoftKeyboard(requireContext(), mRvPilot)
        findNavController().navigate(R.id.moveToPilotFg)
    }

    /**
     * submitList shows the full list. The same list is handed to the search filter, whose callback
     * passes an Int count to checkIfListEmpty, so a query with no matches shows no_record_found.
     */
    fun setListItem(data: List<OpGetAllPilots>) {
        mSearchPilotAdapter.submitList(data)
        mSearchPilotAdapter.setListAndListenerForSearch(data) {
            val message = getString(R.string.no_record_found)
            checkIfListEmpty(it, message)
        }
    }

    /**
     * With no argument, shows general_api_error with an OK button.
     */
    fun showAlert(message: String = getString(R.string.general_api_error)) {
        showAlert(message, R.string.ok)
    }
}
