/*
 * Shows the company officials held in a view model's list of key-to-value maps, turning each map
 * into a row holder whose index is its position in that list. The view model is scoped to the
 * op_company_graph navigation graph, so the add/edit screen reached from here shares the same
 * list. The floating button opens that screen with -1. A row's edit action opens it with the row's
 * index, and its delete action removes the entry in place and rebuilds the rows. The
 * arrangeListItem method uses the lateinit adapter and empty view, so both must be set in
 * initialize before the observer first delivers data.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.helpers.CompanyOfficialDetailKeys
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.helpers.CompanyOfficialDetailListVH
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.helpers.CompanyOfficialListDataHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.vm.OPCompanyProfileVM
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class OPCompanyOfficialListFg : BaseFragment() {
    private lateinit var mRecyclerAdapter: GenericAdapter<CompanyOfficialListDataHolder>
    private lateinit var mFabButton: FloatingActionButton
    private lateinit var mEmptyView: TextView
    /**
     * Nav-graph scoping keeps this instance alive while any destination of op_company_graph is on
     * the back stack; the factory comes from BaseFragment.
     */
    private val viewModel by navGraphViewModels<OPCompanyProfileVM>(R.id.op_company_graph) {
        baseViewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new value rebuilds every row, and tying the observer to viewLifecycleOwner stops
        // updates once the view is destroyed.
        viewModel.companyOfficialDetailsMap.observe(
            viewLifecycleOwner
        ) {
            arrangeListItem(it)
        }
    }

    /**
     * This runs each time the view is restored, so the titles are set again after returning from
     * the add/edit screen.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(
            getString(R.string.company_official_details),
            getString(R.string.company_operator)
        )
    }

    override fun initialize(baseView: View) {
        setUpRecyclerView(baseView)
        mEmptyView = baseView.findViewById(R.id.listHelperMessage)
        mFabButton = baseView.findViewById(R.id.fabAddCompanyOfficial)
        mFabButton.setOnClickListener {
            // The row edit listener passes a real list index, so -1 is the value that separates
            // this call from an edit.
            findNavController().navigate(
                OPCompanyOfficialListFgDirections.addEditCompanyOfficial(-1 )
            )
        }

    }

    private fun setUpRecyclerView(baseView: View) {
        with(baseView.findViewById<RecyclerView>(R.id.companyOfficialRecycler)) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            mRecyclerAdapter =
                object : GenericAdapter<CompanyOfficialListDataHolder>(null) {

                    override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                        return CompanyOfficialDetailListVH(view)
                    }

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                        // The holder is expected to implement Binder. It receives the edit
                        // listener first and the delete listener second.
                        val binder = holder as Binder<CompanyOfficialListDataHolder>
                        binder.bindWithMultipleListeners(
                            listItems[position],
                            arrayListOf(EditClickListener(), DeleteClickListener()) , )
                    }

                    override fun getLayoutId(
                        position: Int,
                        obj: CompanyOfficialListDataHolder
                    ): Int {
                        return R.layout.company_official_detail_row_item
                    }

                }
            adapter = mRecyclerAdapter
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

    }

    /**
     * For input [{COMPANY_FNAME: "A", COMPANY_LNAME: "B"}, {COMPANY_DESIGNATION: "C"}] this gives
     * holder 0 with fname A and lname B, and holder 1 with designation C. Both holders get the
     * same label strings, and any other key is ignored.
     */
    private fun arrangeListItem(data: ArrayList<Map<CompanyOfficialDetailKeys, String>>) {

        val listMutable = mutableListOf<CompanyOfficialListDataHolder>()
        data.forEachIndexed { index, companyOfficialListDataHolder ->
            val listHolder = CompanyOfficialListDataHolder(
                index = index
            )
            listHolder.designationK = getString(
                R.string.designation
            )

            listHolder.fnameK = getString(
                R.string.name
            )

            companyOfficialListDataHolder.forEach {
                when (it.key) {

                    CompanyOfficialDetailKeys.COMPANY_DESIGNATION -> {
                        listHolder.designation = it.value
                    }

                    CompanyOfficialDetailKeys.COMPANY_FNAME -> {
                        listHolder.fname = it.value
                    }

                    CompanyOfficialDetailKeys.COMPANY_LNAME -> {
                        listHolder.lname = it.value
                    }

                    else -> {

                    }
                }
            }

            listMutable.add(
                listHolder
            )
        }
        // One holder is made per map, so both checks below agree; together they show the empty
        // message only when there are no rows.
        mRecyclerAdapter.setItems(listMutable)
        if (data.isNullOrEmpty() || listMutable.isNullOrEmpty()) {
            mEmptyView.visible()

        } else {
            mEmptyView.gone()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_op_company_official_list
    }

    /**
     * The clicked view's tag must be the row's CompanyOfficialListDataHolder, or the cast fails.
     */
    inner class DeleteClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            (view?.tag as CompanyOfficialListDataHolder).index.let {
                // Removing from the LiveData's list in place does not call setValue, so observers
                // are not notified. That is why arrangeListItem is called by hand below.
                viewModel.companyOfficialDetailsMap.value?.removeAt(
                    it
                )
                mRecyclerAdapter.notifyItemRemoved(it)
                mRecyclerAdapter.refreshRecyclerView()
            }
            // Rebuilding renumbers the indices. Deleting index 1 of three entries leaves two rows,
            // indexed 0 and 1, so later edit and delete clicks still point at the right entry.
            viewModel.companyOfficialDetailsMap.value?.let {
                arrangeListItem(
                    it
                )
            }
        }

    }

    /**
     * The row's index is passed on so the add/edit screen can find that entry in the shared view
     * model list.
     */
    inner class EditClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            (view?.tag as CompanyOfficialListDataHolder).index.let {
                findNavController().navigate(
                    OPCompanyOfficialListFgDirections.addEditCompanyOfficial(it)
                )
            }
        }
    }
}
