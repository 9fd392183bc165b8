/*
 * Shows the owners of one application as a list to pick from, and opens the messages for the owner
 * that is tapped. onCreate reads the Application from the navigation arguments and keeps its owner
 * list. The base list class then pulls that list through getList, builds each row with getHolder
 * and sends taps through getListItemClickListener back to onItemClick. The title and subtitle are
 * set in both initialize and onViewCreated, each time from the same Application.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers.OwnerItemHolder

class OwnersListFg : BaseListFragment<Owner>(), ItemClickListener<Owner> {

    /**
     * Set in onCreate and read by initialize, onViewCreated and onItemClick, so any of those
     * running before onCreate would throw an uninitialized lateinit error.
     */
    private lateinit var application: Application

    private var owners: List<Owner> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = OwnersListFgArgs.fromBundle(requireArguments())
        application = args.applicationItem
        // The `!!` throws a NullPointerException when the application carries no owner list, so
        // the screen cannot open with null owners; an empty list passes and shows no rows.
        owners = application.owners!!
    }

    override fun initialize(baseView: View) {
        super.initialize(baseView)
        setScreenTitleAndSubTitle(getString(R.string.select_admin), application.applicationID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.select_admin), application.applicationID)
    }

    /**
     * This is an unchecked cast where the caller chooses T, so a T other than Owner fails only
     * when an element is used, not here.
     */
    override fun <T> getList(): List<T> {
        return owners as List<T>
    }

    /**
     * The action carries both the application and the tapped owner, the two values
     * QueriesListFgArgs requires on the other side.
     */
    override fun onItemClick(item: Owner) {
        findNavController().navigate(NavGraphDirections.loadMessagesList(application, item))
    }

    override fun searchHint() = getString(R.string.search_message)

    /**
     * The row is inflated with a null parent, and the cast to BaseViewHolder<T> is unchecked in
     * the same way as getList.
     */
    override fun <T> getHolder(): BaseViewHolder<T> =
        OwnerItemHolder(View.inflate(requireContext(), R.layout.owner_list_item, null)) as BaseViewHolder<T>

    override fun getListItemClickListener(): ItemClickListener<Owner> = this

    override fun getGenericFilterList(): List<GenericFilter> = listOf()

    override fun textForEmpty(): String {
        return ""
    }
}
