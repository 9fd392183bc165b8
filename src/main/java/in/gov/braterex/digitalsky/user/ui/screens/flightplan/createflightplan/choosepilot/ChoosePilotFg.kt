/*
 * Lets the user pick pilots for a flight plan from two lists: the operator's associated pilots and
 * up to three ad hoc pilots. initialize reads the navigation arguments and asks ChoosePilotVM to
 * load pilots for the operator and UIN. The GetAllPilotList observer receives that result, marks
 * the preselected pilots, builds a two-page pager and refreshes the selection count. Switching
 * pages feeds that page's list into the pilot RecyclerView. The count of selected associated
 * pilots plus ad hoc pilots decides whether Continue is visible, and Continue hands both lists
 * back as a navigation result. CreateFlightPlanVM is shared across the flight plan graph and holds
 * the ad hoc pilots, the countdown and the expiry dialog flag.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan.choosepilot

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.EmptyViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.ViewPagerData
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder.ChoosePilotHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.TextImageView
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan.CreateFlightPlanVM
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.setNavigationResult
import `in`.gov.braterex.digitalsky.user.utils.visible

class ChoosePilotFg : BaseNewProgressAndPreviewFg(),
    ItemClickListener<OpGetAllPilots> {
    private lateinit var mBtnContinue: MaterialButton
    /**
     * Scoped to the choosePilotFg graph entry and built by baseViewModelFactory, so it lives as
     * long as that destination's back stack entry.
     */
    private val mVMChoosePilotFg: ChoosePilotVM by navGraphViewModels(R.id.choosePilotFg) { baseViewModelFactory }
    /**
     * Shared by the whole create flight plan graph, so the ad hoc pilots, countdown and dialog
     * flag outlive this fragment.
     */
    private val mViewModel: CreateFlightPlanVM by navGraphViewModels(R.id.create_flight_plan_graph)
    private lateinit var mProgressView: LinearLayoutCompat
    private lateinit var mTextProgress: TextView
    private lateinit var mTxtDateAlert: TextImageView
    private lateinit var mRvPilot: RecyclerView
    private lateinit var mHintText: TextView
    private lateinit var mFABSearchPilot: FloatingActionButton
    private lateinit var adapter: BaseAdapter<OpGetAllPilots>
    private lateinit var mViewPager: ViewPager2
    private lateinit var mTabLayout: TabLayout
    /**
     * Filled by the success callback and marked through each pilot's isSelected flag.
     */
    private var mPilotList: MutableList<OpGetAllPilots> = mutableListOf()
    private var mAdhocPilotList: MutableList<OpGetAllPilots> = mutableListOf()
    private lateinit var mViewPagerAdapter: BaseAdapter<ViewPagerData<Any>>
    /**
     * Total selection, recomputed in showPreview and compared against 3 in onItemClick.
     */
    private var mSelectedPilot = 0
    /**
     * Pilots already chosen earlier, passed in as arguments so the fetched list can be marked with
     * them.
     */
    private var mSelectedPilotList: MutableList<OpGetAllPilots> = mutableListOf()
    private var mReferenceId = ""
    private var mOperatorId = ""
    private var mUIN = ""

    override fun progressIndicator(): View? {
        return mProgressView
    }

    override fun getPreviewForm(): RecyclerView? = null
    override fun getPreviewData(): Nothing? = null

    /**
     *  Shows the Continue button only when progress is complete, hides it otherwise
     */
    override fun progressUpdated(percentComplete: Float) {
        // Exact comparison is enough because showPreview only ever passes 1f or 0f.
        if (percentComplete == 1f) {
            mBtnContinue.visible()
        } else {
            mBtnContinue.gone()
        }
    }

    private fun parseFgArgs() {
        ChoosePilotFgArgs.fromBundle(requireArguments()).apply {
            mOperatorId = OPERATORID
            mReferenceId = REFERENCEID
            mUIN = UIN
            // A null or empty argument list clears the selection; otherwise the given pilots are
            // appended.
            SELECTEDPILOTLIST.let { list ->
                if (list == null || list.isEmpty()) {
                    mSelectedPilotList.clear()
                } else {
                    mSelectedPilotList.addAll(list)
                }
            }

        }
    }

    /**
     * Shows the remaining time alert once fewer than 30 minutes are left
     */
    private val currentTimeObserver = Observer<Long> { currentTime ->
        if (1800L > currentTime) {
            mTxtDateAlert.visibility = View.VISIBLE

            // Once the counter reaches 0 the screen is marked as expired
            val message = if (currentTime > 0L) {
                getString(
                    R.string.time_left_error,
                    DateUtils.formatElapsedTime(currentTime)
                )
            } else if (currentTime == 0L) {
                val expired = getString(R.string.time_expired)
                mTxtDateAlert.setLayoutBackgroundColor(R.color.applicationStatusErrorColor)
                mTxtDateAlert.mDialogMsg = getString(R.string.time_expired_dialog_msg)
                // The flag sits in the shared ViewModel, so the expiry dialog appears only once
                // for the whole graph, even if this fragment is recreated.
                if (!mViewModel.IS_TIME_DIALOG_SHOWN) {
                    mTxtDateAlert.showHelperMessage()
                    mViewModel.IS_TIME_DIALOG_SHOWN = true
                }

                expired
            } else {
                ""
            }
            mTxtDateAlert.setTitle(message)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_choose_pilot
    }

    /**
     * Recounts the selection on every resume, so the Continue button matches the current lists.
     */
    override fun onResume() {
        super.onResume()
        showPreview()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val title = getString(R.string.str_select_pilot)
        val subTitle = getString(R.string.create_flight_plan)
        setScreenTitleAndSubTitle(title, subTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVMChoosePilotFg.apply {
            // A new observer is built for each view, tied to viewLifecycleOwner.
            pilotListReq.observe(viewLifecycleOwner, GetAllPilotList().getObserver())
        }
    }

    override fun initialize(baseView: View) {
        mBtnContinue = baseView.findViewById(R.id.btn_continue)
        // A copy taken from the shared ViewModel at initialize; Continue returns this copy.
        mAdhocPilotList.addAll(mViewModel.adhocPilot)
        // Returns the selected and ad hoc pilots to the previous screen
        mBtnContinue.setOnClickListener {
            // The result is a Pair of the associated pilots marked selected and the ad hoc list.
            setNavigationResult(
                "KEY_CHOOSE_PILOT", Pair(mPilotList.filter { pilot -> pilot.isSelected }, mAdhocPilotList)
            )
            findNavController().popBackStack()
        }

        // The arguments must be parsed before the request, because it uses mOperatorId and mUIN.
        // configureView sets up the views that initPager and displayList later use.
        parseFgArgs()
        getPilotList()
        configureView(baseView)
    }

    private fun getPilotList() {
        mVMChoosePilotFg.getPilotListBasedOnOperator(mOperatorId, mUIN)
    }

    private fun configureView(baseView: View) {
        mTxtDateAlert = baseView.findViewById(R.id.time_layout)

        mHintText = baseView.findViewById(R.id.hint_text)

        mFABSearchPilot = baseView.findViewById(R.id.fab_search_pilot)
        mFABSearchPilot.setOnClickListener {
            // Caps ad hoc pilots at three; with three already chosen, a red toast is shown instead
            // of navigating.
            if (mAdhocPilotList.size < 3) {
                findNavController().navigate(
                    ChoosePilotFgDirections.actionChoosePilotFgToSearchPilotFg(
                        REFERENCEID = mReferenceId,
                        OPERATORID = mOperatorId, UINID = mUIN
                    )
                )
            } else {
                ToastExtension.createRedToast(requireContext(), getString(R.string.adhoc_pilot_selection_error))
            }
        }

        mRvPilot = baseView.findViewById(R.id.rv_pilot)
        // The holder is built on a throwaway View; the same instance is given to the adapter and
        // is later used to push the selected count.
        choosePilotHolder = ChoosePilotHolder(View(requireContext()))
        adapter = BaseAdapter(this, holder = choosePilotHolder)
        mRvPilot.adapter = adapter

        // This progress bar id comes from the library module's resources, not from this app's R.
        mProgressView = baseView.findViewById(com.galvivio.sdk.R.id.progress_bar)

        mTextProgress = baseView.findViewById(R.id.pbText)
        mTextProgress.text = getString(R.string.please_wait)

        mViewPager = baseView.findViewById(R.id.view_pager)
        mTabLayout = baseView.findViewById(R.id.tab_layout)
    }

    override fun onItemClick(item: OpGetAllPilots) {
        showPreview()
        // Checked after the recount, so the green toast appears only when the total is exactly 3.
        if (mSelectedPilot == 3) {
            ToastExtension.createGreenToast(requireContext(), getString(R.string.maximum_pilot), mBtnContinue)
        }
    }

    private lateinit var choosePilotHolder: ChoosePilotHolder

    /**
     * Builds the pages for the associated pilots and the ad hoc pilots
     */
    private fun getPagerList() = mutableListOf(
        ViewPagerData(
            title = getString(R.string.op_associated_pilot, mPilotList.size), itemList = mPilotList
        ),
        ViewPagerData(
            title = getString(R.string.adhoc_pilot, mViewModel.adhocPilot.size),
            itemList = mViewModel.adhocPilot
        )
    )

    @Suppress("UNCHECKED_CAST")
    private fun initPager() {
        mViewPagerAdapter = BaseAdapter(this, EmptyViewHolder(View(requireContext())))
        // The cast widens the item type to Any so the generic pager adapter can accept the pages.
        mViewPagerAdapter.submitList(getPagerList() as MutableList<ViewPagerData<Any>>)
        mViewPager.adapter = mViewPagerAdapter
        // This callback keeps the shared pilot RecyclerView in step with the visible page.
        mViewPager.registerOnPageChangeCallback(pageChangeCallback)

        // For attaching tab names to their respective list
        TabLayoutMediator(
            mTabLayout,
            mViewPager
        ) { tab, position ->
            tab.text = getPagerList()[position].title
        }.attach()

        // Selects the first tab so that the associated pilots page is shown first.
        mTabLayout.getTabAt(0)!!.select()
    }

    /**
     * Callback for [ViewPager2] android library
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Position 0 is the associated pilots page and position 1 is the ad hoc page. An empty
        // page shows the hint text instead of the list.
        override fun onPageSelected(position: Int) {
            getPagerList()[position].apply {
                displayList(itemList)
                adapter.submitList(this.itemList)
            }
        }
    }

    /**
     * To display count on Preview section and on disabling Continue button
     */
    private fun showPreview() {
        // For example, two associated pilots marked selected plus one ad hoc pilot gives 3, which
        // shows Continue.
        mSelectedPilot = mPilotList.filter { it.isSelected }.size + mAdhocPilotList.size
        choosePilotHolder.setSelectedCount(mSelectedPilot)
        if (mSelectedPilot > 0) {
            progressUpdated(1f)
        } else {
            progressUpdated(0f)
        }
    }

    /**
     * To show either list view or [R.id.hint_text] based on available or not available data respectively
     */
    private fun displayList(itemList: List<OpGetAllPilots>) {
        if (itemList.isEmpty()) {
            mRvPilot.gone()
            mHintText.visible()
        } else {
            mRvPilot.visible()
            mHintText.gone()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skips registering when the countdown already has an active observer, so the alert is not
        // updated twice.
        if (!mViewModel.currentTime.hasActiveObservers())
            mViewModel.currentTime.observe(viewLifecycleOwner, currentTimeObserver)
    }

    /**
     * Shows an alert with the given message and an OK button
     */
    fun showAlert(message: String = getString(R.string.general_api_error)) {
        // Falls back to the general API error text with an OK button.
        showAlert(message, R.string.ok)
    }

    inner class GetAllPilotList : EventResourceObserver<List<OpGetAllPilots>>(handler = this@ChoosePilotFg) {
        override fun success(data: List<OpGetAllPilots>?) {
            super.success(data)
            // Null data shows the generic alert instead of building the pager.
            data?.let { p ->
                mPilotList.addAll(mVMChoosePilotFg.getPilotList(p, mSelectedPilotList))
                initPager()
                showPreview()
            } ?: showAlert()
        }

        override fun error(msg: String?, data: List<OpGetAllPilots>?, ex: Throwable?) {
            super.error(msg, data, ex)
            // A null message falls back to the generic error alert.
            msg?.let {
                showAlert(it)
            } ?: showAlert()
        }
    }
}
