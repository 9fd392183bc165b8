/*
 * Shows the approved RPAs held by the manufacturer dashboard's shared view model as a searchable
 * list with an add button. BaseListFragment gets the list, the row holder, the filters and the
 * texts from the overrides here. Tapping a row opens its detail screen through
 * RPASListFragmentDirections. The add button runs addDroneAction, which asks about NPNT compliance
 * before it opens the add screen or shows a follow-up alert.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.dashboard

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.HorizontalListItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder.RPAsItemHolder
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData

class RPASListFragment : BaseListFragment<RPAsData>() ,HorizontalListItemClickListener<RPAsData> {


    /**
     * Scoped to the mf_dashboard_graph navigation graph, so other destinations in that graph share
     * this instance. This screen only reads approvedRPAs and never loads it.
     */
    private val mDashboardVM by navGraphViewModels<MFDashboardFgVM>(R.id.mf_dashboard_graph)


    /**
     * Kept as a property so that every call to fabClickListener returns the same lambda. That
     * lambda defers to addDroneAction.
     */
    private val fabClicked: () -> Unit = { addDroneAction() }

    override fun initialize(baseView: View) {
        super.initialize(baseView)

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs each time the view state is restored, so the title is set again whenever the view
        // is recreated, such as after back navigation.
        setScreenTitleAndSubTitle(getString(R.string.rpas))

    }

    /**
     * This cast is unchecked and only holds if approvedRPAs contains RPAsData items.
     */
    override fun <T> getList(): List<T> {
        return mDashboardVM.approvedRPAs as List<T>
    }


    override fun <T> getHolder(): BaseViewHolder<T> {

       // The holder wraps a new, empty View built from the fragment's context. It is then cast to
       // the caller's T, the same way getList is.
       return RPAsItemHolder(View(requireContext())) as BaseViewHolder<T>
    }

    override fun onCopyClick(item: RPAsData) {

    }

    override fun onMessageClick(
        item: RPAsData,
        userRole: UserRole
    ) {

    }

    override fun onMoreClick(
        item: RPAsData,
        userRole: UserRole
    ) {

    }

    override fun onInfoClick(item: RPAsData) {

    }

    override fun getGenericFilterList(): MutableList<GenericFilter> {
       // An empty list, so this screen offers no filter options.
       return arrayListOf()
    }

    override fun getListItemClickListener(): HorizontalListItemClickListener<RPAsData> {
        // The fragment is its own click listener, so row taps reach onItemClick below.
        return this
    }

    override fun onItemClick(item: RPAsData, userRole: UserRole) {
        // Passes the tapped RPAsData as the navigation argument. LoadRPAApplicationDetail puts it
        // into the Bundle.
        findNavController().navigate(
            RPASListFragmentDirections.loadRPAApplicationDetail(item)
        )
    }

    override fun searchHint(): String {
        return getString(R.string.search)
    }

    override fun textForEmpty(): String {
       return  getString(R.string.no_record_found)
    }

    override fun showFabAdd(): Boolean {
        return true
    }

    override fun fabClickListener(): (() -> Unit)? {
        return fabClicked
    }


    private fun addDroneAction() {
        // Answering yes dismisses the dialog and opens the add-drone screen. Answering no
        // dismisses it and shows a second alert saying compliance is required, without navigating.
        showAlert(
            R.string.npnt_compliant,
            R.string.yes,
            R.string.no, DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->

                dialog.dismiss()

                findNavController().navigate(
                    RPASListFragmentDirections.addADrone()
                )


            }, DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                showAlert(getString(R.string.npnt_compliant_required),
                    R.string.ok)
            })
    }

}
