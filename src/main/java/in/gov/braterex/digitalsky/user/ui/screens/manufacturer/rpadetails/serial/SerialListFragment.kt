/*
 * Shows the serial numbers of one RPA as a searchable list. `initialize` reads the RPA argument,
 * sets the screen title and stores the RPA id in the view model before the base list setup runs.
 * `onViewCreated` then observes the view model's serial list response, and the `GetSerialList`
 * observer either fills the list or shows an alert. The view model is scoped to the back-stack
 * entry with id `serialListFragment`, so it lives as long as that entry stays on the stack.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails.serial

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder.SerialHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.SerialData

class SerialListFragment : BaseListFragment<SerialData>(), ItemClickListener<SerialData> {

    /**
     * Built by the base class's `baseViewModelFactory` and tied to the `serialListFragment`
     * back-stack entry, not to this fragment instance.
     */
    private val mSerialVM: SerialVM by navGraphViewModels(R.id.serialListFragment) { baseViewModelFactory }

    override fun initialize(baseView: View) {
        // `fromBundle` throws if `RPA_DATA` is missing or null, so this screen cannot open without
        // an RPA.
        val rpadata = SerialListFragmentArgs.fromBundle(requireArguments()).RPADATA
        val title: String = getString(R.string.serial_no_label)
        setScreenTitleAndSubTitle(title)
        // The id is set before `super.initialize`, so any view model work the base setup starts
        // already has the RPA id.
        mSerialVM.RPASId = rpadata.id
        super.initialize(baseView)
    }

    override fun getGenericFilterList(): List<GenericFilter> {
        return ArrayList()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getHolder(): BaseViewHolder<T> {
        // The cast to the method's type parameter is unchecked; the throwaway View only supplies
        // the holder type.
        return SerialHolder(View(requireContext())) as BaseViewHolder<T>
    }

    override fun <T> getList(): List<T> {
        return ArrayList()
    }

    override fun searchHint(): String {
        return getString(R.string.search)
    }

    override fun textForEmpty(): String {
        return getString(R.string.no_record_found)
    }

    /**
     * Clicks on rows go back to this fragment's own `onItemClick`.
     */
    override fun getListItemClickListener(): BaseRecyclerListener {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to `viewLifecycleOwner`, so it detaches when the view is destroyed.
        // A new `GetSerialList` is made each time the view is created.
        mSerialVM.serialListResponse.observe(viewLifecycleOwner, GetSerialList().getObserver())
    }

    override fun onItemClick(item: SerialData) {
    }

    /**
     * Passes this fragment as the handler to the base observer, whose `success` and `error` are
     * called first through `super`.
     */
    private inner class GetSerialList : EventResourceObserver<List<SerialData>>(handler = this@SerialListFragment) {
        override fun success(resData: List<SerialData>?) {
            super.success(resData)
            // A null or empty result counts as a failure. It shows the general API error alert
            // rather than an empty list.
            if (!resData.isNullOrEmpty()) {
                updateList(resData)
            } else {
                val message = getString(R.string.general_api_error)
                showAlert(message, R.string.ok)
            }

        }

        override fun error(errMsg: String?, resData: List<SerialData>?, ex: Throwable?) {
            super.error(errMsg, resData, ex)
            // If the server gives no message, the general API error text is used.
            val message = errMsg ?: getString(R.string.general_api_error)
            showAlert(message, R.string.ok)
        }

    }

}
