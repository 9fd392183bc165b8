/*
 * Shows the occurrence report screen on top of BaseListFragment, supplying its title, search hint,
 * empty-state text, filters and click handling through overrides.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report

import android.view.View

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report.md.OccurrenceReport

class OccurrenceReportListFg : BaseListFragment<OccurrenceReport>(), ItemClickListener<OccurrenceReport> {

    /**
     * getString needs the fragment attached to a context, so initialize must only run after
     * attachment.
     */
    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(getString(R.string.occurrence_report))
        super.initialize(baseView)
    }

    override fun <T> getHolder(): BaseViewHolder<T> {
        TODO("Not yet implemented")
    }

    override fun getGenericFilterList(): MutableList<GenericFilter> {
        return mutableListOf()
    }

    /**
     * Returns the fragment itself, so item taps reach onItemClick below.
     */
    override fun getListItemClickListener(): ItemClickListener<OccurrenceReport> {
        return this
    }

    override fun onItemClick(item: OccurrenceReport) {

    }

    /**
     * A new empty list is built on each call, whatever T is.
     */
    override fun <T> getList(): MutableList<T> = mutableListOf()


    override fun searchHint() = getString(R.string.search)

    override fun textForEmpty() = getString(R.string.no_record_found)
}
