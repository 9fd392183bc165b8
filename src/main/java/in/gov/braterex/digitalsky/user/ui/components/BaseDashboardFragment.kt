/*
 * Sets up a dashboard whose bottom navigation bar drives a nested navigation host. Subclasses
 * supply the menu entries, tab limit, start destination, start arguments and profile state.
 * initialize builds the menu, inflates the graph, records which destinations are top level, then
 * ties together the bar, the action bar and the controller. Those recorded ids decide when the bar
 * is visible and which screens show no up arrow. Tab selection navigates only once a profile
 * exists.
 */
package `in`.gov.braterex.digitalsky.user.ui.components

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.dashboardfactory.BottomMenuData

abstract class BaseDashboardFragment : BaseFragment() {

    abstract val maxTab: Int
    abstract val startDestination: Int
    abstract val bundle: Bundle
    abstract val navMenuList: List<BottomMenuData>
    abstract val isProfileCreated: Boolean
    /**
     * Filled by getMenuIdList. A tab that points at a nested graph is stored as that graph's start
     * destination id, because that is the id the controller reports.
     */
    private val mMenuItemList=mutableListOf<Int>()
    /**
     * Replaced with maxTab when the view is set up, so the 5 applies only before that.
     */
    private var mMaxTab=5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the action bar's home clicks.
        setHasOptionsMenu(true)
    }

    override fun initialize(baseView: View) {
        setUpBottomNavView(baseView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun setUpBottomNavView(root: View) {
        val navView: BottomNavigationView = root.findViewById<BottomNavigationView>(R.id.nav_view)
            .apply {
                mMaxTab = maxTab
                this.menu.clear()
            }
        // getFinalMenuList adds to this list when it is longer than maxTab, so in that case the
        // subclass list must support add.
        val navMenuList = navMenuList as MutableList
        val filteredNavMenuList = getFinalMenuList(navMenuList)

        val preparedMenu = prepareMenu(navView, filteredNavMenuList)

        val navHostFragment: NavHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_graph)
        // This must run before the listener and AppBarConfiguration below, since both read
        // mMenuItemList.
        getMenuIdList(preparedMenu, graph)
        graph.startDestination = startDestination
        navController.setGraph(graph, bundle)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (mMenuItemList.contains(destination.id))
                navView.visibility = View.VISIBLE
            else
                navView.visibility = View.GONE
        }

        val configuration = AppBarConfiguration.Builder(*mMenuItemList.toIntArray()).build()
        NavigationUI.setupActionBarWithNavController(activity as AppCompatActivity, navController, configuration)

        navView.setupWithNavController(navController)
        // An empty listener makes tapping the current tab do nothing.
        navView.setOnNavigationItemReselectedListener { }
        // Returning false when no profile has been created leaves the tapped item unselected and
        // skips navigation.
        navView.setOnNavigationItemSelectedListener { item ->
            if (isProfileCreated) {
                // Single top avoids stacking a copy of the current screen, and popping to the
                // start destination without removing it keeps start as the base of the back stack.
                val navOptions = NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(startDestination, false)
                        .build()

                val bundle = bundle
                // With 7 entries and maxTab 5, the backing list becomes the first 4, then the menu
                // entry, then the old items 4 to 6, which is 8 entries. subList(5, 8) then puts
                // those last three into MORE_LIST.
                if (item.title == getString(R.string.menu) && navMenuList.size > mMaxTab) {
                    val moreList = ArrayList<BottomMenuData>()
                    moreList.addAll(navMenuList.subList(mMaxTab, navMenuList.size))
                    bundle.putParcelableArrayList("MORE_LIST", moreList)
                }
                navController.navigate(item.itemId, bundle, navOptions)
                true
            } else false
        }
    }

    private fun getMenuIdList(menu: Menu, graph: NavGraph) {
        for (i in 0..menu.size()-1) {
            val id = if (graph.findNode(menu.getItem(i).itemId) is NavGraph)
                (graph.findNode(menu.getItem(i).itemId) as NavGraph).startDestination
            else menu.getItem(i).itemId
            mMenuItemList.add(id)
        }
    }

    private fun prepareMenu(navView: BottomNavigationView, bottomMenuData: List<BottomMenuData>): Menu {
        navView.menu.let { menu ->
            bottomMenuData.forEach { data ->
                menu.add(0, data.itemId, 0, data.titleRes).apply {
                   this.setIcon(data.iconRes)
                }
            }
            return menu
        }
    }

    // The menu entry is added through the sublist view, so it is also inserted into the backing list
    // and the overflow items start at index mMaxTab there.
    private fun getFinalMenuList(navMenuList: MutableList<BottomMenuData>): MutableList<BottomMenuData> =
            if (navMenuList.size > mMaxTab) {
                // Taking mMaxTab - 1 entries leaves room for the added menu entry, so the bar
                // shows exactly mMaxTab items.
                navMenuList.subList(0, mMaxTab - 1).apply {
                    add(BottomMenuData(titleRes = R.string.menu, iconRes = R.drawable.ic_menu, itemId = R.id.moreFragment))
                }
            } else navMenuList
}
