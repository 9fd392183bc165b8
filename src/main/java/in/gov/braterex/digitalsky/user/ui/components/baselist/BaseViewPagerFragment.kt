/*
 * Fragment base that shows the pages from getPagerList in a ViewPager2, with one TabLayout tab per
 * page titled from its ViewPagerData. A BaseAdapter treats each page as an item, using
 * EmptyViewHolder as its holder prototype. initialize wires the adapter, the page callback, the
 * tab mode and the mediator, then selects the tab whose status matches getSelectedTab. Each page
 * selection goes to getPageChangeCallback, and onDestroy removes the callback.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.baselist

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.PageChangeListener

abstract class BaseViewPagerFragment<T> : BaseListFragment<T>() {

    private lateinit var mViewPager: ViewPager2
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPagerAdapter: BaseAdapter<ViewPagerData<Any>>

    abstract fun getPagerList(): List<ViewPagerData<T>>

    abstract fun getPageChangeCallback(): BaseRecyclerListener?

    open fun getSelectedTab(): DashboardStatus? {
        return null
    }

    open fun getTabMode(): Int {
        return TabLayout.MODE_FIXED
    }

    /**
     * Returns the first page's items under an unchecked cast; an empty pager list throws
     * IndexOutOfBoundsException.
     */
    override fun <T> getList(): List<T> {
        @Suppress("UNCHECKED_CAST")
        return getPagerList()[0].itemList as List<T>
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_base_view_pager
    }

    override fun initialize(baseView: View) {
        super.initialize(baseView)
        mViewPager = baseView.findViewById(R.id.view_pager)
        mTabLayout = baseView.findViewById(R.id.tab_layout)
        // The blank View only backs the prototype holder; its from() inflates the real row.
        mViewPagerAdapter =
            BaseAdapter(getListItemClickListener(), EmptyViewHolder(View(requireContext())))
        @Suppress("UNCHECKED_CAST")
        mViewPagerAdapter.submitList(getPagerList() as MutableList<ViewPagerData<Any>>)
        mViewPager.adapter = mViewPagerAdapter
        mViewPager.registerOnPageChangeCallback(pageChangeCallback)
        mTabLayout.tabMode = getTabMode()
        TabLayoutMediator(
            mTabLayout,
            mViewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = getPagerList()[position].title }).attach()
        // The mediator creates the tabs in attach(), so selection must come after it. An index
        // with no tab gives null, and !! then throws.
        mTabLayout.getTabAt(setTabInLayout())!!.select()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run before initialize has assigned mViewPager, so the guard stops an
        // UninitializedPropertyAccessException.
        if (::mViewPager.isInitialized) mViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Returns the index of the first page whose status equals the selected one, or 0 when none
     * matches or nothing is selected. Example: statuses [A, B, C] with B selected gives 1.
     */
    private fun setTabInLayout(): Int {
        val status = getSelectedTab()
        status?.let { selectedStatus ->
            getPagerList().forEachIndexed { index, viewPagerData ->
                if (viewPagerData.status != null && viewPagerData.status == selectedStatus) {
                    return index
                }
            }
        }
        return 0
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // This throws if the callback is null or is not a PageChangeListener.
        override fun onPageSelected(position: Int) {
            (getPageChangeCallback() as PageChangeListener).onPageChange(position)
        }
    }
}
