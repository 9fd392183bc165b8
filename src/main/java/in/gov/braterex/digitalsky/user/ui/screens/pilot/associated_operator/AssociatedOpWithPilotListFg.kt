/*
 * Shows the operators associated with the current pilot as a searchable list and lets the pilot
 * pick one before moving on to flight plan creation. onCreate asks the view model to load the
 * data, and initialize subscribes the nested observer to the result. On success the observer
 * stores the response, merges individual and company operators into one typed list and calls
 * updateList. getList then hands that list to the base list. Tapping an item either blocks it with
 * an alert or asks for confirmation before navigating.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.associated_operator

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.pilot.op_associated_pilot.OpAssociatedWithPIResponse
import `in`.gov.braterex.digitalsky.user.api.pilot.op_associated_pilot.OperatorListItem
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder.OperatorHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils

class AssociatedOpWithPilotListFg : BaseListFragment<OperatorListItem>(), ItemClickListener<OperatorListItem> {
    /**
     * The viewModels delegate is lazy, so the view model is created on first access using the base
     * fragment's factory.
     */
    private val mViewModel: AssociatedOpWithPilotVM by viewModels { baseViewModelFactory }
    private var mOpPilotAssociationResponse: OpAssociatedWithPIResponse? = null
    private var mOperatorList: List<OperatorListItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load is started from onCreate, not from view setup, so it does not run again when
        // only the view is recreated.
        mViewModel.getAssociatedOpList()
    }

    override fun initialize(baseView: View) {
        super.initialize(baseView)
        // Observing with viewLifecycleOwner ties the subscription to the view, and a fresh
        // observer object is created each time the view is initialized.
        mViewModel.associatedOpListData.observe(viewLifecycleOwner, GetAssociatedOpList().observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.select_operator))
    }

    override fun getGenericFilterList(): MutableList<GenericFilter> = mutableListOf()
    override fun <T> getHolder(): BaseViewHolder<T> =
        OperatorHolder(View.inflate(requireContext(), R.layout.list_card_operator, null)) as BaseViewHolder<T>
    override fun getListItemClickListener(): ItemClickListener<OperatorListItem> = this
    /**
     * Returns an empty list until a successful response has been prepared.
     */
    override fun <T> getList(): List<T> = mOperatorList as List<T>
    override fun searchHint(): String = getString(R.string.search_type, getString(R.string.operator))
    override fun textForEmpty(): String = getString(R.string.no_associated_operator)

    /**
     * Does nothing while no response is stored. Individuals come first, then companies, and a null
     * side counts as empty. For example, 2 individuals and null companies give a 2-item list.
     */
    private fun prepareList() {
        mOpPilotAssociationResponse?.also {
            val individualList = it.individual
            val companyList = it.companyOperator
            // The type label is written onto the item objects themselves, and onItemClick later
            // compares it with the company string.
            individualList?.forEach {
                it.type = getString(R.string.individual)
            }
            companyList?.forEach {
                it.type = getString(R.string.company)
            }
            mOperatorList = (individualList ?: listOf()) + (companyList ?: listOf())
        }
    }

    /**
     * With no argument, the generic API error text is shown.
     */
    fun showAlert(message: String = getString(R.string.general_api_error)) =
        showAlert(message, R.string.ok)

    override fun onItemClick(item: OperatorListItem) {
        // Suspended or cancelled operators cannot be selected
        if (item.status == "SUSPENDED" || item.status == "CANCELLED") {
            showAlert(
                getString(R.string.pilot_operator_error_msg),
                R.string.ok
            )
        } else {
            val confirmationMsg = getString(R.string.pilot_operator_confirm, item.name)
            AlertDialogUtils.showAlert(requireContext(), confirmationMsg,
                R.string.confirm, R.string.cancel, { dialog, _ ->
                    dialog.dismiss()
                    // Navigation happens only after the pilot confirms. The last argument is true
                    // only when the item was tagged with the company label.
                    findNavController().navigate(
                        AssociatedOpWithPilotListFgDirections.createFlightplan(
                            item.id,
                            item.isUaopIssued,
                            item.type == getString(R.string.company)
                        ))
                }, { dialog, _ ->
                    dialog.dismiss()
                })
        }
    }


    inner class GetAssociatedOpList : EventResourceObserver<OpAssociatedWithPIResponse>(handler = this@AssociatedOpWithPilotListFg) {
        override fun success(data: OpAssociatedWithPIResponse?) {
            super.success(data)
            // A success that carries null data is treated like a failure and shows the generic
            // error.
            data?.also {
                mOpPilotAssociationResponse = it
                prepareList()
                updateList()
            } ?: run {
                showAlert()
            }
        }

        override fun error(msg: String?, data: OpAssociatedWithPIResponse?, ex: Throwable?) {
            super.error(msg, data, ex)
            // Shows the message from the server when there is one, otherwise the generic error.
            msg?.let {
                showAlert(it)
            } ?: run {
                showAlert()
            }
        }
    }
}
