/*
 * Shows a searchable, category-filterable list in a RecyclerView, with an empty-state text, an
 * optional add button and an expandable chip filter panel, while subclasses supply the data,
 * holder, listeners, filters and texts. `initialize` builds the adapter and submits `getList`. The
 * options menu routes SearchView text changes to the adapter's filter. The filter menu item fills
 * the expandable panel with chip groups, and checked chip labels collect in one shared list that
 * is applied to the adapter when Done is tapped. `updateList` pushes new data into both the
 * adapter's search source and its displayed list.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.baselist

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.custom.ExpandableLayout
import `in`.gov.braterex.digitalsky.user.utils.gone

/**
 * The lateinit views are assigned in `configureView`, and the menu items and SearchView in
 * `onCreateOptionsMenu`, so reading any of them before those run throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseListFragment<T> : BaseFragment(), View.OnClickListener {

    private lateinit var mTxtEmpty: TextView
    private lateinit var mLLContainer: LinearLayout
    private lateinit var mLLParent: LinearLayout
    private lateinit var mFABAdd: FloatingActionButton
    private lateinit var mExpandableLayout: ExpandableLayout
    private lateinit var mFilterMenuItem: MenuItem
    private lateinit var mSearchItem: MenuItem
    private lateinit var mTxtDone: TextView
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mSearch: SearchView
    private lateinit var mAdapter: BaseAdapter<T>

    /**
     * Labels of the currently checked chips, shared by every filter group. A label that is in two
     * groups maps to one entry. The list outlives re-inflation of the panel and reaches the
     * adapter only on Done or when a preselected chip is added.
     */
    private val mCategoryFilterList = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, `onCreateOptionsMenu` and `onOptionsItemSelected` are never called, and
        // the search and filter items never appear.
        setHasOptionsMenu(true)
    }

    override fun initialize(baseView: View) {
        configureView(baseView)
    }

    private fun configureView(baseView: View) {
        mLLContainer = baseView.findViewById(R.id.container_filter)
        mFABAdd = baseView.findViewById(R.id.fab_add)
        if (showFabAdd())
            mFABAdd.show()
        else
            mFABAdd.hide()
        mFABAdd.setOnClickListener {
            // The provider is asked on every click, so with the default null a click does nothing.
            fabClickListener()?.invoke()
        }
        mTxtEmpty = baseView.findViewById(R.id.txt_empty)
        mLLParent = baseView.findViewById(R.id.ll_parent)
        mExpandableLayout = baseView.findViewById(R.id.expandable_layout)
        mTxtDone = baseView.findViewById(R.id.button_done)
        mTxtDone.setOnClickListener(this)
        mRecycleView = baseView.findViewById(R.id.recycle_view)
        mAdapter = BaseAdapter(getListItemClickListener(), getHolder<T>())
        // The search callback receives the size of the search result, and on zero it shows "No
        // record found" instead of `textForEmpty`.
        mAdapter.setListAndListenerForSearch(getList<T>()) {
            checkIfListEmpty(it, "No record found")
        }
        mRecycleView.adapter = mAdapter
        mAdapter.submitList(getList<T>())
        // Passing 1 forces the non-empty branch, so on setup the RecyclerView is shown and the
        // empty text is hidden until `updateList` or a search reports zero.
        checkIfListEmpty(1)
    }

    /**
     * Only exactly zero shows the empty text. The default text comes from `textForEmpty` at each
     * call, so it can change between calls.
     */
    private fun checkIfListEmpty(size: Int, text: String = textForEmpty()) {
        if (size == 0) {
            mTxtEmpty.text = text
            mTxtEmpty.visibility = View.VISIBLE
            mRecycleView.visibility = View.GONE
        } else {
            mTxtEmpty.visibility = View.GONE
            mRecycleView.visibility = View.VISIBLE
        }
    }

    protected fun hideEmptyText() {
        mTxtEmpty.gone()
    }

    protected fun scrollToPosition(position: Int) {
        mRecycleView.scrollToPosition(position)
    }

    /**
     * Each call adds a further decoration rather than replacing one. If the drawable cannot be
     * loaded, the decoration keeps its own default divider.
     */
    protected fun setListDivider(drawable: Int = R.drawable.default_divider) {
        val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), drawable)?.let { dr -> itemDecor.setDrawable(dr) }
        mRecycleView.addItemDecoration(itemDecor)
    }

    private fun addMultipleFilter(genericFilterList: List<GenericFilter>) {
        // Clearing first stops the groups from piling up each time the filter item is tapped. Each
        // inflated group gets its index as its view id, so n groups get ids 0 to n-1.
        mLLContainer.removeAllViews()
        for (i in genericFilterList.indices) {
            val myView = layoutInflater.inflate(R.layout.item_filter, null)
            myView.id = i
            addHeaderAndChip(genericFilterList[i], myView)
            mLLContainer.addView(myView)
        }
    }

    private fun addHeaderAndChip(listModel: GenericFilter, myView: View) {
        val txtName = myView.findViewById(aero.aai.digitalskyplatform.R.id.txt_header) as TextView
        val chipGroup = myView.findViewById(R.id.chipGroup) as ChipGroup
        txtName.text = listModel.header
        for (i in listModel.chipList.indices) {
            val chip: Chip =
                layoutInflater.inflate(R.layout.single_chip_layout, chipGroup, false) as Chip
            // The listener is attached before `isChecked` is set, so a preselected chip adds its
            // label straight away. For example, chips A (selected) and B leave the list as [A],
            // and the adapter is filtered by [A].
            chip.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {
                        // The contains check keeps labels unique when the same text is checked in
                        // several groups. Unchecking removes one occurrence.
                        if (!mCategoryFilterList.contains(buttonView.text.toString()))
                            mCategoryFilterList.add(buttonView.text.toString())
                    } else
                        mCategoryFilterList.remove(buttonView.text.toString())
                }
            })
            chip.text = listModel.chipList[i].itemName
            chip.isChecked = listModel.chipList[i].isSelected
            if (listModel.chipList[i].isSelected) mAdapter.categoryFilter(mCategoryFilterList)
            chipGroup.addView(chip)
        }
    }

    /**
     * Unchecking or checking chips changes only the shared list. The adapter sees it here, after
     * the overlay is cleared and the icon shows whether any label is still selected.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_done -> {
                setBackgroundFilter(false)
                updateFilterIcon()
                mAdapter.categoryFilter(mCategoryFilterList)
                mExpandableLayout.collapse()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        mSearchItem = menu.findItem(R.id.action_search)
        mFilterMenuItem = menu.findItem(R.id.action_filter)
        // With no filters from the subclass, the filter item stays hidden. `updateFilterIcon`
        // needs `mFilterMenuItem`, so it must come after this assignment.
        mFilterMenuItem.isVisible = getGenericFilterList().isNotEmpty()
        updateFilterIcon()
        // The cast needs the menu's search item to declare a SearchView action view.
        mSearch = MenuItemCompat.getActionView(mSearchItem) as SearchView
        mSearch.queryHint = searchHint()
        mSearchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })
        mSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Every keystroke runs the adapter's filter; a null text is ignored. Returning false
            // leaves the SearchView's default handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    mAdapter.filter.filter(newText)
                }
                return false
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                // The chip groups are rebuilt from `getGenericFilterList` on each tap, so a chip's
                // checked state comes from the model's `isSelected` at that moment.
                addMultipleFilter(getGenericFilterList())
                mExpandableLayout.expand()
                setBackgroundFilter(true)
                true
            }
            R.id.action_search -> {
                // The expand and collapse listeners only return true, so the filter item comes
                // back only when the menu is rebuilt, for example through `updateMenu`.
                mFilterMenuItem.isVisible = false
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    protected fun setSearchIconVisibility(visibility: Boolean) {
        // Calls made before the menu exists are ignored instead of throwing.
        if (this::mSearchItem.isInitialized) {
            mSearchItem.isVisible = visibility
        }
    }

    private fun setBackgroundFilter(isExpanded: Boolean) {
        if (isExpanded) {
            // While the panel is open, the clickable parent takes the touches and the grey overlay
            // dims the content behind it.
            mLLParent.isClickable = true
            mLLParent.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparentGrayOverlayDarker
                )
            )
        } else {
            mLLParent.isClickable = false
            mLLParent.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun updateFilterIcon() {
        if (mCategoryFilterList.size > 0) {
            mFilterMenuItem.setIcon(R.drawable.ic_filter_selected)
        } else {
            mFilterMenuItem.setIcon(R.drawable.ic_filter_empty)
        }
    }

    /**
     * The incoming list is copied into a new list that feeds both the search source and the
     * displayed list, so later searches run over the new data. An empty list shows `textForEmpty`.
     */
    protected fun updateList(list: List<T>) {
        val filtered = mutableListOf<T>()
        filtered.addAll(list)
        mAdapter.updateListForSearch(filtered)
        mAdapter.submitList(filtered)
        checkIfListEmpty(filtered.size)
    }

    protected fun updateList() {
        val filtered = mutableListOf<T>()
        filtered.addAll(getList<T>().toMutableList())
        mAdapter.updateListForSearch(filtered)
        mAdapter.submitList(filtered)
        checkIfListEmpty(filtered.size)
        // After re-reading `getList`, every row is also redrawn, not only the rows that changed.
        mAdapter.notifyDataSetChanged()
    }

    protected fun updateMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * The function's own T hides the class's T. Callers here pass the class's T explicitly, and
     * the list is requested twice during setup.
     */
    abstract fun <T> getList(): List<T>

    abstract fun <T> getHolder(): BaseViewHolder<T>

    abstract fun searchHint(): String

    open fun showFabAdd() = false

    open fun fabClickListener(): (() -> Unit)? {
        return null
    }

    abstract fun getListItemClickListener(): BaseRecyclerListener

    abstract fun getGenericFilterList(): List<GenericFilter>

    abstract fun textForEmpty(): String

    /**
     * The layout must contain every id that `configureView` looks up, or `findViewById` returns
     * null for the lateinit fields.
     */
    override fun getLayoutId(): Int {
        return R.layout.fg_base_list
    }
}
