/*
 * Lets a foreign pilot pick an employer during registration. A search box in the options menu
 * sends the submitted query to the shared registration view model, and the single employer found
 * is shown in the list. The fragment also observes a filtered employer list from that view model.
 * Both sources replace the adapter contents and toggle the empty-list hint. Tapping a row clears
 * the query, leaves the screen and stores the choice on the view model, and collapsing the search
 * view pops this screen off the back stack.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.employer_search

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.Employer
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.PIEmployer
import `in`.gov.braterex.digitalsky.user.api.pilot.registration.Representative
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.EmployerAndStatus
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.ForeignPIRegistrationVM
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class ForeignPISelectEmployerFg : BaseFragment() {

    private lateinit var mEmployerHint: TextView
    private lateinit var mEmployerList: RecyclerView
    private lateinit var mEmployerSearch: SearchView

    private lateinit var mAdapter: ForeignPIEmployerAdapter

    /**
     * Scoped to the foreign_pi_registration_graph navigation graph, so the choice written here
     * outlives this fragment while the user stays inside that graph, and sibling screens share the
     * same instance.
     */
    private val mEmployerVM: ForeignPIRegistrationVM by navGraphViewModels(
        R.id.foreign_pi_registration_graph,
        { this.baseViewModelFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, so neither the search box nor
        // the add-employer action would appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so lookup results stop arriving once the view is
        // destroyed and a new observer is attached each time the view is recreated.
        mEmployerVM.piEmployer.observe(viewLifecycleOwner, SearchEmployerAPIObserver().observer)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(
            getString(R.string.employers_list),
            getString(R.string.foreign_pilot)
        )
        // An empty list shows the hint and a non-empty one hides it. A null value is skipped and
        // leaves the current list and hint as they are.
        mEmployerVM.getEmployerFilteredListLiveData().observe(viewLifecycleOwner, Observer { employers ->
            if (null != employers) {
                if (employers.isEmpty()) {
                    mEmployerHint.visible()
                } else {
                    mEmployerHint.gone()
                }

                mAdapter.submitList(employers)
            }
        })
    }

    override fun getLayoutId() = R.layout.fg_foreign_pi_select_employer

    override fun initialize(baseView: View) {
        mEmployerHint = baseView.findViewById(R.id.employer_hint)
        mEmployerList = baseView.findViewById(R.id.employer_list)
        // The click handler clears the search text, returns to the previous screen and then
        // records the employer on the view model, with false as the status flag.
        mAdapter = ForeignPIEmployerAdapter(
            EmployerItemClickListener{ employer ->
                mEmployerSearch.setQuery("",true)
                findNavController().navigateUp()
                mEmployerVM.employerAndStatus = EmployerAndStatus(employer, false)
            })
        mEmployerList.adapter = mAdapter

        // The same empty-list handling as in onViewStateRestored, registered again here against
        // viewLifecycleOwner.
        mEmployerVM.getEmployerFilteredListLiveData().observe(viewLifecycleOwner, Observer { employers ->
            if (null != employers) {
                if (employers.isEmpty()) {
                    mEmployerHint.visible()
                } else {
                    mEmployerHint.gone()
                }

                mAdapter.submitList(employers)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_foreign_pi_employer, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // The search field opens as soon as the menu is built. Because collapsing it pops the back
        // stack, closing the search closes this screen too.
        searchItem.expandActionView()
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                findNavController().popBackStack()
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem) = true
        })
        mEmployerSearch = searchItem.actionView as SearchView
        mEmployerSearch.queryHint = getString(R.string.employer_search_hint)
        mEmployerSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {

                // A search runs only on submit, and a null query is ignored. Returning false
                // leaves SearchView free to run its default submit handling.
                query?.let { mEmployerVM.searchForEmployer(it) }

                return false
            }

            // Typing alone changes nothing; the list is only updated by a submitted search or by
            // the view model's filtered list.
            override fun onQueryTextChange(newText: String?) = false

        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.add_employer -> {
                // Opens the add-employer destination declared for this fragment in the navigation
                // graph.
                findNavController().navigate(ForeignPISelectEmployerFgDirections.addEmployer())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private inner class SearchEmployerAPIObserver :
        EventResourceObserver<PIEmployer>(handler = this@ForeignPISelectEmployerFg) {
        override fun success(data: PIEmployer?) {
            super.success(data)

            data?.let { employer ->
                mEmployerHint.gone()
                // Converts the API result into the list item model shown by the adapter
                val employerList = listOf(employer).map {
                    // A representative is rebuilt from its name, address, mobile and email, with
                    // the fifth argument set to null. If the result has no representative, the
                    // list item has none either.
                    val representative = if (null != it.representative) Representative(
                        it.representative!!.name,
                        it.representative!!.address,
                        it.representative!!.mobile,
                        it.representative!!.email,
                        null
                    ) else null
                    Employer(
                        it.name, it.address, it.phone, it.email, representative
                    )
                }
                // This replaces whatever filtered list was shown with a one-item list.
                mAdapter.submitList(employerList)
            }
        }

        /**
         * Hides the progress indicator, then shows a red toast with the server message or, if that
         * is null, the generic search-error string. Finally it shows the hint again.
         */
        override fun error(msg: String?, data: PIEmployer?, ex: Throwable?) {
            handler.progressIndicator()?.gone()
            ToastExtension.createRedToast(
                requireContext(),
                msg ?: getString(R.string.foreign_pil_emp_search_error)
            )
            mEmployerHint.visible()
        }
    }
}
