/*
 * Shows the pilot's training records as a read-only list built on the generic base list screen.
 * The records come from a PIDashboardVM scoped to the pilot dashboard navigation graph, so the
 * data is shared with other screens in that graph. The list is fixed: there are no filters, search
 * is hidden, and item clicks do nothing.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.vm.PIDashboardVM
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.TrainingRecordHolder

class TrainingRecordsListFg : BaseListFragment<Application>(), ItemClickListener<Application> {

    /**
     * The view model is scoped to the back stack entry of pilot_dashboard_graph, so it lives for
     * as long as that graph does and is not tied to this fragment alone.
     */
    private val mViewModel: PIDashboardVM by navGraphViewModels(R.id.pilot_dashboard_graph)
    private lateinit var trainingRecords: List<Application>

    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(getString(R.string.pilot_training_records))
        // The records are assigned before super.initialize. If the base class reads getList during
        // initialize and this field is still unassigned, the lateinit access throws.
        trainingRecords = mViewModel.getTrainingRecords()
        super.initialize(baseView)
        // The icon is hidden only after super.initialize, so the base setup runs first.
        setSearchIconVisibility(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set again here and on state restore, so it is reapplied after the view is
        // recreated or restored.
        setScreenTitleAndSubTitle(getString(R.string.pilot_training_records))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.pilot_training_records))
    }

    /**
     * The cast to the type parameter T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getHolder(): BaseViewHolder<T> =
        TrainingRecordHolder(View(requireContext())) as BaseViewHolder<T>

    @Suppress("UNCHECKED_CAST")
    override fun <T> getList(): List<T> = trainingRecords as List<T>

    override fun textForEmpty(): String = getString(R.string.no_record_found)

    override fun getGenericFilterList(): List<GenericFilter> = emptyList()

    override fun searchHint(): String = ""

    override fun onItemClick(item: Application) {
        // No action on item click
    }

    override fun getListItemClickListener(): ItemClickListener<Application> = this

}
