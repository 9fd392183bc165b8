/*
 * Lets the user pick an RPAS for a flight plan. It loads the operator's UIN list through
 * ChooseDroneVM and shows it in a RecyclerView that can be narrowed by text search and by category
 * chips. Tapping an item stores it and asks the view model for that item's RPAS data. When the
 * data arrives, the item's uin and isOpSpecIssued are copied into it, it is returned as the
 * navigation result "KEY_CHOOSE_RPAS", and the screen pops. Filter selections, the remaining-time
 * countdown and the expiry-dialog flag live in CreateFlightPlanVM, which is shared across the
 * create flight plan graph.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.choosedrone

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RPASData
import `in`.gov.braterex.digitalsky.user.api.uinlist.UinListResponse
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder.ChooseDroneHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.ExpandableLayout
import `in`.gov.braterex.digitalsky.user.ui.custom.TextImageView
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan.CreateFlightPlanVM
import `in`.gov.braterex.digitalsky.user.utils.setNavigationResult

class ChooseDroneFg : BaseFragment(), View.OnClickListener, ItemClickListener<UinListResponse> {

    override fun getLayoutId(): Int = R.layout.fg_choose_drone

    /**
     * Scoped to this destination's back-stack entry and built by baseViewModelFactory, so it lives
     * only as long as this screen.
     */
    private val mVMChooseDrone: ChooseDroneVM by navGraphViewModels<ChooseDroneVM>(R.id.chooseDroneFg) { baseViewModelFactory }
    /**
     * Scoped to the whole create flight plan graph, so chip selections and timer state outlive
     * this screen and are shared with the others in that graph.
     */
    private val viewModel: CreateFlightPlanVM by navGraphViewModels(R.id.create_flight_plan_graph)
    private lateinit var mTxtEmpty: TextView
    private lateinit var mChooseDroneAdapter: BaseAdapter<UinListResponse>
    private lateinit var mProgressView: LinearLayoutCompat
    private lateinit var mTxtDone: TextView
    private lateinit var mLLParent: LinearLayout //parent layout
    private lateinit var mDroneSearch: SearchView
    private lateinit var mChipGroup: ChipGroup
    /**
     * Set by onItemClick and read with !! when RPAS data succeeds, so a tap must come before any
     * successful RPAS response.
     */
    private var mUinListResponse: UinListResponse? = null
    private lateinit var mTxtDateAlert: TextImageView
    private lateinit var mExpandableLayout: ExpandableLayout
    private lateinit var mTextProgress: TextView
    private lateinit var mRvDrone: RecyclerView


    /**
     * Stays empty until onCreate reads it from the navigation arguments.
     */
    private var mOperatorId: String = ""
    /**
     * Each label becomes one chip, and the chip's text is the exact string stored in the category
     * filter list.
     */
    private val mChipTypeList = arrayListOf("Nano", "Micro", "Small", "Medium", "Large", "Big")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before initialize runs, so getUINList already has the operator id.
        mOperatorId = ChooseDroneFgArgs.fromBundle(requireArguments()).OPERATORID
    }

    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(getString(R.string.str_select_rpas), getString(R.string.create_flight_plan))
        configureView(baseView)

        // Both observers are registered before the list request; the RPAS observer handles
        // responses to setRPASId from onItemClick.
        mVMChooseDrone.uinListReq.observe(viewLifecycleOwner, GetUINList().getObserver())
        mVMChooseDrone.rpasDataResponse.observe(viewLifecycleOwner, RPASDataObserver().getObserver())
        mVMChooseDrone.getUINList(mOperatorId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this, onCreateOptionsMenu is never called, and the search and filter items would
        // not appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The screen that opened this one is already stopped here, so this subscribes when no
        // other observer is active.
        if (!viewModel.currentTime.hasActiveObservers()) {
            viewModel.currentTime.observe(viewLifecycleOwner, currentTimeObserver)
        }
    }

    /**
     * Observer for displaying the remaining time
     */
    private val currentTimeObserver = Observer<Long> {
        // The value is in seconds, as formatElapsedTime expects, so the alert appears only under
        // 30 minutes. For example, 754 shows "12:34", while 1800 or more leaves the banner as it
        // was.
        if (1800L > it) {
            mTxtDateAlert.visibility = View.VISIBLE
            val msg =
                if (it > 0) {
                    getString(R.string.time_left_error, DateUtils.formatElapsedTime(it))
                } else if (it == 0L) {
                    mTxtDateAlert.setLayoutBackgroundColor(R.color.applicationStatusErrorColor)
                    mTxtDateAlert.mDialogMsg = getString(R.string.time_expired_dialog_msg)
                    if (!viewModel.IS_TIME_DIALOG_SHOWN) {
                        mTxtDateAlert.showHelperMessage()
                        viewModel.IS_TIME_DIALOG_SHOWN = true
                    }
                    getString(R.string.time_expired)
                } else ""
            mTxtDateAlert.setTitle(msg)
        }
    }

    private fun configureView(baseView: View) {
        mProgressView = baseView.findViewById(R.id.progress_bar)
        mTextProgress = baseView.findViewById(R.id.pbText)
        mTextProgress.text = getString(R.string.please_wait)
        mTxtEmpty = baseView.findViewById(R.id.txt_empty)
        mTxtDateAlert = baseView.findViewById(R.id.time_layout)
        mLLParent = baseView.findViewById(R.id.ll_parent)
        mExpandableLayout = baseView.findViewById(R.id.expandable_layout)
        mTxtDone = baseView.findViewById(R.id.button_done)
        mTxtDone.setOnClickListener(this)
        mChipGroup = baseView.findViewById(R.id.chipGroup)
        addChip(mChipTypeList)

        // The holder is built over an empty View and handed to BaseAdapter, with this fragment as
        // the item click listener.
        val viewHolder = ChooseDroneHolder(View(requireContext()))
        mRvDrone = baseView.findViewById(R.id.rv_drone)
        mChooseDroneAdapter = BaseAdapter(this, viewHolder)
        mRvDrone.adapter = mChooseDroneAdapter
    }

    /**
     * If the caller passes no message, the search_drone text is shown; a count of zero swaps the
     * list for that message.
     */
    private fun checkIfListEmpty(count: Int, errMsg: String? = context?.getString(R.string.search_drone)) {
        if (count == 0) {
            mTxtEmpty.text = errMsg
            mTxtEmpty.visibility = View.VISIBLE
            mRvDrone.visibility = View.GONE
        } else {
            mTxtEmpty.visibility = View.GONE
            mRvDrone.visibility = View.VISIBLE
        }
    }

    /**
     * Displays the type list as chips.
     * Iterates the type list and adds a chip per item.
     * A checked chip is added to the category filter list, an unchecked one removed.
     */
    private fun addChip(chipList: java.util.ArrayList<String>) {
        for (chipViewType in chipList)  {
            // attachToRoot is false because the chip is added to the group explicitly below.
            val chip = layoutInflater.inflate(R.layout.single_chip_layout, mChipGroup, false) as Chip
            // The listener reads the chip's text when it fires, so setting the text afterwards is
            // fine. The list is only applied to the adapter when Done is pressed.
            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    viewModel.mCategoryFilterList.add(buttonView.text.toString())
                } else {
                    viewModel.mCategoryFilterList.remove(buttonView.text.toString())
                }
            }
            chip.text = chipViewType
            mChipGroup.addView(chip)
        }
    }

    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!.id) {
            R.id.button_done -> {
                // This runs while the panel is still expanded, so the overlay is cleared before
                // collapse.
                setBackgroundFilter()
                mChooseDroneAdapter.categoryFilter(viewModel.mCategoryFilterList)
                mExpandableLayout.collapse()
            }
        }
    }

    /**
     * Inflates the search menu and sets up the search view.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_search, menu)
        val menuSearch = menu.findItem(R.id.action_search)
        val menuFilter = menu.findItem(R.id.action_filter)

        if (menuSearch != null) {
            with(menuSearch) {
                // Search opens expanded, and collapsing it pops this screen, so closing search
                // leaves the picker.
                expandActionView()
                setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        return true
                    }

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        findNavController().popBackStack()
                        return true
                    }
                })
            }

            mDroneSearch = MenuItemCompat.getActionView(menuSearch) as SearchView
            mDroneSearch.queryHint = getString(R.string.choose_drone_msg)
            mDroneSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit handling to the SearchView.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let {
                        // Each change in text filters the adapter; null text is ignored.
                        mChooseDroneAdapter.filter.filter(it)
                    }
                    return false
                }
            })
            // The superclass is only called when the search item exists.
            super.onCreateOptionsMenu(menu, menuInflater)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                // This runs before toggle, so it sees the old state: when expanded, the overlay is
                // removed as the panel closes; when collapsed, the gray overlay is added as it
                // opens.
                setBackgroundFilter()
                mExpandableLayout.toggle()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setBackgroundFilter() {
        when {
            // Color 0 is fully transparent, which removes the overlay.
            mExpandableLayout.isExpanded -> {
                mLLParent.isClickable = false
                mLLParent.setBackgroundColor(0)
            }
            else -> {
                // While the panel is open, the parent is clickable and dimmed.
                mLLParent.isClickable = true
                mLLParent.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.transparentGrayOverlayDarker
                ))
            }
        }
    }

    override fun onItemClick(item: UinListResponse) {
        // Kept so the RPAS observer can copy uin and isOpSpecIssued from this item into the
        // returned data.
        mUinListResponse = item
        mVMChooseDrone.setRPASId(item.rpaId)
    }

    /**
     * To show alert message
     */
    fun showAlert(alertMsg: String = getString(R.string.general_api_error)) {
        showAlert(alertMsg, R.string.ok)
    }

    fun setListItem(data: List<UinListResponse>) {
        mChooseDroneAdapter.submitList(data)
        // The adapter gets the full list for searching and reports the item count after each
        // filter; zero shows no_record_found.
        mChooseDroneAdapter.setListAndListenerForSearch(data) { itemCount ->
            checkIfListEmpty(itemCount, getString(R.string.no_record_found))
        }
    }

    inner class GetUINList() : EventResourceObserver<List<UinListResponse>>(handler = this@ChooseDroneFg) {
        override fun success(data: List<UinListResponse>?) {
            super.success(data)
            // Null data counts as a failure and shows the general API error.
            data?.let {
                setListItem(it)
            } ?: showAlert()
        }

        override fun error(msg: String?, data: List<UinListResponse>?, ex: Throwable?) {
            super.error(msg, data, ex)
            // Without a message, the general API error text is used.
            msg?.let {
                showAlert(it)
            } ?: showAlert()
        }
    }

    private inner class RPASDataObserver : EventResourceObserver<RPASData>(handler = this@ChooseDroneFg) {
        override fun success(data: RPASData?) {
            super.success(data)
            data?.let {
                // The search listener is detached before leaving, so no further query text reaches
                // the adapter.
                mDroneSearch.setOnQueryTextListener(null)
                // This throws if the selection was not stored first.
                it.uin = mUinListResponse!!.uin
                it.isOpSpecIssued = mUinListResponse!!.isOpSpecIssued
                // The previous destination reads the chosen RPAS under this key.
                setNavigationResult("KEY_CHOOSE_RPAS", it)
                findNavController().popBackStack()
            } ?: showAlert()
        }

        override fun error(msg: String?, data: RPASData?, ex: Throwable?) {
            super.error(msg, data, ex)
            // Unlike GetUINList, a null message shows no alert.
            msg?.let { showAlert(it, R.string.ok) }
        }
    }
}
