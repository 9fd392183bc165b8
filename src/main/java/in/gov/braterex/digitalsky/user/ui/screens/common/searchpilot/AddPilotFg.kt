/*
 * Shows the pilot picked in the search flow and lets the operator send it either an association
 * request or, when the search view model holds a non-empty reference id, an ad hoc request.
 * configureView fills the labels and button text from SearchPilotVM.mSelectedPilot, and a button
 * click hands the pilot id to one of two view-model calls. The observers set up in onViewCreated
 * react to those calls: on success they navigate to the success screen, and on error they show an
 * alert. Separately, a countdown in CreateFlightPlanVM drives a time banner that warns about
 * remaining or expired time.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import com.google.android.material.button.MaterialButton

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.custom.TextImageView
import `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot.vm.SearchPilotVM
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan.CreateFlightPlanVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

class AddPilotFg : BaseFragment() {

    // view bindings
    private lateinit var mProgressView: LinearLayoutCompat
    private lateinit var mBtnAssociationRequest: MaterialButton
    private lateinit var mTxtMessageOperator: TextView
    private lateinit var mTxtMessagePilot: TextView
    private lateinit var mTextProgress: TextView
    private lateinit var mTxtPilotName: TextView
    private lateinit var mTxtPilotId: TextView
    private lateinit var mTxtPilotTrainedOn: TextView
    private lateinit var mTxtDateAlert: TextImageView

    /**
     * One instance is shared by every fragment in search_pilot_graph, and mSelectedPilot and
     * getReferenceId are read from that shared instance.
     */
    private val mViewModel: SearchPilotVM by navGraphViewModels(R.id.search_pilot_graph) { baseViewModelFactory }
    /**
     * No factory is passed here, unlike mViewModel, so the default view-model factory creates it
     * for create_flight_plan_graph.
     */
    private val mCreateFlightPlanVM: CreateFlightPlanVM by navGraphViewModels(R.id.create_flight_plan_graph)

    private var mPilot: OpGetAllPilots? = null
    /**
     * Set in initialize before configureView uses it in the operator message texts.
     */
    private var mOperatorName: String = ""


    override fun initialize(baseView: View) {
        mOperatorName = AppUtils.getFullName()
        val opName = getString(R.string.operator_name, mOperatorName)
        val title = getString(R.string.str_add_pilot)
        setScreenTitleAndSubTitle(opName, title)
        configureView(baseView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both are bound to viewLifecycleOwner, so results stop being delivered once the view is
        // destroyed.
        mViewModel.newAssociationReq.observe(viewLifecycleOwner, PIAssociationObserver().observer)
        mViewModel.adhocReq.observe(viewLifecycleOwner, AdhocRequestObserver().observer)
    }


    private fun configureView(baseView: View) {
        mProgressView = baseView.findViewById(com.galvivio.sdk.R.id.progress_bar)
        mProgressView.elevation = 40f
        mTextProgress = baseView.findViewById(R.id.pbText)
        mTextProgress.text = getString(R.string.please_wait)

        mTxtDateAlert = baseView.findViewById(R.id.time_layout)
        mTxtPilotName = baseView.findViewById(R.id.txt_pilot_name)
        mTxtPilotId = baseView.findViewById(R.id.txt_pilot_id)
        mTxtPilotTrainedOn = baseView.findViewById(R.id.txt_pilot_trained_for)
        mTxtMessageOperator = baseView.findViewById(R.id.message_operator)
        mTxtMessagePilot = baseView.findViewById(R.id.message_pilot)
        mBtnAssociationRequest = baseView.findViewById(R.id.preview)
        // A non-empty reference id puts the screen in ad hoc mode. The same check is repeated for
        // the operator message and in sendAssociationRequest, so label, text and request type
        // agree.
        if (mViewModel.getReferenceId().isNotEmpty()) {
            mBtnAssociationRequest.text = getString(R.string.send_adhoc_request)
        } else {
            mBtnAssociationRequest.text = getString(R.string.send_association_request)
        }
        mBtnAssociationRequest.setOnClickListener {
            sendAssociationRequest()
        }

        // When no pilot is selected, the block below is skipped and the labels keep their layout
        // values.
        mPilot = mViewModel.mSelectedPilot

        mPilot?.let {
            val pilotName = it.getFullName()

            mTxtPilotName.text = pilotName
            mTxtPilotId.text = it.id
            // The list's toString is appended. For example, categories X, null and X give the
            // rpas_type text followed by " [X]", because nulls are filtered out and duplicates
            // removed.
            it.trainingSummary?.let { summaryList ->
                mTxtPilotTrainedOn.text = (getString(R.string.rpas_type)
                    + " "
                    + summaryList?.filter {
                    it.rpaCategory != null
                }?.map { it.rpaCategory }?.distinct())

            } ?: kotlin.run {
                // Reached only when trainingSummary is null. An empty list shows "[]" instead.
                mTxtPilotTrainedOn.text = getString(R.string.na)
            }

            var messageOperator = getString(R.string.message_operator, mOperatorName)
            if (mViewModel.getReferenceId().isNotEmpty()) {
                messageOperator = getString(R.string.adhoc_message_operator, mOperatorName)
            }
            mTxtMessageOperator.text = messageOperator
            mTxtMessagePilot.text = getString(R.string.message_to_pilot, pilotName)

        }

    }


    /**
     * Uses the same reference-id test that chose the button label, so the request sent matches the
     * label as long as the id is unchanged.
     */
    private fun sendAssociationRequest() {
        if (mViewModel.getReferenceId().isNotEmpty()) {
            mViewModel.sendAdhocRequest(mPilot!!.id)
        } else {
            mViewModel.sendAssociationReq(mPilot!!.id)
        }
    }

    private fun showSuccessDialog() {
        findNavController().navigate(AddPilotFgDirections.moveToAddPilotSuccessFg())
    }

    /**
     * The two observers differ only in payload type. Both navigate on success and alert on error.
     */
    inner class PIAssociationObserver() : EventResourceObserver<Void>(null, this@AddPilotFg) {
        override fun success(data: Void?) {
            super.success(data)
            showSuccessDialog()
        }

        override fun error(msg: String?, data: Void?, ex: Throwable?) {
            super.error(msg, data, ex)
            // With no message from the error, the general_api_error default of showAlert is used.
            msg?.let { showAlert(msg) } ?: showAlert()
        }
    }

    inner class AdhocRequestObserver() : EventResourceObserver<Unit>(null, this@AddPilotFg) {
        override fun success(data: Unit?) {
            super.success(data)
            showSuccessDialog()
        }

        override fun error(msg: String?, data: Unit?, ex: Throwable?) {
            super.error(msg, data, ex)
            msg?.let { showAlert(msg) } ?: showAlert()
        }
    }

    /**
     * Wraps the base alert with an OK button so the observers can call it with or without a
     * message.
     */
    fun showAlert(message: String = getString(R.string.general_api_error)) {
        showAlert(message, R.string.ok)
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_add_pilot
    }

    // shows the alert once fewer than 1800 seconds remain
    private val currentTimeObserver: Observer<Long> = Observer {
        // Values of 1800 or more leave the banner alone. For example, 1799 shows time_left_error
        // with "29:59", 0 shows time_expired, and a negative value gives an empty title.
        if (1800L > it) {
            mTxtDateAlert.visibility?.let { visibility ->
                mTxtDateAlert.visibility = View.VISIBLE
            }
            var title = ""
            if (it > 0) {
                title = getString(R.string.time_left_error, DateUtils.formatElapsedTime(it))
            } else if (it == 0L) {
                title = getString(R.string.time_expired)
                mTxtDateAlert.setLayoutBackgroundColor(R.color.applicationStatusErrorColor)
                mTxtDateAlert.mDialogMsg = getString(R.string.time_expired_dialog_msg)
                // The flag lives on the graph-scoped view model, so the expiry dialog opens once
                // for that graph rather than on every tick or every visit to this screen.
                if (!mCreateFlightPlanVM.IS_TIME_DIALOG_SHOWN) {
                    mTxtDateAlert.showHelperMessage()
                    mCreateFlightPlanVM.IS_TIME_DIALOG_SHOWN = true
                }
            }
            mTxtDateAlert.setTitle(title)

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try {
            // Reading mCreateFlightPlanVM throws IllegalArgumentException when
            // create_flight_plan_graph is not on the back stack, which the catch absorbs. The
            // countdown is attached when it has no active observer, as the screen that opened this
            // one is already stopped here.
            if (!mCreateFlightPlanVM.currentTime.hasActiveObservers()) {
                // Bound to viewLifecycleOwner, so the observer is removed with this view and the
                // next screen can attach its own.
                mCreateFlightPlanVM.currentTime.observe(viewLifecycleOwner, currentTimeObserver)
            }
        } catch (e: IllegalArgumentException) {
        }
    }
}
